/*
 * Fetches the bookable times for one affair. request() sends an authorized GET with affairId to
 * the appointment-time endpoint and passes the outcome to YuYueDateIF. On status 200, the times
 * array nested inside the data object is mapped to a List<DateBean> and reported as (true, list);
 * other statuses report (false, null). A network error or a JSONException is only printed, so the
 * callback is not called in those cases.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.DateBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YuYueDateAPI implements INetModel {

    private String access_token;
    private String affairId;
    private YuYueDateAPI.YuYueDateIF yuYueDateIF;

    public YuYueDateAPI(String access_token,String affairId,YuYueDateAPI.YuYueDateIF yuYueDateIF) {
        this.access_token = access_token;
        this.affairId=affairId;
        this.yuYueDateIF=yuYueDateIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/appointment/getAppointmentTime";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization",access_token)
                .addParams("affairId",affairId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("预约时间result = " + response);
                        try {
                            // Adjacent quote pairs become null, e.g. "label":"" reads as
                            // "label":null, so Gson leaves such fields null rather than empty.
                            JSONObject object = new JSONObject(response.replace("\"\"","null"));
                            if (object.getInt("status") == 200) {
                                // Here data is an object and the entries sit one level deeper
                                // under times. getJSONObject throws JSONException if data is null
                                // or missing, and the callback is then skipped.
                                JSONObject data=object.getJSONObject("data");
                                // Any Date fields in DateBean are parsed with the pattern
                                // yyyy-MM-dd HH:mm; a value in another layout makes Gson throw an
                                // exception that this catch does not handle.
                                Gson mGson = new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                List<DateBean> result = mGson.fromJson(data.getString("times"), new TypeToken<List<DateBean>>() {
                                }.getType());
                                yuYueDateIF.yuYueResult(true,result);
                            } else {
                                yuYueDateIF.yuYueResult(false,null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface YuYueDateIF{
        void yuYueResult(boolean ret,List<DateBean> dates);
    }
}
