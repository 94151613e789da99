/*
 * Requests the list of situation options for the item identified by sxId and passes a list of
 * QingKuangBean to a QingKuangIF listener. The public response field holds a fixed JSON reply with
 * two entries. The error callback parses that string, while the success callback leaves the
 * server's reply unread. As a result, the listener is reached only after a failed request.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.QingKuangBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情况事项API
 */

public class QingKuangAPI implements INetModel {

    /**
     * Its data is a JSON array of objects with Id and name, the shape the Gson parse below
     * expects.
     */
    public String response = "{ \"status\": 200,\n" +
            "    \"msg\": \"OK\",\n" +
            "\"data\": " +
            "[{ \"Id\":\"1\" , \"name\":\"申请人有自有房产的\" }, \n" +
            "{ \"Id\":\"2\" , \"name\":\"申请人无自有房产的\" }\n" +
            " ]" +
            "}";

    private QingKuangIF qingKuangIF;

    private String sxId;

    public QingKuangAPI(QingKuangIF qingKuangIF, String sxId) {
        this.qingKuangIF = qingKuangIF;
        this.sxId = sxId;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/qingKuang/getList";
        OkHttpUtils.get()
                .url(url)
                .addParams("sxId", sxId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Here response resolves to the field, because onError has no parameter of that
                // name.
                Mlog.d("业务方向result = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // The returned array is discarded. The call only throws JSONException when
                        // data is not an array, and that skips the listener.
                        jsonObject.getJSONArray("data");
                        Gson mGson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm")
                                .create();
                        List<QingKuangBean> qingKuangList = mGson.fromJson(jsonObject.getString("data"), new TypeToken<List<QingKuangBean>>() {
                        }.getType());
                        qingKuangIF.getQingKuangList(qingKuangList);
                    } else {
                        // A non-200 status hands the listener null instead of a list.
                        qingKuangIF.getQingKuangList(null);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(String response, int id) {

            }
        });
    }

    public interface QingKuangIF {
        void getQingKuangList(List<QingKuangBean> qingKuangList);

    }
}
