/*
 * Fetches one page of the complaints the user has filed and passes it to a TouSuMyListIF listener.
 * The constructor only stores the access token, page number and listener. request() sends a GET
 * with the token in the Authorization header, and the callback turns the JSON envelope into a
 * typed list plus the server's hasNext flag.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyTouSuBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的投诉
 *
 */
public class TouSuMyListAPI implements INetModel {

    private String access_token; //身份标识
    private int pageNum; //页码
    /**
     * The only channel for the result, because the HTTP call completes after request() has
     * returned.
     */
    private TouSuMyListIF touSuMyListIF;

    public TouSuMyListAPI(String access_token, int pageNum, TouSuMyListIF touSuMyListIF){
        this.access_token = access_token;
        this.pageNum = pageNum;
        this.touSuMyListIF = touSuMyListIF;
    }

    /**
     * Fetches one page of the user's complaints with a GET request. A network error reports
     * failure; a JSONException ends with no callback to the listener.
     */
    @Override
    public void request() {
        // Relies on Values.ServiceURL ending in a slash, since the relative path is joined with no
        // separator.
        String url = Values.ServiceURL + "api/complaint/getList";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", access_token)
                .addParams("pageNum", pageNum + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                touSuMyListIF.touSuMyListResult(false, null, false);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("我的投诉result = " + response);
                // Empty-string values become JSON null before parsing, so an empty field reaches
                // Gson as null instead of "".
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status 200 counts as success; any other number takes the failure branch
                    // with a null list.
                    if(object.getInt("status") == 200){
                        JSONObject data = object.getJSONObject("data");

                        // Dates in MyTouSuBean must match this minute-precision pattern to be
                        // parsed.
                        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        // The list is read from data.result, and the TypeToken supplies the
                        // element type MyTouSuBean to Gson.
                        List<MyTouSuBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<MyTouSuBean>>(){}.getType());
                        touSuMyListIF.touSuMyListResult(true, result, data.getBoolean("hasNext"));
                    }else{
                        touSuMyListIF.touSuMyListResult(false, null, false);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * A successful call may still deliver an empty list; a failed one always delivers null and
     * hasNext false.
     */
    public interface TouSuMyListIF{
        void touSuMyListResult(boolean isSuccess, List<MyTouSuBean> result, boolean hasNext);
    }
}
