/*
 * Fetches one page of the signed-in user's messages with an authorized GET and passes the parsed
 * result to a listener. The constructor stores the page values, the user whose access token goes
 * into the Authorization header, and the listener. request() sends the call, and the string
 * callback turns the reply into a list of MsgReindBean plus a hasNext flag. Results arrive only
 * through the MsgRemindingIF callback, and a reply that fails to parse produces no callback at
 * all.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MsgReindBean;
import com.dralaro.values.UserInfo;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息提醒API
 */

public class MessageRemindingAPI implements INetModel {
    /**
     * Supplies the access token that request() reads, so it must be non-null before request()
     * runs.
     */
    private UserInfo userInfo;
    /**
     * Page number and size are kept as strings and sent unchanged as query parameters.
     */
    private String pageNum;
    private String pageSize;
    private MsgRemindingIF msgRemindingIF;

    public MessageRemindingAPI(String pageNum, String pageSize, UserInfo userInfo, MsgRemindingIF msgRemindingIF) {
        this.msgRemindingIF = msgRemindingIF;
        this.pageSize = pageSize;
        this.pageNum = pageNum;
        this.userInfo = userInfo;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/getMessage";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", userInfo.getAccess_token())
                .addParams("pageNum", pageNum)
                .addParams("pageSize", pageSize)
                .build().execute(new StringCallback() {

            // A network error reports false to the listener.
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                msgRemindingIF.getMsgResult(false, null, false);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("消息result = " + response);
                try {
                    // Every pair of adjacent double quotes is replaced with null before parsing,
                    // so a field such as "title":"" reads as a JSON null. A malformed reply, or a
                    // missing status, data, result or hasNext, throws JSONException; that
                    // exception is only printed, so the listener hears nothing.
                    JSONObject jsonObject = new JSONObject(response.replace("\"\"", "null"));
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Date fields in the beans are read with the minute-precision pattern
                        // yyyy-MM-dd HH:mm.
                        Gson mGson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm")
                                .create();

                        List<MsgReindBean> msgReindBeenLists = mGson.fromJson(data.getString("result"), new TypeToken<List<MsgReindBean>>() {
                        }.getType());
                        // An empty page reports true with its empty list; a null list produces no
                        // callback, and a non-200 status reports false.
                        if (msgReindBeenLists != null) {
                            // hasNext is read from the same data object as the list and tells the
                            // caller whether another page can be requested.
                            msgRemindingIF.getMsgResult(true, msgReindBeenLists, data.getBoolean("hasNext"));

                        }
                    } else {
                        msgRemindingIF.getMsgResult(false, null, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * isSuccess is true only together with a list; on false the list is null and hasNext is false.
     */
    public interface MsgRemindingIF {
        void getMsgResult(boolean isSuccess, List<MsgReindBean> msgReindBeanlist, boolean hasNext);
    }
}
