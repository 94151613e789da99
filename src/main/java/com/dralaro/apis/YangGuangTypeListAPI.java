/*
 * request() sends a GET to the type-list endpoint, always with type, and delivers the result
 * through YangGuangTypeListIF. On status 200 with a data value that Utils.isEmpty does not reject,
 * Gson maps data to a List<YangGuangTypeBean> and the callback gets (true, list). Any other
 * status, or empty data, gives (false, null). A network error also reports (false, null), so only
 * a JSONException while reading the body leaves the callback uncalled.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.dralaro.values.YangGuangTypeBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the YangGuangTypeBean categories for a given type, optionally under a typeListUrl.
 */
public class YangGuangTypeListAPI implements INetModel {

    private String type;
    private String typeListUrl;
    private YangGuangTypeListAPI.YangGuangTypeListIF yangGuangTypeListIF;

    public YangGuangTypeListAPI(String type, String typeListUrl, YangGuangTypeListAPI.YangGuangTypeListIF yangGuangTypeListIF) {
        this.type = type;
        this.typeListUrl = typeListUrl;
        this.yangGuangTypeListIF = yangGuangTypeListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/sunshine/getTypeList";
        GetBuilder builder = OkHttpUtils.get()
                                        .url(url)
                                        .addParams("type", type);
        // An empty or absent typeListUrl is left out of the query entirely rather than being sent
        // blank.
        if (!Utils.isEmpty(typeListUrl)) {
            builder.addParams("typeListUrl", typeListUrl);
        }

        builder.build()
               .execute(new StringCallback() {

                   @Override
                   public void onError(Call call, Exception e, int id) {

                       e.printStackTrace();
                       // Reporting (false, null) here means the callback fires on transport
                       // failure too, not only after a reply has been parsed.
                       yangGuangTypeListIF.yangGuangTypeListResult(false, null);
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       Mlog.d("阳光政务 分类  result = " + response);
                       try {
                           // Empty string values become null first, e.g. "data":"" turns into
                           // "data":null, before status and data are checked.
                           JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                           if (object.getInt("status") == 200 && !Utils.isEmpty(object.getString("data"))) {

                               Gson mGson = new GsonBuilder()
                                       .setDateFormat("yyyy-MM-dd HH:mm")
                                       .create();
                               // The TypeToken subclass captures List<YangGuangTypeBean>, which
                               // tells Gson the element type of the array.
                               List<YangGuangTypeBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<YangGuangTypeBean>>() {
                               }.getType());
                               yangGuangTypeListIF.yangGuangTypeListResult(true, result);
                           } else {
                               yangGuangTypeListIF.yangGuangTypeListResult(false, null);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }

               });

    }

    public interface YangGuangTypeListIF {
        void yangGuangTypeListResult(boolean ret, List<YangGuangTypeBean> lists);
    }
}
