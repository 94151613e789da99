/*
 * Supplies a list of CardTypeBean entries to the WenHuaIF callback. The public response field
 * holds a fixed JSON envelope with status 200 and eight entries keyed Id and name. request() sends
 * a GET to the card-type list endpoint. The list the callback receives is parsed from that field
 * inside onError. Because the field is public, replacing its text before a request changes what
 * the callback is given.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.CardTypeBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class WenHuaAPI implements INetModel {

    /**
     * Public and reassignable, and read only when the HTTP callback fires, so it must be set by
     * then.
     */
    public WenHuaIF wenHuaIF;
    /**
     * Fixed envelope in the status/msg/data shape that the parsing in onError expects; data is an
     * array, so Gson maps it to a List<CardTypeBean>.
     */
    public String response = "{\n" +
            "    \"status\": 200,\n" +
            "    \"msg\": \"OK\",\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"Id\": \"1\",\n" +
            "            \"name\": \"文盲(半文盲)\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"2\",\n" +
            "            \"name\": \"小学\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"3\",\n" +
            "            \"name\": \"初中\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"4\",\n" +
            "            \"name\": \"高中(中专)\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"5\",\n" +
            "            \"name\": \"大专\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"6\",\n" +
            "            \"name\": \"本科\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"7\",\n" +
            "            \"name\": \"硕士\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"Id\": \"8\",\n" +
            "            \"name\": \"博士\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    public WenHuaAPI(WenHuaAPI.WenHuaIF wenHuaIF) {

        this.wenHuaIF = wenHuaIF;
    }

    @Override
    public void request() {

        String url = Values.ServiceURL + "api/cardType/getList";
        OkHttpUtils.get()
                .url(url)
                .build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // Falls back to the built-in list held in the response field
                        Mlog.d("证件类型result = " + response);

                        try {
                            // Here response resolves to the outer field, since onError has no
                            // parameter of that name.
                            JSONObject object = new JSONObject(response);
                            // With status 200 the callback gets the mapped list; any other status
                            // gives it null. A JSONException from malformed field text is only
                            // printed, leaving the callback uncalled.
                            if (object.getInt("status") == 200) {

                                object.getJSONArray("data");


                                Gson mGson = new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();
                                // getString on the data key yields the array's JSON text. The
                                // anonymous TypeToken subclass carries the generic type
                                // List<CardTypeBean>, which a plain class literal cannot express.
                                List<CardTypeBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<CardTypeBean>>() {
                                }.getType());

                                wenHuaIF.getWenHuaList(result);

                            } else {
                                wenHuaIF.getWenHuaList(null);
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

    public interface WenHuaIF {
        void getWenHuaList(List<CardTypeBean> results);
    }
}
