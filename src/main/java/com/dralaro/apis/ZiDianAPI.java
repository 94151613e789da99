/*
 * Fetches dictionary entries for one codeTypeId. The constructor stores the token, the id and the
 * callback, and logs the endpoint path and the id. request() sends an authorized GET to the dict
 * endpoint. With status 200 and a data value that Utils.isEmpty does not reject, data is mapped to
 * a List<ZiDianBean> and reported as (true, list). Other statuses, empty data and network errors
 * all report (false, null), and only a JSONException is printed without calling ZiDianIF.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.dralaro.values.ZiDianBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiDianAPI implements INetModel {

    private String codeTypeId;
    private String access_token;
    private ZiDianAPI.ZiDianIF ziDianIF;

    public ZiDianAPI(String access_token, String codeTypeId, ZiDianAPI.ZiDianIF ziDianIF) {
        this.access_token = access_token;
        this.codeTypeId = codeTypeId;
        this.ziDianIF = ziDianIF;

        // Logs only the relative path, without Values.ServiceURL, so the full request URL does not
        // appear here.
        Mlog.d("字典url" + "api/dict/getDict");
        Mlog.d("codeTypeId" + codeTypeId);
    }

    @Override
    public void request() {

        String url = Values.ServiceURL + "api/dict/getDict";
        // String concatenation turns a null codeTypeId into the text null, so the parameter is
        // always present; e.g. 12 is sent as codeTypeId=12.
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", access_token)
                .addParams("codeTypeId", "" + codeTypeId)
                .build()

                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // No stack trace is printed on this path; the false flag is the only sign
                        // of a network failure.
                        ziDianIF.getZiDianList(false, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("字典  result = " + response);
                        try {
                            // Empty strings are rewritten to null, e.g. "data":"" becomes
                            // "data":null, before the status and data checks run.
                            JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                            if (object.getInt("status") == 200 && !Utils.isEmpty(object.getString("data"))) {

                                Gson mGson = new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                List<ZiDianBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<ZiDianBean>>() {
                                }.getType());
                                ziDianIF.getZiDianList(true, result);

                            } else {
                                ziDianIF.getZiDianList(false, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                });

    }

    public interface ZiDianIF {
        void getZiDianList(boolean ret, List<ZiDianBean> lists);
    }
}
