/*
 * Changes the logged-in user's password and reports the outcome through an UpdatePasswordIF
 * listener. The constructor stores both passwords, the access token and the listener. request()
 * posts the passwords as form fields with the token in the Authorization header. The callback maps
 * status and msg to a single updatePasswordResult call.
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
 * 修改密码
 */
public class UserUpdatePasswordAPI implements INetModel {

    private String oldPassword;
    private String newPassword;
    private String access_token;
    private UpdatePasswordIF updatePasswordIF;

    /**
     * The access token comes third here, after both passwords, unlike the other constructors where
     * it comes first.
     */
    public UserUpdatePasswordAPI(String oldPassword, String newPassword, String access_token, UpdatePasswordIF updatePasswordIF) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
        this.access_token = access_token;
        this.updatePasswordIF = updatePasswordIF;
    }

    @Override
    public void request() {
        // Joined to Values.ServiceURL, which needs a trailing slash.
        String url = Values.ServiceURL + "api/user/modifyPwd";
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", access_token)
                .addParams("password", oldPassword)
                .addParams("newPassword", newPassword)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A fixed message stands in for a server msg when no reply arrives.
                updatePasswordIF.updatePasswordResult(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("修改密码result = " + response);
                // Empty-string values become JSON null, so a status sent as "" takes the failure
                // branch.
                response = response.replace("\"\"", "null");

                try {
                    JSONObject object = new JSONObject(response);
                    // Success needs a present status equal to 200.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        updatePasswordIF.updatePasswordResult(true, object.getString("msg"));
                    } else {
                        // The server's msg is passed on even when the change is refused.
                        updatePasswordIF.updatePasswordResult(false, object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Called on a network error, or once the reply has parsed and carries msg.
     */
    public interface UpdatePasswordIF {
        void updatePasswordResult(boolean isSuccess, String msg);
    }
}
