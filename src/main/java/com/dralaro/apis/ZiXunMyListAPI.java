/*
 * Fetches one page of consultation entries from the server and passes the parsed list to a
 * listener. The caller supplies an access token, a page number and a listener to the constructor,
 * then calls request() to send a GET request. The listener receives a success flag, the entries
 * and whether another page follows.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyZiXunBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiXunMyListAPI implements INetModel {
    private String access_token;
    private int pageNum;
    private ZiXunMyListIF ziXunMyListIF;


    /**
     * Listener for the page result; on a failure reported here the list is null and hasNext is
     * false.
     */
    public interface ZiXunMyListIF {
        void ziXunMyListResult(boolean success, List<MyZiXunBean> list, boolean hasNext);
    }

    public ZiXunMyListAPI(String access_token, int pageNum, ZiXunMyListIF ziXunMyListIF) {
        this.access_token = access_token;
        this.pageNum = pageNum;
        this.ziXunMyListIF = ziXunMyListIF;
    }

    @Override
    public void request() {
        // The path is appended directly, so the base URL needs to end with a slash to form a valid
        // address.
        String url = Values.ServiceURL + "api/consultation/getList";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", access_token)
                .addParams("pageNum", pageNum + "" )
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        // A transport failure is reported as unsuccessful with no list.
                        ziXunMyListIF.ziXunMyListResult(false, null, false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("我的咨询result = " + response);
                        // empty string values are turned into JSON null
                        try {
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            int status = object.getInt("status");
                            // Only status 200 counts as success; any other status reports failure
                            // without reading "data".
                            if (status == 200) {
                                JSONObject data = object.getJSONObject("data");
                                // Date fields in the entries are parsed from the year-month-day
                                // hour:minute pattern.
                                Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                // "result" is read as a JSON array string, and the TypeToken keeps
                                // the generic List type so Gson builds MyZiXunBean elements.
                                List<MyZiXunBean> myZiXunBeen = mGson.fromJson(data.getString("result"), new TypeToken<List<MyZiXunBean>>() {}.getType());
                                // The caller can use hasNext to decide whether to request pageNum
                                // + 1.
                                ziXunMyListIF.ziXunMyListResult(true, myZiXunBeen, data.getBoolean("hasNext"));
                            } else {
                                ziXunMyListIF.ziXunMyListResult(false, null, false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }
}
