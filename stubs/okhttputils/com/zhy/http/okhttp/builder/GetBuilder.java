// Stand-in for the okhttputils library: GET request, params go into the query string.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private Map<String, String> params = new LinkedHashMap<String, String>();

    /** A null value leaves the parameter out. */
    public GetBuilder addParams(String key, String val) {
        if (key != null && val != null) {
            params.put(key, val);
        }
        return this;
    }

    @Override
    public Request buildRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            urlBuilder.addQueryParameter(e.getKey(), e.getValue());
        }
        return newRequestBuilder().url(urlBuilder.build()).get().build();
    }
}
