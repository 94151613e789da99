/*
 * Posts a progress lookup and reports the outcome to a ProgressQueryIF listener. The lookup is
 * identified by a handling number and a phone number, and also carries a verification code, an
 * expiry value and a token. request() sends all five values as form parameters, and the callback
 * maps a successful reply's data object into a ProgressQueryInfo. The listener has two channels:
 * getResult carries a user-facing text for transport failures, while getProgressQueryData carries
 * the outcomes parsed from the server's reply.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.ProgressQueryInfo;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进度查询
 */

public class ProgressQueryAPI implements INetModel {
    private String handleNumber;
    private String phoneNumber;
    private String yanZhengMa;
    private String expired;
    private String token;
    private ProgressQueryIF progressQueryIF;

    public ProgressQueryAPI(String handleNumber, String phoneNumber, String yanZhengMa, String expired, String token, ProgressQueryIF progressQueryIF) {
        this.handleNumber = handleNumber;
        this.phoneNumber = phoneNumber;
        this.yanZhengMa = yanZhengMa;
        this.expired = expired;
        this.token = token;
        this.progressQueryIF = progressQueryIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/progress/query";
        // Parameters are sent as a POST form, and none of them is checked for null here.
        OkHttpUtils.post()
                .url(url)
                .addParams("number", handleNumber)
                .addParams("phone", phoneNumber)
                .addParams("verificationCode", yanZhengMa)
                .addParams("expired", expired)
                .addParams("token", token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // Only a transport failure goes through getResult, with a fixed message telling
                // the user to try again later.
                progressQueryIF.getResult(false, "网络异常，稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("进度查询result = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response.replace("\"\"", "null"));
                    // The isNull check makes a missing status count as a failure instead of
                    // throwing. The same holds for a status that was an empty string and became
                    // null through the replacement above.
                    if (!jsonObject.isNull("status") && jsonObject.getInt("status") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data != null) {
                            // All four fields are read with getString, so a reply that lacks any
                            // of them throws and reaches the catch below without a callback.
                            ProgressQueryInfo progressQueryInfo = new ProgressQueryInfo();
                            progressQueryInfo.setTitle(data.getString("title"));
                            progressQueryInfo.setContent(data.getString("content"));
                            progressQueryInfo.setDate(data.getString("date"));
                            progressQueryInfo.setState(data.getString("state"));
                            progressQueryIF.getProgressQueryData(true, progressQueryInfo);
                        } else {
                            progressQueryIF.getProgressQueryData(false, null);
                        }
                    } else {
                        progressQueryIF.getProgressQueryData(false, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Implementers must handle both methods, because one request can end in either of them.
     */
    public interface ProgressQueryIF {
        void getProgressQueryData(boolean isSuccess, ProgressQueryInfo progressQueryInfo);

        void getResult(boolean isSuccess, String msg);
    }
}
