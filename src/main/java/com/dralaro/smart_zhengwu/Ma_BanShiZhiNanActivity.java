/*
 * Service-guide screen: it sets a title from an optional intent extra, binds the detail text
 * views, and hooks up the action and section rows. A folded block starts hidden and is expanded
 * once by the "more" button.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.Utils;

/**
 * 办事指南
 */
public class Ma_BanShiZhiNanActivity extends StyleAnimActivity {

    /**
     * Bound in findView; init only writes tv_title.
     */
    private TextView tv_ShixiangName, tv_jiGouName, tv_shiPinDuiXiang,
            tv_banLiShiJian, tv_dianHua, tv_banLiDiZhi, tv_title,
            tv_chengNuoQiXian;
    private RelativeLayout rl_More;
    private LinearLayout ll_more;

    @Override
    public int layoutResID() {
        return R.layout.activity_banshizhinan;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_ShixiangName = (TextView) findViewById(R.id.tv_ShixiangName);
        tv_shiPinDuiXiang = (TextView) findViewById(R.id.tv_shiPinDuiXiang);
        tv_jiGouName = (TextView) findViewById(R.id.tv_jiGouName);
        tv_banLiShiJian = (TextView) findViewById(R.id.tv_banLiShiJian);
        tv_dianHua = (TextView) findViewById(R.id.tv_dianHua);
        tv_banLiDiZhi = (TextView) findViewById(R.id.tv_banLiDiZhi);
        tv_chengNuoQiXian = (TextView) findViewById(R.id.tv_chengNuoQiXian);

        // rl_More holds the expand control and ll_more the folded content; they swap visibility on
        // expansion.
        rl_More = (RelativeLayout) findViewById(R.id.rl_More);
        ll_more = (LinearLayout) findViewById(R.id.ll_more);

        // All of these rows send their taps to onClick, but only iv_fanhui and iv_More have cases
        // there; the rest reach the empty default.
        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.iv_More).setOnClickListener(this);
        findViewById(R.id.rl_yuYue).setOnClickListener(this);
        findViewById(R.id.rl_banLi).setOnClickListener(this);
        findViewById(R.id.rl_shouCang).setOnClickListener(this);
        findViewById(R.id.rl_fenXiang).setOnClickListener(this);

        findViewById(R.id.rl_yiJu).setOnClickListener(this);
        findViewById(R.id.rl_shouLiTiaoJian).setOnClickListener(this);
        findViewById(R.id.rl_banShiTuJing).setOnClickListener(this);
        findViewById(R.id.rl_shenQingCaiLiao).setOnClickListener(this);

        findViewById(R.id.rl_shouFeiBiaoZhun).setOnClickListener(this);
        findViewById(R.id.rl_jiGuoHeYangBen).setOnClickListener(this);
        findViewById(R.id.rl_changJianWenTi).setOnClickListener(this);

        // Starts folded so only the summary rows show until iv_More is tapped.
        ll_more.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        // When Utils.isEmpty judges the extra empty, a generic title is used; otherwise the extra
        // is prefixed, e.g. "户籍" gives "户籍办事指南".
        if (Utils.isEmpty(getIntent().getStringExtra("title"))) {
            tv_title.setText("办事指南");
        } else {
            tv_title.setText(getIntent().getStringExtra("title") + "办事指南");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.iv_More:
                // isShown also depends on ancestor visibility; expanding is one-way, since the
                // button's container is hidden and nothing restores it.
                if (!ll_more.isShown()) {
                    ll_more.setVisibility(View.VISIBLE);
                    rl_More.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

}
