/*
 * Asks the server to text a verification code to a phone number and reports the outcome through
 * VCodeIF. request() POSTs phone to api/user/getVerificationCode. On status 200, data's expired
 * and token are passed with isOk true, along with msg if present. Otherwise the server's msg or,
 * on a network or parse failure, a fixed message is passed, with expired and token null.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取短信验证码
 */
public class UserVCodeAPI implements INetModel {

    private String phone;
    private VCodeIF vCodeIF;

    public UserVCodeAPI(String phone, VCodeIF vCodeIF) {
        this.phone = phone;
        this.vCodeIF = vCodeIF;
    }

    /**
     * On success expired and token identify the code sent; they go back with the typed code.
     */
    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/getVerificationCode";
        OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                vCodeIF.vCodeResult(false, "网络异常，请稍后再试", null, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("验证码result = " + response);
                // Every empty string "" becomes null before parsing.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        // On success msg is optional and gives null when absent, whereas on the
                        // failure path below a missing msg throws.
                        vCodeIF.vCodeResult(true, object.optString("msg", null),
                                data.getString("expired"), data.getString("token"));
                    } else {
                        // If msg is missing, getString throws and the catch reports the fixed
                        // message instead.
                        vCodeIF.vCodeResult(false, object.getString("msg"), null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    vCodeIF.vCodeResult(false, "网络异常，请稍后再试", null, null);
                }
            }
        });
    }

    public interface VCodeIF {
        void vCodeResult(boolean isOk, String msg, String expired, String token);
    }
}
