/*
 * Fetches one page from getList with an authorized GET and hands the parsed beans to
 * ShenQingMyListIF. Empty-string values in the reply are turned into null before parsing. Then
 * data.result is mapped with Gson into MyShenQingBean objects, and data.hasNext tells the caller
 * whether another page exists.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyShenQingBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenQingMyListAPI implements INetModel {
    /**
     * Sent as the pageNum query parameter by string concatenation, so 3 becomes "3".
     */
    private int pageNum;
    private String access_token;
    private ShenQingMyListIF shenQingMyListIF;

    public ShenQingMyListAPI(String access_token, int pageNum, ShenQingMyListIF shenQingMyListIF) {
        this.access_token = access_token;
        this.pageNum = pageNum;
        this.shenQingMyListIF = shenQingMyListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/business/getList";

        OkHttpUtils
                .get()
                .url(url)
                .addHeader("Authorization", access_token)
                .addParams("pageNum", pageNum + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        shenQingMyListIF.shenQingMyListResult(false, null, false);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("我的申请result = " + response);
                        try {
                            // Every pair of adjacent double quotes is replaced, so "x":"" reaches
                            // the parser as "x":null.
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            if (object.getInt("status") == 200) {
                                JSONObject data = object.getJSONObject("data");
                                // The date format lets Gson fill Date fields of MyShenQingBean
                                // from strings of the pattern yyyy-MM-dd HH:mm.
                                Gson mGson = new GsonBuilder()
                                         .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                // getString returns the result array as JSON text for Gson. The
                                // TypeToken keeps the element type, so the list holds
                                // MyShenQingBean objects rather than maps.
                                List<MyShenQingBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<MyShenQingBean>>() {
                                }.getType());
                                // hasNext is read only after the list parses. If the key is
                                // missing, a JSONException is thrown, and the listener is not
                                // called.
                                shenQingMyListIF.shenQingMyListResult(true, result, data.getBoolean("hasNext"));
                            } else {
                                // A non-200 status, like a network error, reports failure with a
                                // null list and hasNext false. JSON parse errors never call the
                                // listener.
                                shenQingMyListIF.shenQingMyListResult(false, null, false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public interface ShenQingMyListIF {
        public void shenQingMyListResult(boolean isSuccess, List<MyShenQingBean> myShenQingBeans, boolean hasNext);
    }
}
