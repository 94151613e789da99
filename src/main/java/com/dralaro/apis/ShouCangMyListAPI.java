/*
 * Fetches one page of the user's favourites and hands it to a ShouCangMyListIF listener. The
 * constructor stores the token, page number and listener. request() then sends an asynchronous GET
 * through OkHttpUtils, and its StringCallback parses the reply. On success the listener gets the
 * parsed list and the server's hasNext flag; on failure it gets false, null, false.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyShouCangBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取我的收藏
 *
 */
public class ShouCangMyListAPI implements INetModel{

    private String access_token; //身份标识
    private int pageNum; //页码
    /**
     * Receives the outcome from the callback, not from request(), which returns before the reply
     * arrives.
     */
    private ShouCangMyListIF shouCangMyListIF;

    public ShouCangMyListAPI(String access_token, int pageNum, ShouCangMyListIF shouCangMyListIF){
        this.access_token = access_token;
        this.pageNum = pageNum;
        this.shouCangMyListIF = shouCangMyListIF;
    }

    /**
     * Fetches one page of favourites with a GET request and passes the parsed list to the
     * listener. A network error reports failure; a JSONException ends with no listener call.
     */
    @Override
    public void request() {
        // The path is appended straight to Values.ServiceURL, so that base needs a trailing slash
        // for the URL to be valid.
        String url = Values.ServiceURL + "api/enshrine/getList";
        OkHttpUtils.get().url(url)
                .addHeader("Authorization", access_token)
                .addParams("pageNum", pageNum + "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                shouCangMyListIF.shouCangListResult(false, null, false);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("我的收藏result = " + response);
                // Every pair of adjacent double quotes becomes the literal null, so a value such
                // as "msg":"" parses as JSON null rather than an empty string.
                response = response.replace("\"\"", "null");
                try {
                    JSONObject object = new JSONObject(response);
                    // getInt throws if status is absent, which sends control to the catch block
                    // below.
                    if(object.getInt("status") == 200){
                        JSONObject data = object.getJSONObject("data");

                        // Date fields in MyShouCangBean are read with this minute-precision
                        // pattern.
                        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        // The anonymous TypeToken subclass keeps the generic List<MyShouCangBean>
                        // type, which a plain class literal would lose to erasure.
                        List<MyShouCangBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<MyShouCangBean>>(){}.getType());
                        shouCangMyListIF.shouCangListResult(true, result, data.getBoolean("hasNext"));
                    }else{
                        shouCangMyListIF.shouCangListResult(false, null, false);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * On both failure paths the list is null and hasNext is false.
     */
    public interface ShouCangMyListIF{
        void shouCangListResult(boolean isSuccess, List<MyShouCangBean> result, boolean hasNext);
    }
}
