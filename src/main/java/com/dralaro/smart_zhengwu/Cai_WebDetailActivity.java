/*
 * Generic web-page viewer that shows the "title" extra and loads the "url" extra as given, with no
 * query added. Every later navigation reloads inside the same WebView, and the back key walks its
 * history before closing. isLogin lazily reads the cached userInfo in the same way as the
 * service-detail screen.
 */
package com.dralaro.smart_zhengwu;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.values.UserInfo;

/** 网页详情 */
public class Cai_WebDetailActivity extends StyleAnimActivity {

	private WebView wb_web;
	private UserInfo userInfo;
	private String urlStr;
	private TextView tv_title;

	@Override
	public int layoutResID() {
		return R.layout.activity_web;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		wb_web = (WebView) findViewById(R.id.wv_web);

		// These settings are applied in findView, before init loads any page; form and password
		// saving are off, and mixed content is blocked only on API 21+.
		WebSettings webSettings = wb_web.getSettings();
		// 设置保存用户密码
		webSettings.setSavePassword(false);
		// 设置保存表单数据
		webSettings.setSaveFormData(false);
		// 设置编码
		webSettings.setDefaultTextEncodingName("UTF-8");
		// 设置放大`缩小
		webSettings.setSupportZoom(true);
		// 设置脚本
		webSettings.setJavaScriptEnabled(true);
		// 设置单一列显示
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// 设置网页内容加载模式（不允许混合内容）
			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
		// 清除缓存
		wb_web.clearCache(true);
	}

	@Override
	public void init() {
		tv_title.setText(getIntent().getStringExtra("title"));
		urlStr = getIntent().getStringExtra("url");
		Mlog.d("传递过来的 URL = " + urlStr);

		// The URL is loaded exactly as the caller passed it.
		wb_web.loadUrl(urlStr);

		wb_web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// A non-null URL is loaded here and true is returned, so links stay in this
				// screen; a null URL falls back to WebViewClient's default handling.
				if (url != null) {
					wb_web.loadUrl(url);
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the page history first and finishes the activity only when there is
		// nothing to go back to.
		if (wb_web.canGoBack()) {
			wb_web.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * The first non-null cache read is kept in userInfo, after which this returns true without
	 * checking the cache again.
	 */
	public boolean isLogin() {
		if (userInfo == null) {
			Object obj = ACache.get(mContext.getApplicationContext(), "user").getAsObject("userInfo");
			if (obj != null) {
				userInfo = (UserInfo) obj;
				return true;
			} else
				return false;
		}
		return true;
	}
}
