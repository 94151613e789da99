/*
 * Real-name verification screen: findView sets up the WebView and a client that keeps link
 * navigation inside it. init reads the cached user and, when one exists, asks ShimingRenzhengApi
 * for a page. The shimingRenzheng callback then either loads the returned URL or toasts the
 * message. With no cached user nothing is requested and the WebView stays empty.
 */
package com.dralaro.smart_zhengwu;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralaro.apis.ShimingRenzhengApi;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Cai_ShimingRenzhengActivity extends StyleAnimActivity implements ShimingRenzhengApi.ShimingRenzhengIF {
	private WebView wb_web;
	private UserInfo userInfo;

	@Override
	public int layoutResID() {

		return R.layout.activity_web;
	}

	@Override
	public void findView() {

		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_title)).setText("\u5b9e\u540d\u8ba4\u8bc1");

		wb_web = (WebView) findViewById(R.id.wv_web);

		WebSettings webSettings = wb_web.getSettings();
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setUseWideViewPort(true); // 自适应页面大小
		webSettings.setLoadWithOverviewMode(true); // 自适应屏幕大小
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setTextSize(WebSettings.TextSize.LARGER);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// 与https处理相关
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		wb_web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every non-null link inside this
				// WebView rather than passing it to another app.
				boolean flag = true;
				if (url != null) {
					Mlog.d("url = " + url);
					wb_web.loadUrl(url);
				} else {
					flag = super.shouldOverrideUrlLoading(view, url);
				}
				return flag;
			}
		});
	}

	@Override
	public void init() {
		userInfo = (UserInfo) ACache.get(getApplicationContext(), "user").getAsObject("userInfo");

		if (userInfo != null) {
			new ShimingRenzhengApi(userInfo, this).request();
		}
	}

	@Override
	public void shimingRenzheng(boolean isOk, String url, String msg) {
		// Only a successful reply replaces the page; on failure the WebView keeps whatever it last
		// showed.
		if (isOk) {
			Mlog.d("\u5b9e\u540d\u8ba4\u8bc1 URL= " + url);
			wb_web.loadUrl(url);
		} else {
			Utils.showToast(mContext, msg);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		}
	}
}
