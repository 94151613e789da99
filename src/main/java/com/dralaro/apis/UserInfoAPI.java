/*
 * Fetches the logged-in user's profile and returns it through UserInfoIF. request() sends a GET to
 * api/user/getUserInfo with the given UserInfo's access token as the Authorization header. On a
 * status-200 reply, Gson maps data onto a new UserInfo, which is returned with isOk true. A
 * network error, another status, a null result or any exception while parsing gives false with
 * null.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserInfoAPI implements INetModel {

    /**
     * Must be non-null when request() runs, since its token is read for the header and copied onto
     * the result.
     */
    private UserInfo userInfo;
    private UserInfoIF userInfoIF;

    public UserInfoAPI(UserInfo userInfo, UserInfoIF userInfoIF) {
        this.userInfo = userInfo;
        this.userInfoIF = userInfoIF;
    }

    /**
     * The UserInfo handed back carries the access token of the one given, so it can be cached as
     * the login state.
     */
    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/getUserInfo";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", userInfo.getAccess_token())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                userInfoIF.userResult(false, null);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("用户信息result = " + response);
                // Every empty string "" in the raw text becomes null before parsing.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    UserInfo result = null;
                    // A missing or null status counts as failure, just like any status other than
                    // 200; result then stays null.
                    if (!object.isNull("status") && object.getInt("status") == 200) {
                        result = new Gson().fromJson(object.getString("data"), UserInfo.class);
                    }
                    if (result != null) {
                        // Any token in the reply is overwritten with the one that was sent.
                        result.setAccess_token(userInfo.getAccess_token());
                        userInfoIF.userResult(true, result);
                    } else {
                        userInfoIF.userResult(false, null);
                    }
                } catch (Exception e) {
                    // Catches Exception, not only JSONException, so Gson errors also end as a
                    // false result.
                    e.printStackTrace();
                    userInfoIF.userResult(false, null);
                }
            }
        });
    }

    public interface UserInfoIF {
        void userResult(boolean isOk, UserInfo userInfo);
    }
}
