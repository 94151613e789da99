/*
 * Displays a notice page in a WebView under a fixed title. init configures the settings before it
 * loads the page, so they apply to the first load.
 */
package com.dralaro.smart_zhengwu;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dralaro.style.StyleAnimActivity;

public class Ma_TongZhiGongGaoDetailsActivity extends StyleAnimActivity {

    private TextView tv_title;
    private WebView wv_detail;

    @Override
    public int layoutResID() {
        return R.layout.activity_tong_zhi_gong_gao_details_ma;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        wv_detail = (WebView) findViewById(R.id.wv_detail);
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
    }

    @Override
    public void init() {
        tv_title.setText("通知公告");

        WebSettings webSettings = wv_detail.getSettings();
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);
        // JavaScript is enabled while password and form-data saving are off; text is enlarged and
        // laid out in a single column.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setTextSize(WebSettings.TextSize.LARGER);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // setMixedContentMode exists only from API 21, so the call is guarded; it blocks insecure
        // subresources on secure pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        wv_detail.setWebViewClient(new WebViewClient());

        wv_detail.loadUrl("https://s.wcd.im/v/2ccrfZ35/");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;

            default:
                break;
        }
    }
}
