/*
 * Asks the realNameVerified endpoint, with the access token taken from userInfo, for a string it
 * passes to ShimingRenzhengIF as url. A status of 200 gives success with the data value. Any other
 * status gives failure with the server's msg, and a network error gives failure with a fixed
 * message.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShimingRenzhengApi implements INetModel {
    private UserInfo userInfo;
    private ShimingRenzhengIF shimingRenzhengIF;

    public ShimingRenzhengApi(UserInfo userInfo, ShimingRenzhengIF shimingRenzhengIF) {
        this.shimingRenzhengIF = shimingRenzhengIF;
        this.userInfo = userInfo;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/realNameVerified";

        // The token is read from userInfo when request runs, not when the object is built, so
        // userInfo must be non-null by then.
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", userInfo.getAccess_token())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        shimingRenzhengIF.shimingRenzheng(false, null, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("实名认证result = " + response);
                        try {
                            // Empty strings become JSON null before parsing, just as in the other
                            // calls of this package.
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            if (object.getInt("status") == 200) {
                                String url = object.getString("data");
                                shimingRenzhengIF.shimingRenzheng(true, url, null);
                            } else {
                                // On failure the server's msg is passed with url null. A network
                                // error passes a fixed message.
                                shimingRenzhengIF.shimingRenzheng(false, null, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * url is filled only on success and msg only on failure; the other argument is null.
     */
    public interface ShimingRenzhengIF {
        public void shimingRenzheng(boolean isSuccess, String url, String msg);
    }
}
