/*
 * Screen for changing the user's phone number through a verification code. Tapping the code button
 * validates the number, asks UserVCodeAPI for a code and starts a countdown on that button; a
 * successful reply leaves expired and token behind. Save checks format, a non-empty code and that
 * the number differs from the cached one, then sends number, code, expired and token via
 * UserUpdateInfoAPI. On success the cached user record gets the new phone and the activity returns
 * result 1.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.UserUpdateInfoAPI;
import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Ma_ChangeUserPhoneActivity extends StyleAnimActivity implements UserVCodeAPI.VCodeIF, UserUpdateInfoAPI.UserUpdateIF {

    private TextView tv_title, tv_Vcode;
    private EditText et_newPhone, et_yanZhengMa;
    /**
     * Bound to tv_Vcode with 60000 and 1000; started only after a code request has been sent.
     */
    private CountDownTimerUtils countDownTimerUtils;
    private LoadingProgressDialog lpd;
    private UserInfo userInfo;
    /**
     * Stay null until vCodeResult reports success; save forwards them as they are.
     */
    private String expired, token;
    /**
     * The trimmed number from the last save, reused by isDone so the stored phone matches what was
     * submitted.
     */
    String phone;

    @Override
    public int layoutResID() {
        return R.layout.activity_userphone;
    }

    @Override
    public void findView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_newPhone = (EditText) findViewById(R.id.et_newPhone);
        et_yanZhengMa = (EditText) findViewById(R.id.et_yanZhengMa);
        tv_Vcode = (TextView) findViewById(R.id.tv_Vcode);

        countDownTimerUtils = new CountDownTimerUtils(tv_Vcode, 60000, 1000);

        findViewById(R.id.iv_fanhui).setOnClickListener(this);
        findViewById(R.id.bn_save).setOnClickListener(this);
        findViewById(R.id.tv_Vcode).setOnClickListener(this);
    }

    @Override
    public void init() {
        userInfo = (UserInfo) ACache.get(getApplicationContext(), "user").getAsObject("userInfo");
        tv_title.setText("手机号修改");

        setLpd();
    }

    private void setLpd() {
        lpd = new LoadingProgressDialog();
        lpd.setMessage("正在修改，请稍等...");
        lpd.create(this, 0);
    }

    private void getYanZhengMa() {
        // Untrimmed, unlike save, and a local that shadows the field, so requesting a code does
        // not change the number isDone will store.
        String phone = et_newPhone.getText().toString();
        if (!Utils.checkMobilePhone(phone)) {
            Utils.showToast(this, "手机号码格式不正确,请重新输入");
        } else {
            new UserVCodeAPI(phone, this).request();
            // Starts right after the request is sent, before any reply, so the countdown runs even
            // when the request fails.
            countDownTimerUtils.start();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_fanhui:
                finish();
                break;
            case R.id.tv_Vcode:
                getYanZhengMa();
                break;
            case R.id.bn_save:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        phone = et_newPhone.getText().toString().trim();

        if (!Utils.checkMobilePhone(phone)) {
            Utils.showToast(mContext, "手机号码格式不正确,请重新输入");
        } else {
            String yzm = et_yanZhengMa.getText().toString().trim();
            if (Utils.isEmpty(yzm)) {
                Utils.showToast(mContext, "验证码不能为空");
            } else {
                // Checked last, after format and code, so a repeated number is only reported once
                // the other inputs pass.
                if (userInfo.getPhone().equals(phone)) {
                    Utils.showToast(mContext, "您输入的新手机号与原手机号相同");
                } else {
                    lpd.show();
                    new UserUpdateInfoAPI(userInfo.getAccess_token(), phone, yzm, expired, token, this).request();
                }
            }
        }
    }

    @Override
    public void vCodeResult(boolean isDone, String msg, String expired, String token) {
        if (isDone) {
            this.expired = expired;
            this.token = token;
        } else {
            Utils.showToast(mContext, msg);
        }
    }

    /**
     * Toasts the message on every reply; only success updates the cache and closes the screen.
     */
    @Override
    public void isDone(boolean isDone, String msg) {
        lpd.cancel();
        Utils.showToast(mContext, msg);
        if (isDone) {
            userInfo.setPhone(phone);
            ACache.get(getApplicationContext(), "user").put("userInfo", userInfo);
            setResult(1);
            finish();
        }
    }
}
