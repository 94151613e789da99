/*
 * Submits a new consultation form to the server by POST and reports the outcome and the server's
 * message to a listener. The token and all form values are captured by the constructor. request()
 * sends the values as form parameters, with the token in the Authorization header. A response
 * counts as success only when its status is present and equals 200, while a network error reports
 * a fixed message instead of one from the server.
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

public class ZiXunSendAPI implements INetModel {
    private String access_token;
    private String organization_id;
    private String consultationTitle;
    private String content;
    private String username;
    private String phone;
    private String verificationCode;
    private String expired;
    private String token;
    private ZiXunSendIF ziXunSendIF;


    /**
     * Listener for the submit outcome; msg is either the server's text or the fixed network-error
     * text.
     */
    public interface ZiXunSendIF {
        void ziXunSend(boolean isSuccess, String msg);
    }

    /**
     * Values are stored exactly as given; nothing here checks or trims them.
     */
    public ZiXunSendAPI(String access_token, String organization_id, String consultationTitle, String content, String username, String phone, String verificationCode, String expired, String token, ZiXunSendIF ziXunSendIF) {
        this.access_token = access_token;
        this.organization_id = organization_id;
        this.consultationTitle = consultationTitle;
        this.content = content;
        this.username = username;
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.expired = expired;
        this.token = token;
        this.ziXunSendIF = ziXunSendIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/consultation/save";
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization", access_token)
                .addParams("organization.id", organization_id)
                .addParams("consultationTitle", consultationTitle)
                .addParams("content", content)
                .addParams("username", username)
                .addParams("phone", phone)
                .addParams("verificationCode", verificationCode)
                .addParams("expired", expired)
                .addParams("token", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // No server message exists on a transport error, so a fixed user-facing
                        // message is passed instead.
                        ziXunSendIF.ziXunSend(false, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("咨询result = " + response);
                        // empty string values are turned into JSON null
                        try {
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            try {
                                // isNull is checked first, so a missing or null status goes to the
                                // failure branch instead of making getInt throw.
                                if (!object.isNull("status") && object.getInt("status") == 200) {
                                    // On success the server's own msg text is passed through
                                    // unchanged.
                                    ziXunSendIF.ziXunSend(true, object.getString("msg"));
                                } else {
                                    // A non-200 status still passes the server's msg, so the
                                    // caller can show the server's reason for rejecting the form.
                                    ziXunSendIF.ziXunSend(false, object.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // The inner catch covers failures while reading status or msg. The
                                // outer one covers a response body that is not a JSON object.
                                e.printStackTrace();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }
}
