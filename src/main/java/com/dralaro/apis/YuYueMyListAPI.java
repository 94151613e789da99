/*
 * Requests one page of the user's appointments. request() sends a GET with the token as the
 * Authorization header and pageNum as a query parameter, then reports to YuYueMyListIF. On status
 * 200 the data object supplies both the page, under result, mapped to MyYuYueBean entries, and a
 * hasNext flag that is passed through unchanged. Other statuses report (false, null, false). A
 * network error or a JSONException is only printed, and the callback is not called.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyYuYueBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YuYueMyListAPI implements INetModel {

    private String access_token;
    /**
     * Converted to text for the query, e.g. 1 is sent as pageNum=1.
     */
    private int pageNum;
    private YuYueMyListAPI.YuYueMyListIF yuYueMyListIF;

    public YuYueMyListAPI(String access_token,int pageNum,YuYueMyListAPI.YuYueMyListIF yuYueMyListIF) {
        this.access_token = access_token;
        this.pageNum=pageNum;
        this.yuYueMyListIF=yuYueMyListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/appointment/getList";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization",access_token)
                .addParams("pageNum",""+pageNum)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("我的预约result = " + response);
                        try {
                            // Empty strings become null, e.g. "note":"" reads as "note":null, so
                            // Gson leaves such bean fields null rather than empty.
                            JSONObject object = new JSONObject(response.replace("\"\"","null"));
                            if (object.getInt("status") == 200) {
                                JSONObject data=object.getJSONObject("data");
                                Gson mGson = new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                // The entries sit under data.result rather than directly under
                                // data; a missing result key throws JSONException before any
                                // callback runs.
                                List<MyYuYueBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<MyYuYueBean>>() {
                                }.getType());
                                // hasNext is read only after the list has been mapped. If it is
                                // missing, getBoolean throws JSONException and the callback is
                                // skipped even though the list parsed.
                                yuYueMyListIF.yuYueMyListResult(true,result,data.getBoolean("hasNext"));
                            } else {
                                yuYueMyListIF.yuYueMyListResult(false,null,false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface YuYueMyListIF{
        void yuYueMyListResult(boolean ret,List<MyYuYueBean> lists,boolean hasNext);
    }
}
