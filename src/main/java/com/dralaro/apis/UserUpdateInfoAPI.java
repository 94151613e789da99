/*
 * Updates the logged-in user's profile in one of two modes: changing the phone with a verification
 * trio, or changing the username. Each constructor fills only the fields for its mode. request()
 * adds a field group to the POST form only when its key field is non-empty. The callback reports
 * status and msg through a single isDone call.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息修改
 */
public class UserUpdateInfoAPI implements INetModel {

    /**
     * Sent in both modes as the Authorization header.
     */
    private String access_token; //身份标识
    private String phone;
    private String vCode;
    private String expired;
    private String token;

    /**
     * Left null by the phone-change constructor.
     */
    private String userName; //用户名
    private UserUpdateIF userUpdateIF;

    /**
     * Phone-change mode: userName stays null, so request() sends only the phone group.
     */
    public UserUpdateInfoAPI(String access_token, String phone, String vCode, String expired, String token, UserUpdateIF userUpdateIF) {
        this.access_token = access_token;
        this.phone = phone;
        this.vCode = vCode;
        this.expired = expired;
        this.token = token;
        this.userUpdateIF = userUpdateIF;
    }
    /**
     * Name-change mode: phone stays null, so the verification fields are skipped.
     */
    public UserUpdateInfoAPI(String access_token, String userName, UserUpdateIF userUpdateIF){
        this.access_token = access_token;
        this.userName = userName;
        this.userUpdateIF = userUpdateIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/modifyUserInfo";
        // The builder is kept in a variable so field groups can be added conditionally before
        // build().
        PostFormBuilder builder = OkHttpUtils.post().url(url)
                .addHeader("Authorization", access_token);
        // vCode goes out under the key verificationCode; all four fields are tied to a non-empty
        // phone.
        if(!Utils.isEmpty(phone)){
            builder.addParams("phone", phone)
                    .addParams("verificationCode", vCode)
                    .addParams("expired", expired)
                    .addParams("token", token);
        }

        if(!Utils.isEmpty(userName)){
            // Sent under the lower-case key username.
            builder.addParams("username", userName);
        }

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Uses its own fixed text for network failure.
                userUpdateIF.isDone(false, "网络连接失败，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("用户信息 result = " + response);
                // Turns empty-string values into JSON null before the status check.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // A missing or null status fails rather than throwing.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        userUpdateIF.isDone(true, object.getString("msg"));
                    } else {
                        userUpdateIF.isDone(false, object.getString("msg"));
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
    public interface UserUpdateIF {
        void isDone(boolean isSuccess, String msg);
    }
}
