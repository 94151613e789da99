/*
 * Registers a new account and reports the outcome through a ZhuCeIF listener. The constructor
 * stores the phone, username, password, the verification trio and the listener. request() posts
 * them as a form. The callback reports success with no message, or failure with the server's msg
 * or a fixed network text.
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
 * 注册
 */


public class UserZhuCeAPI implements INetModel {

    /**
     * Sent as form fields exactly as given; nothing is validated here.
     */
    private String phone;
    private String username;
    private String password;
    private String verificationCode;
    private String expired;
    private String token;
    private ZhuCeIF zhuCeIF;


    /**
     * Every argument is a positional String, so the call order has to match this signature.
     */
    public UserZhuCeAPI(String phone, String username, String password, String verificationCode, String expired, String token, ZhuCeIF zhuCeIF){
        this.phone = phone;
        this.username = username;
        this.password = password;
        this.verificationCode = verificationCode;
        this.expired = expired;
        this.token = token;
        this.zhuCeIF = zhuCeIF;
    }

    /**
     * Posts the registration form with no Authorization header. A network error reports failure
     * with a fixed message.
     */
    @Override
    public void request() {
        // Relative path, joined to Values.ServiceURL, which needs a trailing slash.
        String url = Values.ServiceURL + "api/user/register";
        OkHttpUtils.post().url(url)
                .addParams("phone", phone)
                .addParams("username", username)
                .addParams("password", password)
                .addParams("verificationCode", verificationCode)
                .addParams("expired", expired)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                zhuCeIF.zhuCeResult(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("注册result = " + response);
                // Empty-string values become JSON null, so status:"" counts as missing.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or null status goes to the failure branch instead of throwing.
                    if (!object.isNull("status") && object.getInt("status") == 200){
                        // Success passes null as msg, so a listener must not rely on a message
                        // when isSuccess is true.
                        zhuCeIF.zhuCeResult(true, null);
                    }else{
                        // On failure the server's msg is passed on.
                        zhuCeIF.zhuCeResult(false, object.getString("msg"));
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
    public interface ZhuCeIF{
        void zhuCeResult(boolean isSuccess, String msg);
    }
}
