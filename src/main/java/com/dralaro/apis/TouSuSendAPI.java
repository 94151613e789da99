/*
 * Submits a new complaint and reports the outcome through a TouSuSendIF listener. The constructor
 * copies seventeen strings and the listener. request() posts sixteen of them as form fields and
 * puts access_token in the Authorization header. The callback then turns the reply's status and
 * msg into one touSuSend call.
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
 * 发布投诉
 */


public class TouSuSendAPI implements INetModel {

    private String access_token; //身份标识
    /**
     * This field and those below are sent as given; nothing here checks, trims or formats them.
     */
    private String complaintTime;
    private String layerId;
    private String areaId;
    private String windowId;
    /**
     * Sent under the dotted form key organization.id, not under this field's own name.
     */
    private String organization_id;
    private String personnel;
    private String personnelCode;
    private String complaintTypes;
    private String complaintTitle;
    private String content;
    private String username;
    private String phone;
    /**
     * verificationCode, expired and token form the same trio that the registration,
     * password-recovery and profile-update requests send.
     */
    private String verificationCode;
    private String expired;
    private String token;
    private String reply;
    private TouSuSendIF touSuSendIF;


    /**
     * Every argument is a positional String, so swapping two of them still compiles; keep the call
     * order aligned with this signature.
     */
    public TouSuSendAPI(String access_token, String complaintTime, String layerId, String areaId, String windowId, String organization_id, String personnel, String personnelCode, String complaintTypes, String complaintTitle, String content, String username, String phone, String verificationCode, String expired, String token, String reply, TouSuSendIF touSuSendIF){
        this.access_token = access_token;
        this.complaintTime = complaintTime;
        this.layerId = layerId;
        this.areaId = areaId;
        this.windowId = windowId;
        this.organization_id = organization_id;
        this.personnel = personnel;
        this.personnelCode = personnelCode;
        this.complaintTypes = complaintTypes;
        this.complaintTitle = complaintTitle;
        this.content = content;
        this.username = username;
        this.phone = phone;
        this.verificationCode = verificationCode;
        this.expired = expired;
        this.token = token;
        this.reply = reply;
        this.touSuSendIF = touSuSendIF;
    }

    @Override
    public void request() {
        // Relative endpoint, joined to Values.ServiceURL, which therefore needs a trailing slash.
        String url = Values.ServiceURL + "api/complaint/save";
        // post() with addParams sends the values as a form-encoded body, in the order they are
        // added.
        OkHttpUtils.post().url(url)
                .addHeader("Authorization", access_token)
                .addParams("complaintTime", complaintTime)
                .addParams("layerId", layerId)
                .addParams("areaId", areaId)
                .addParams("windowId", windowId)
                .addParams("organization.id", organization_id)
                .addParams("personnel", personnel)
                .addParams("personnelCode", personnelCode)
                .addParams("complaintTypes", complaintTypes)
                .addParams("complaintTitle", complaintTitle)
                .addParams("content", content)
                .addParams("username", username)
                .addParams("phone", phone)
                .addParams("verificationCode", verificationCode)
                .addParams("expired", expired)
                .addParams("token", token)
                .addParams("reply", reply)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                // A fixed Chinese network-error text takes the place of a server msg when the
                // request never completes.
                touSuSendIF.touSuSend(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("建议result = " + response);
                // Turns empty-string values into JSON null, including a status that was sent as
                // "".
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // isNull sends a missing or null status to the failure branch instead of
                    // letting getInt throw.
                    if (!object.isNull("status") && object.getInt("status") == 200){
                        touSuSendIF.touSuSend(true, object.getString("msg"));
                    }else{
                        // The server's msg is passed on in both branches, so the listener gets the
                        // server's reason on failure as well.
                        touSuSendIF.touSuSend(false, object.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One call per request: success with the server msg, or failure with either the server msg or
     * the network text.
     */
    public interface TouSuSendIF{
        void touSuSend(boolean isSuccess, String msg);
    }
}
