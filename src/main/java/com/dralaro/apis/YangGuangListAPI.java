/*
 * Loads a list of YangGuangBean items for one affairListUrl, optionally narrowed by organization
 * and type. request() builds a GET on the detail-list endpoint, adds the optional filters, and
 * hands the parsed list to YangGuangListIF. The callback receives either (true, list, false) or
 * (false, null, false), so hasNext is always false from this class. Network errors and
 * JSONExceptions are only printed and leave the callback uncalled.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.dralaro.values.YangGuangBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class YangGuangListAPI implements INetModel {

    private String affairListUrl;
    private String organizationId;
    private String typeId;
    private YangGuangListAPI.YangGuangListIF yangGuangListIF;

    public YangGuangListAPI(String affairListUrl, String organizationId, String typeId, YangGuangListAPI.YangGuangListIF yangGuangListIF) {
        this.affairListUrl = affairListUrl;
        this.organizationId = organizationId;
        this.typeId = typeId;
        this.yangGuangListIF = yangGuangListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/sunshine/getDetailList";
        // affairListUrl is added unconditionally, even when empty, unlike the two optional filters
        // below.
        GetBuilder builder = OkHttpUtils.get()
                .url(url)
                .addParams("affairListUrl", affairListUrl);

        // When Utils.isEmpty accepts organizationId, the request carries no organizationId
        // parameter at all rather than a blank one; typeId is handled the same way.
        if (!Utils.isEmpty(organizationId)) {
            builder.addParams("organizationId", organizationId);
        }
        if (!Utils.isEmpty(typeId)) {
            builder.addParams("typeId", typeId);
        }

        builder.build()
               .execute(new StringCallback() {

                   @Override
                   public void onError(Call call, Exception e, int id) {

                       e.printStackTrace();
                   }

                   @Override
                   public void onResponse(String response, int id) {
                       Mlog.d("阳光政务 result = " + response);
                       try {
                           JSONObject object = new JSONObject(response.replace("\"\"", "null"));
                           // Success needs both status 200 and a data value that Utils.isEmpty
                           // does not reject. A missing data key makes getString throw
                           // JSONException, which the catch only prints.
                           if (object.getInt("status") == 200 && !Utils.isEmpty(object.getString("data"))) {
                               Gson mGson = new GsonBuilder()
                                       .setDateFormat("yyyy-MM-dd HH:mm")
                                       .create();
                               List<YangGuangBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<YangGuangBean>>() {
                               }.getType());
                               // data is mapped as one whole list and no paging field is read, so
                               // false is passed for hasNext.
                               yangGuangListIF.yangGuangListResult(true, result, false);
                           } else {
                               yangGuangListIF.yangGuangListResult(false, null, false);
                           }
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }
                   }

               });

    }

    public interface YangGuangListIF {
        void yangGuangListResult(boolean ret, List<YangGuangBean> lists, boolean hasNext);
    }
}
