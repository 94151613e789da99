/*
 * Shows a submission receipt: the submission number passed in by the caller, the logged-in user's
 * name, a circular picture read from local storage, and three lines of guidance with styled,
 * tappable parts. The cached user record is loaded lazily by isLogin when the name is first
 * needed. A broadcast receiver registered in init and removed in onDestroy reloads the picture
 * when another screen announces an update.
 */
package com.dralaro.smart_zhengwu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.dralaro.views.glide.GlideCircleTransform;

/**
 * 申报回执
 */
public class Ma_ApplyReceiptActivity extends StyleAnimActivity {

    private ImageView iv_touxiang;
    private TextView tv_name;
    private TextView tv_title;
    private TextView tv_bianHao;
    /**
     * Null until isLogin finds a cached record; after that it is kept and never reloaded.
     */
    private UserInfo userInfo;

    /**
     * Built in register; it matches only the "com.dralaro.update.zhengwu" action.
     */
    IntentFilter filter;

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra must be exactly "ma"; other senders of the same action are ignored, and a
            // missing extra also fails the check without throwing.
            if ("ma".equals(intent.getStringExtra("name"))) {
                // The timestamp signature gives each load a new Glide cache key, so the file is
                // read again instead of reusing the previously cached bitmap; on a failed load the
                // default mipmap is shown.
                Glide.with(Ma_ApplyReceiptActivity.this).load(Values.SDCARD_FILE("pic/wode") + "wodeIcon.jpg")
                        .centerCrop().signature(new StringSignature(System.currentTimeMillis() + ""))
                        .error(R.mipmap.def_touxiang)
                        .transform(new GlideCircleTransform(Ma_ApplyReceiptActivity.this.getApplicationContext()))
                        .into(iv_touxiang);
            }
        }
    };

    @Override
    public int layoutResID() {
        return R.layout.activity_ma_apply_receipt;
    }

    @Override
    public void findView() {
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_title.setText("申报回执");
        // Calling isLogin here also fills userInfo; without a cached record the name view keeps
        // its layout text.
        if (isLogin()) {
            tv_name.setText(userInfo.getName() + ":");
        }

        findViewById(R.id.iv_fanhui).setOnClickListener(this);
    }

    /**
     * Submission number from the launching intent's "bj_bh" extra, shown as-is in tv_bianHao.
     */
    String bj_bh;

    @Override
    public void init() {
        bj_bh = getIntent().getStringExtra("bj_bh");

        tv_bianHao = (TextView) findViewById(R.id.tv_bianHao);
        tv_bianHao.setText(bj_bh);

        // Registration here must stay paired with the unregister in onDestroy so the receiver does
        // not outlive the activity.
        register();

        setupQueryLinkText();
        setupSpaceLoginText();
        setupWechatFollowText();

        // Same load as the receiver, so the picture is current when the screen opens and again
        // after each matching broadcast.
        Glide.with(mContext).load(Values.SDCARD_FILE("pic/wode") + "wodeIcon.jpg").centerCrop()
                .error(R.mipmap.def_touxiang)
                        .signature(new StringSignature(System.currentTimeMillis() + ""))
                .transform(new GlideCircleTransform(mContext))
                .into(iv_touxiang);
    }

    /**
     * Builds the first guidance line and makes its web address tappable; LinkMovementMethod is
     * needed or the TextView never passes taps to the ClickableSpan.
     */
    private void setupQueryLinkText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("1、登录http://banshi.beijing.gov.cn/pubservice/query/queryPage2,使用申报编号及手机号查询申报进度；");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_lan));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 点击事件
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Must match the address embedded in the text above, since the span only styles
                // those characters and the click opens this separate literal.
                Uri content_url = Uri.parse("http://banshi.beijing.gov.cn/pubservice/query/queryPage2");
                intent.setData(content_url);
                startActivity(intent);
            }

            // Runs when the span is drawn: it forces blue text with no underline, overriding the
            // default link look.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);// 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Offsets 4 to 60 cover exactly the address: "1、登录" fills indices 0–3, and the
        // 56-character URL runs from 4 to 59. Editing the sentence means recomputing these
        // offsets.
        spannableString.setSpan(clickableSpan, 4, 60, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 4, 60, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 4, 60, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)findViewById(R.id.tv_a)).setText(spannableString);

        ((TextView)findViewById(R.id.tv_a)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the second guidance line with only the phrase about the personal space styled as a
     * link.
     */
    private void setupSpaceLoginText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("2、登录我的空间直接查看申办进度；");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_lan));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);// 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Indices 4 to 8 select "我的空间": "2、登录" takes 0–3, then four characters follow.
        spannableString.setSpan(clickableSpan, 4, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 4, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 4, 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)findViewById(R.id.tv_b)).setText(spannableString);

        ((TextView)findViewById(R.id.tv_b)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds the third guidance line, highlighting the account name in the hongse_text color plus
     * the blue link paint.
     */
    private void setupWechatFollowText() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("3、关注微信公众号“首都之窗（微信号：sdzcfwh）”查询申报进度。");

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.hongse_text));
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.0f);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);// 设置文本颜色
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        // Indices 10 to 27 cover the text inside the Chinese quotes: the opening quote is at 9,
        // the account name and bracketed id fill 10–26, and the closing quote at 27 is excluded.
        spannableString.setSpan(clickableSpan, 10, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(relativeSizeSpan, 10, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan, 10, 27, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((TextView)findViewById(R.id.tv_c)).setText(spannableString);

        ((TextView)findViewById(R.id.tv_c)).setMovementMethod(LinkMovementMethod.getInstance());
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


    private void register() {
        filter = new IntentFilter();
        filter.addAction("com.dralaro.update.zhengwu");

        // Registered with the activity context, so it only receives while this instance is alive.
        registerReceiver(broadcastReceiver, filter);
    }

    private void unRegister() {
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Unregistering after super.onDestroy still works because the receiver was registered on this
     * same context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }

    /**
     * Returns true once a UserInfo is cached in the "user" ACache under "userInfo"; repeat calls
     * skip the cache read after the first hit.
     */
    public boolean isLogin() {
        if (userInfo == null) {
            ACache cache = ACache.get(getApplicationContext(), "user");
            Object object = cache.getAsObject("userInfo");
            if (object != null) {
                // 查询到了用户记录
                userInfo = (UserInfo) object;
            } else
                return false;
        }
        return true;
    }

}
