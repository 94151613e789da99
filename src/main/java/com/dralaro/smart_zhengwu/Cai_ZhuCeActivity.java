/*
 * Registers an account from a phone number, nickname, password and verification code. Tapping
 * tv_yanzhengma requests a code for the typed phone through UserVCodeAPI and starts a countdown on
 * that view, and vCodeResult stores the returned expired and token values. zhuce validates the
 * form and sends those two values, the code and the processed password through UserZhuCeAPI.
 * zhuCeResult hands the phone number back to the calling screen on success.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.apis.UserZhuCeAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;

public class Cai_ZhuCeActivity extends StyleAnimActivity implements UserZhuCeAPI.ZhuCeIF, UserVCodeAPI.VCodeIF {

    private EditText ed_phone;
    private EditText ed_password;
    private EditText ed_password_agin;
    private EditText ed_username;
    private EditText ed_yanzhengma;
    private TextView tv_yanzhengma;
    private CountDownTimerUtils countDownTimerUtils;
    private boolean isVcode = false;
    /**
     * Both are set only by a successful vCodeResult; zhuce will not submit while expired is empty,
     * so a code must be requested first.
     */
    private String expired;
    private String token;

    @Override
    public int layoutResID() {
        return R.layout.activity_zhuce;
    }

    @Override
    public void findView() {
        ed_phone = (EditText) findViewById(R.id.ed_phone);
        ed_password = (EditText) findViewById(R.id.ed_password);
        ed_password_agin = (EditText) findViewById(R.id.ed_password_agin);
        ed_username = (EditText) findViewById(R.id.ed_username);
        ed_yanzhengma = (EditText) findViewById(R.id.ed_yanzhengma);
        tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);

        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        tv_yanzhengma.setOnClickListener(this);
        findViewById(R.id.bn_zhuce).setOnClickListener(this);
        findViewById(R.id.tv_xieyi).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
    }

    @Override
    public void init() {
        setLpd();
        // Countdown bound to tv_yanzhengma: 60 * 1000 = 60 000 ms in 1 000 ms steps.
        countDownTimerUtils = new CountDownTimerUtils(tv_yanzhengma, 60 * 1000L, 1000L);
    }

    private LoadingProgressDialog lpd;

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在注册中，请稍等...");
        lpd.create(this, 0);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_yanzhengma:
                yanzhengma();
                break;
            case R.id.tv_xieyi:
                intent = new Intent(mContext, Cai_YonghuXieyiActivity.class);
                startActivity(intent);
                break;
            case R.id.bn_zhuce:
                zhuce();
                break;
            case R.id.tv_login:
                finish();
                break;
        }
    }

    /**
     * With a phone entered, the code request and the countdown start together, without waiting for
     * the server's answer.
     */
    private void yanzhengma() {
        if (isVcode) {
            Utils.showToast(mContext, "请在一分钟后重试");
            return;
        }
        String phone = ed_phone.getText().toString();
        if (Utils.isEmpty(phone)) {
            Utils.showToast(Cai_ZhuCeActivity.this, R.string.str_tishi_phone);
        } else {

            new UserVCodeAPI(phone, this).request();
            countDownTimerUtils.start();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: nickname, password, matching
     * repeat, phone, a received expired value, then the code. A mismatch also clears both password
     * fields, so both must be typed again.
     */
    private void zhuce() {
        String username = ed_username.getText().toString();
        if (Utils.isEmpty(username)) {
            Utils.showToast(Cai_ZhuCeActivity.this, R.string.str_tishi_nickname);
        } else {
            String password = ed_password.getText().toString();
            if (Utils.isEmpty(password)) {
                Utils.showToast(Cai_ZhuCeActivity.this, R.string.str_tishi_password);
            } else {
                String passwordAgain = ed_password_agin.getText().toString();
                if (!password.equals(passwordAgain)) {
                    Utils.showToast(Cai_ZhuCeActivity.this, R.string.err_password_agin);
                    ed_password.setText("");
                    ed_password_agin.setText("");
                } else {
                    String phone = ed_phone.getText().toString();
                    if (Utils.isEmpty(phone)) {
                        Utils.showToast(Cai_ZhuCeActivity.this, R.string.str_tishi_phone);
                    } else {
                        if (Utils.isEmpty(expired)) {
                            Utils.showToast(mContext, "请先获取验证码");
                            return;
                        }
                        String yanzhengma = ed_yanzhengma.getText().toString();
                        if (Utils.isEmpty(yanzhengma)) {
                            Utils.showToast(Cai_ZhuCeActivity.this, R.string.str_tishi_yanzhengma);
                        } else {
                            // 注册
                            lpd.show();
                            // The password is sent only after Utils.md5Sign. expired and token
                            // come from the last successful vCodeResult.
                            new UserZhuCeAPI(phone, username, Utils.md5Sign(password), yanzhengma, expired, token, this).request();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void vCodeResult(boolean isOk, String msg, String expired, String token) {
        if (isOk) {
            this.expired = expired;
            this.token = token;
        } else {
            Utils.showToast(mContext, msg);
        }
    }

    @Override
    public void zhuCeResult(boolean isOk, String msg) {
        lpd.cancel();
        if(isOk){
            Intent intent = new Intent();
            intent.putExtra("phone",ed_phone.getText().toString());
            setResult(RESULT_FIRST_USER,intent);
            finish();
        }else{
            Utils.showToast(mContext,msg);
        }
    }
}
