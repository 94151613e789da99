/*
 * Confirms a scanned login: the scanned value arrives as the "result" extra, and pressing confirm
 * sends it with the user's access token to the server's scanLogin endpoint. isLogin loads the
 * cached UserInfo first; without it, the user is sent to Cai_LoginActivity and this screen closes.
 * The screen finishes by itself only when the server's JSON reply has status 200, while the cancel
 * and back buttons just close it.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.view.View;

import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class Ma_ScanResultActivity extends StyleAnimActivity {

    private UserInfo userInfo;
    /**
     * Value from the "result" extra; confirm does nothing when it is empty.
     */
    private String uuid;

    @Override
    public int layoutResID() {
        return R.layout.activity_scanresult;
    }

    @Override
    public void findView() {
        findViewById(R.id.tv_fanhui).setOnClickListener(this);
        findViewById(R.id.btn_shure).setOnClickListener(this);
        findViewById(R.id.btn_quXiao).setOnClickListener(this);
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        uuid = intent.getStringExtra("result");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fanhui:
                finish();
                break;

            case R.id.btn_shure:
                if (isLogin()) {
                    // An empty uuid makes the confirm tap a no-op, and the screen stays open.
                    if (!Utils.isEmpty(uuid)) {
                        send(uuid, userInfo.getAccess_token());
                    }
                } else {
                    Intent intent = new Intent(this, Cai_LoginActivity.class);
                    startActivity(intent);
                    Utils.showToast(mContext, "请先手机登录");
                    finish();
                }
                break;

            case R.id.btn_quXiao:
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * The access token goes both into the Authorization header and into the token form field,
     * alongside uuid and lType "1".
     */
    private void send(String uuid, String accesstoken) {
        OkHttpUtils
                .post()
                .url(Values.ServiceURL + "api/user/scanLogin")
                .addHeader("Authorization", accesstoken)
                .addParams("token", accesstoken)
                .addParams("uuid", uuid)
                .addParams("lType", "1")
                .build()
                .execute(new StringCallback() {
                    // Network failures are ignored, and the screen stays open.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("ScanResultResponse", response);
                        try {
                            // A reply that is not JSON or has no status is caught below and leaves
                            // the screen open; any status other than 200 also leaves it open.
                            JSONObject jsonObject = new JSONObject(response);
                            int status = jsonObject.getInt("status");
                            if (status == 200) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * After the first successful load the UserInfo stays in the field, so later taps skip the
     * cache read.
     */
    public boolean isLogin() {
        boolean isLogin = false;
        if (userInfo == null) {
            ACache aCache = ACache.get(mContext.getApplicationContext(), "user");
            Object user = aCache.getAsObject("userInfo");
            if (user != null) {
                userInfo = (UserInfo) user;
                isLogin = true;
            }
        } else {
            isLogin = true;
        }

        return isLogin;
    }

}
