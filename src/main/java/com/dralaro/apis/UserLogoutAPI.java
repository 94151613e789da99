/*
 * Ends the current session on the server and reports the outcome through a LogoutIF listener. The
 * constructor stores only the access token and the listener. request() sends a GET with that token
 * as the Authorization header. The callback maps the reply's status and msg to one logout call.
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
 * 用户退出登录
 *
 */
public class UserLogoutAPI implements INetModel {

    /**
     * Sent unchanged as the Authorization header value.
     */
    private String access_token;
    private LogoutIF logoutIF;

    public UserLogoutAPI(String access_token, LogoutIF logoutIF){
        this.access_token = access_token;
        this.logoutIF = logoutIF;
    }

    /**
     * Sends a GET to log out the session identified by access_token. A network error reports
     * failure with a fixed message.
     */
    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/logout";
        // No query parameters; the header is all the server gets.
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", access_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                logoutIF.logout(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("用户退出result = " + response);
                // Empty-string values become JSON null, so a status sent as "" fails the isNull
                // check below.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // Only a present status equal to 200 counts as a successful logout.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        logoutIF.logout(true, object.getString("msg"));
                    } else {
                        // A refused logout still passes on the server's msg.
                        logoutIF.logout(false, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Called on a network error, or when the server reply parses and holds msg.
     */
    public interface LogoutIF {
        void logout(boolean isSuccess, String msg);
    }
}
