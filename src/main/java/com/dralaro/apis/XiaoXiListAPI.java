/*
 * Requests one page of the user's messages. request() sends a GET to the message endpoint with the
 * access token in the Authorization header and pageNum as a query parameter. onResponse logs the
 * body, rewrites empty strings to null, and, when status is 200, reads data as a JSON object.
 * Network and JSON failures are printed. XiaoXiListIF declares a result made of a success flag, a
 * MyZiXunBean list and hasNext.
 */
package com.dralaro.apis;

import com.google.gson.GsonBuilder;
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

public class XiaoXiListAPI implements INetModel {

    /**
     * Sent verbatim as the Authorization header value, so any scheme prefix must already be part
     * of this string.
     */
    private String access_token;
    /**
     * Page index sent as text through concatenation, e.g. 2 becomes pageNum=2.
     */
    private int pageNum;
    private XiaoXiListAPI.XiaoXiListIF xiaoXiListIF;

    public XiaoXiListAPI(String access_token,int pageNum,XiaoXiListAPI.XiaoXiListIF xiaoXiListIF) {
        this.access_token = access_token;
        this.pageNum=pageNum;
        this.xiaoXiListIF=xiaoXiListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/user/getMessage";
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
                        Mlog.d("消息result = " + response);
                        try {
                            // Every "" pair in the body becomes null before parsing, so a field
                            // such as "title":"" reads as JSON null.
                            JSONObject object = new JSONObject(response.replace("\"\"","null"));
                            if (object.getInt("status") == 200) {

                                // Throws JSONException, caught below, when data is absent or is
                                // not a JSON object.
                                object.getJSONObject("data");

                                new GsonBuilder()
                                        .setDateFormat("yyyy-MM-dd HH:mm")
                                        .create();

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public interface XiaoXiListIF{
        void xiaoXiListResult(boolean ret,List<MyZiXunBean> lists,boolean hasNext);
    }
}
