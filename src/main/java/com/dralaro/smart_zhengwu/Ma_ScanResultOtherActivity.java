/*
 * Shows a scanned value from the "result" intent extra as plain text, with a back button that
 * closes the screen.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.Utils;

public class Ma_ScanResultOtherActivity extends StyleAnimActivity {

    private TextView tv_title, tv_result;

    @Override
    public int layoutResID() {
        return R.layout.activity_scanresultother;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_result = (TextView) findViewById(R.id.tv_result);
        tv_title.setText("扫描结果");
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        String result = intent.getStringExtra("result");
        // When the extra is missing or empty, the result view keeps its layout text.
        if (!Utils.isEmpty(result)) {
            tv_result.setText(result);
        }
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
