/*
 * Loads a page of notice items, optionally filtered by keyword, and reports them to a PostListIF
 * listener. The constructor captures the paging values, the keyword and the listener. request()
 * builds a GET without an Authorization header, and the string callback parses the reply into
 * PostBean objects together with hasNext and the server's totalCount.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.PostBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资讯列表
 */

public class PostListAPI implements INetModel {

    private PostListIF postListIF;
    /**
     * Page number and size are ints here and become strings only when added as query parameters,
     * so 2 is sent as "2".
     */
    private int pageNum;
    private int pageSize;
    private String keyword;

    public PostListAPI(int pageNum, int pageSize, String keyword, PostListIF postListIF) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.postListIF = postListIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/affair/getNoticeList";

        GetBuilder getBuilder = OkHttpUtils.get()
                .url(url)
                .addParams("pageNum", "" + pageNum)
                .addParams("pageSize", "" + pageSize);
        // The keyword parameter is left off when it is null or empty, so a request without a
        // search sends only the two paging parameters.
        if (!Utils.isEmpty(keyword)) {
            getBuilder.addParams("keyword", keyword);
        }
        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network error reaches the listener as a failure.
                e.printStackTrace();
                postListIF.postListResult(false, null, false, 0);
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("资讯result = " + response);
                try {
                    // Empty strings are rewritten to null before parsing. Any JSONException,
                    // including one from a missing totalCount, is printed and no callback is made.
                    JSONObject jsonObject = new JSONObject(response.replace("\"\"", "null"));
                    if (jsonObject.getInt("status") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Gson mGson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm")
                                .create();
                        List<PostBean> postBeanList = mGson.fromJson(data.getString("result"), new TypeToken<List<PostBean>>() {
                        }.getType());
                        // Unlike the message API, this passes the parsed list to the listener
                        // without a null check.
                        postListIF.postListResult(true, postBeanList, data.getBoolean("hasNext"), data.getInt("totalCount"));
                    } else {
                        // A non-200 status gives the listener a failure with a zero count, the
                        // same shape as a network error.
                        postListIF.postListResult(false, null, false, 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface PostListIF {
        void postListResult(boolean isSuccess, List<PostBean> postBeans, boolean hasNext, int totalCount);
    }
}
