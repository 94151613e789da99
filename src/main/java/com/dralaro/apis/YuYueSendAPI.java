/*
 * Submits an appointment. request() POSTs affairId, yy_date, yy_user_name, yy_id_num and yy_phone
 * as form parameters, with the token in the Authorization header, to the appointment save
 * endpoint. The result goes to YuYueSendIF as a success flag plus a message. The message is the
 * server's msg for both accepted and rejected requests, or fixed network-error text when the call
 * fails. A JSONException while reading the reply is only printed, so the callback is not called
 * then.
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

public class YuYueSendAPI implements INetModel {

    private String access_token;
    private String affairId;
    /**
     * Passed to the server exactly as given; no format check happens in this class.
     */
    private String yy_date;
    private String yy_user_name;
    private String yy_id_num;
    private String yy_phone;
    private YuYueSendAPI.YuYueSendIF yuYueSendIF;


    public YuYueSendAPI(String access_token,String affairId,String yy_date,String yy_user_name,String yy_id_num,String yy_phone,YuYueSendAPI.YuYueSendIF yuYueSendIF) {
        this.access_token = access_token;
        this.affairId=affairId;
        this.yy_date=yy_date;
        this.yy_user_name=yy_user_name;
        this.yy_id_num=yy_id_num;
        this.yy_phone=yy_phone;
        this.yuYueSendIF=yuYueSendIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/appointment/save";
        // A POST rather than a GET, so these values travel as form fields in the body instead of
        // in the query string.
        OkHttpUtils.post()
                .url(url)
                .addHeader("Authorization",access_token)
                .addParams("affairId",affairId)
                .addParams("yy_date",yy_date)
                .addParams("yy_user_name",yy_user_name)
                .addParams("yy_id_num",yy_id_num)
                .addParams("yy_phone",yy_phone)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // Passing text here keeps the callback's shape the same as for a server
                        // reply, so the caller always receives a message string.
                        yuYueSendIF.yuYueSendResult(false,"网络异常，请稍后再试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("预约result = " + response);
                        try {
                            JSONObject object = new JSONObject(response.replace("\"\"","null"));
                            // msg is read in both branches, so rejections carry the server's own
                            // wording. A missing msg key throws JSONException, and the callback is
                            // then skipped.
                            if (object.getInt("status") == 200) {
                                yuYueSendIF.yuYueSendResult(true,object.getString("msg"));

                            } else {
                                yuYueSendIF.yuYueSendResult(false,object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface YuYueSendIF{
        void yuYueSendResult(boolean ret,String msg);
    }
}
