/*
 * Resets a forgotten password and reports the outcome through a FindPasswordIF listener. The
 * constructor stores the phone, new password, the verification trio and the listener. request()
 * posts them as a form without any Authorization header. The callback turns the reply's status and
 * msg into one findPasswordResult call.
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
 * 找回密码
 */


public class UserFindPasswordAPI implements INetModel {

    /**
     * No access token is kept; the account is identified by phone together with verificationCode,
     * expired and token.
     */
    private String phone;
    private String password;
    private String verificationCode;
    private String expired;
    private String token;
    private FindPasswordIF findPasswordIF;

    public UserFindPasswordAPI(String phone, String password, String verificationCode, String expired, String token, FindPasswordIF findPasswordIF) {
        this.phone = phone;
        this.password = password;
        this.verificationCode = verificationCode;
        this.expired = expired;
        this.token = token;
        this.findPasswordIF = findPasswordIF;
    }

    @Override
    public void request() {
        // Joined to Values.ServiceURL, which has to end in a slash.
        String url = Values.ServiceURL + "api/user/getBackPwd";
        // No Authorization header, unlike the token-based requests; the form fields alone carry
        // the identity.
        OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("password", password)
                .addParams("verificationCode", verificationCode)
                .addParams("expired", expired)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Used when the request fails at the network level, with no server msg available.
                findPasswordIF.findPasswordResult(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("修改密码result = " + response);
                // Turns empty-string values into JSON null before parsing, so status:"" reaches
                // the failure branch.
                response = response.replace("\"\"", "null");

                try {
                    JSONObject object = new JSONObject(response);
                    // Success needs a non-null status equal to 200; a missing status fails instead
                    // of throwing.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        findPasswordIF.findPasswordResult(true, object.getString("msg"));
                    } else {
                        // The server's msg is also passed on when the reset is refused.
                        findPasswordIF.findPasswordResult(false, object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * The result arrives asynchronously, after request() has returned.
     */
    public interface FindPasswordIF {
        void findPasswordResult(boolean isSuccess, String msg);
    }
}
