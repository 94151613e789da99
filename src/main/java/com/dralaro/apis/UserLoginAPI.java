/*
 * Logs a user in and passes the outcome to LoginInfoIF. request() POSTs username and password as
 * form parameters to api/user/login. On status 200, the data object's access_token, token_type and
 * optional scope are reported with isOk true. Otherwise the server's msg is reported; on a network
 * or parse failure, a fixed message is reported instead. The token fields are null whenever isOk
 * is false.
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
 * 登录
 */
public class UserLoginAPI implements INetModel {

    private String username;
    private String password;
    private LoginInfoIF loginInfoIF;

    /**
     * password is already the md5Sign of what the user typed.
     */
    public UserLoginAPI(String username, String password, LoginInfoIF loginInfoIF) {
        this.username = username;
        this.password = password;
        this.loginInfoIF = loginInfoIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/login";
        OkHttpUtils.post().url(url)
                .addParams("username", username)
                .addParams("password", password)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                loginInfoIF.loginResult(false, "网络异常，请稍后再试", null, null, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("登录result = " + response);
                // Every empty string "" becomes null before parsing, so an empty field reads as
                // null.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or null status is treated like any status other than 200.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        JSONObject data = object.getJSONObject("data");
                        // scope may be absent, in which case optString gives null; a missing
                        // access_token or token_type throws and lands in the catch.
                        loginInfoIF.loginResult(true, null, data.getString("access_token"),
                                data.getString("token_type"), data.optString("scope", null));
                    } else {
                        // getString throws if msg is missing, which lands in the catch and reports
                        // the fixed message instead.
                        loginInfoIF.loginResult(false, object.getString("msg"), null, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loginInfoIF.loginResult(false, "网络异常，请稍后再试", null, null, null);
                }
            }
        });
    }

    public interface LoginInfoIF {
        void loginResult(boolean isOk, String msg, String access_token, String token_type, String scope);
    }
}
