/*
 * Shows a fixed HTML notice in a WebView under a set title, with a back icon that closes the
 * screen. findView binds the views and configures the WebView, and init then loads the content
 * string into it. init reads wb_web, which findView assigns, so init must run after findView or it
 * will hit a null WebView.
 */
package com.dralaro.smart_zhengwu;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.dralaro.style.StyleAnimActivity;

public class Ma_XuZhiActivity extends StyleAnimActivity {

	private WebView wb_web;
	private String content = "<p>一、本网站面向北京市全部法人和自然人提供服务。<br />" +
			"二、本网站不会在未经合法用户授权时公开、编辑或透露您保存在本网站中的非公开内容，除非有法律许可要求。<br />" +
			"三、在办事过程中，请您认真填写并核对申请人信息和办事材料，以确保其内容真实、准确。因您提交材料存在错误而导致的业务无法顺畅办理、办理延期等一切后果，由用户自行承担。同时，我们会将您提交的部分办事材料信息保存至您的办事空间，以便您下次使用。<br />" +
			"四、在办事过程中，请您严格遵守《中华人民共和国计算机信息系统安全保护条例》及其它相关计算机信息系统安全管理的法律法规，不得从事破坏网上办事系统安全的任何活动。因发送计算机病毒、网络攻击造成后果的，应承担相应的法律责任，并赔偿相应损失。</p>";


	@Override
	public int layoutResID() {
		return R.layout.activity_ma_xu_zhi;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);

		((TextView) (findViewById(R.id.tv_title))).setText("《北京网上政务服务大厅申报须知》");
		wb_web = (WebView) findViewById(R.id.wv_web);

		WebSettings webSettings = wb_web.getSettings();

		// Turns off saving of passwords and form data, since the page only displays a static
		// notice.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		//5.0以上版本默认不加载HTTPS与HTTP混合情况的页面。
		//5.0以上版本WebView使用Chrome内核，HTTPS的页面中不允许直接访问HTTP的网络资源，就会引起页面显示异常。
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}
	}

	@Override
	public void init() {
		// A null encoding makes loadData treat the string as plain rather than base64 data; the
		// charset in the MIME type makes the Chinese text decode as UTF-8.
		wb_web.loadData(content, "text/html; charset=UTF-8", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			//返回
			case R.id.iv_fanhui:
				finish();
				break;
		}
	}
}
