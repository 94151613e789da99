/*
 * Posts a url and a name as form parameters to the collection endpoint and reports the outcome
 * through ShouCangIF. Success and failure replies both pass the server's msg to the listener. A
 * network error passes a fixed message instead.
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

public class ShouCangAPI implements INetModel {
    /**
     * urlStr is the value sent as the url parameter; it is separate from the endpoint address
     * built in request.
     */
    private String urlStr, name, access_token;
    private ShouCangIF shouCangIF;

    public ShouCangAPI(String access_token, String url, String name, ShouCangIF shouCangIF) {
        this.access_token = access_token;
        this.urlStr = url;
        this.name = name;
        this.shouCangIF = shouCangIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/enshrine/collection";
        OkHttpUtils
                .post()
                .url(url)
                .addHeader("Authorization", access_token)
                .addParams("url", urlStr)
                .addParams("name", name)
                .addParams("shouCangIF", "shouCangIF")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        shouCangIF.shouCangResult(false, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("收藏result = " + response);
                        try {
                            // Every adjacent pair of double quotes becomes null, so an empty msg
                            // is read as JSON null.
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            if (object.getInt("status") == 200) {
                                // msg is read on both branches. A reply without it throws
                                // JSONException, which is caught, so the listener gets no call at
                                // all.
                                shouCangIF.shouCangResult(true, object.getString("msg"));
                            } else {
                                shouCangIF.shouCangResult(false, object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface ShouCangIF {
        void shouCangResult(boolean isSuccess, String msg);
    }
}
