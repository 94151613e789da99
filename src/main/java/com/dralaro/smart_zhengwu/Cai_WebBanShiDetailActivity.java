/*
 * Shows a service-detail page in a WebView and turns certain navigations into native actions:
 * booking, favouriting and sharing. init reads the title, id, name, url and externalLink extras,
 * appends a query whose yy flag depends on id, and loads the page. A WebViewClient then intercepts
 * each later navigation. It either calls yuYue, shouCang or fenXiang, or reloads the URL in place.
 * userInfo is loaded lazily by isLogin and shared by booking and favouriting.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralaro.apis.ShouCangAPI;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.UMengShareUtil;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Cai_WebBanShiDetailActivity extends StyleAnimActivity {

	private WebView wb_web;
	private UserInfo userInfo;
	private String id, urlStr, name;
	private TextView tv_title;
	/**
	 * When true, booking opens id as a URL in Cai_WebDetailActivity instead of the native booking
	 * screen.
	 */
	private boolean externalLink;
	private UMengShareUtil uMengShareUtil;

	@Override
	public int layoutResID() {
		return R.layout.activity_web;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		wb_web = (WebView) findViewById(R.id.wv_web);

		// JavaScript must stay enabled for the sv_hide call in onPageFinished; mixed content is
		// blocked only on API 21+, where setMixedContentMode exists.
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
		uMengShareUtil = new UMengShareUtil(this);
		tv_title.setText(getIntent().getStringExtra("title"));
		id = getIntent().getStringExtra("id");
		name = getIntent().getStringExtra("name");
		urlStr = getIntent().getStringExtra("url");
		externalLink = getIntent().getBooleanExtra("externalLink", false);
		Mlog.d("传递过来的 URL = " + urlStr);
		// yy is 1 when an id was passed and 0 otherwise; sq is always 0. For example, url "p.html"
		// with id "7" becomes "p.html?yy=1&&sq=0".
		if (Utils.isEmpty(id)) {
			urlStr += "?yy=0&&sq=0";
		} else {
			urlStr += "?yy=1&&sq=0";
		}
		wb_web.loadUrl(urlStr);

		wb_web.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// For any non-null URL this returns true, so navigation never leaves this WebView:
				// it either runs native actions or reloads the URL here.
				if (url != null) {
					Mlog.d("url = " + url);
					// 调用本地方法的 key  aaaaa.com
					if (url.contains("aaaaa.com") || url.contains("atdetail")) {
						// The three tests are independent substring checks, so a marked URL such
						// as "atdetail13" runs both yuYue and shouCang.
						if (url.contains("1")) {
							// 预约
							yuYue();
						}
						if (url.contains("3")) {
							// 收藏
							shouCang();
						}
						if (url.contains("4")) {
							// 分享
							fenXiang();
						}
					} else {
						wb_web.loadUrl(url);
					}
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}
			
			@Override
			@RequiresApi(api = Build.VERSION_CODES.KITKAT)
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Runs the page's sv_hide function after every finished load; the returned value
				// is ignored. evaluateJavascript needs API 19, hence the KITKAT annotation.
				wb_web.evaluateJavascript("sv_hide()", new ValueCallback<String>() {
					@Override  
		            public void onReceiveValue(String value) {
		            }
		        });
			}
		});
	}

	/** 预约 */
	private void yuYue() {
		// Nothing happens without an id. After that the order is: external link first, then login,
		// then the ID-card check.
		if(!Utils.isEmpty(id)){
			if (externalLink) {
				Intent intent = new Intent(mContext, Cai_WebDetailActivity.class);
				intent.putExtra("title", "预约");
				intent.putExtra("url", id);
				mContext.startActivity(intent);
			} else if (isLogin()) {
				if (Utils.isEmpty(userInfo.getIdCard())) {
					Utils.showToast(mContext, "请在账户信息页面实名认证，才可以使用预约功能");
				} else {
					Intent intent = new Intent(mContext, Cai_YuYueActivity.class);
					intent.putExtra("id", id);
					mContext.startActivity(intent);
				}
			} else {
				Utils.showToast(mContext, "请先登录");
				Intent intent = new Intent(mContext, Cai_LoginActivity.class);
				// animType 2 is set only on this login route; the favourite route's login intent
				// omits it.
				intent.putExtra("animType", 2);
				mContext.startActivity(intent);
			}
		}
		
	}

	/** 收藏 */
	private void shouCang() {
		if (isLogin()) {
			// Sends urlStr including the appended query, and the result message is toasted for
			// both outcomes.
			new ShouCangAPI(userInfo.getAccess_token(), urlStr, name, new ShouCangAPI.ShouCangIF() {
						@Override
						public void shouCangResult(boolean isOk, String msg) {
							Utils.showToast(mContext, msg);
						}
					}).request();
		} else {
			Utils.showToast(mContext, "请先登录");
			Intent intent = new Intent(mContext, Cai_LoginActivity.class);
			mContext.startActivity(intent);
		}
	}

	/** 分享 */
	private void fenXiang() {
		// name is the share title, the second argument is empty, and the link is urlStr with its
		// query.
		uMengShareUtil.setShareUrl(name, "", urlStr);
		uMengShareUtil.openShare();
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
		// Back steps through the WebView history first and closes the activity only when no
		// history is left.
		if (wb_web.canGoBack()) {
			wb_web.goBack();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * After the first successful read, userInfo is kept and this returns true without reading the
	 * cache again for the life of this activity.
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
