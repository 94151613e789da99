/*
 * Fetches the applicant form prepared before an affair is started. request sends a GET to the
 * beforeExecute endpoint with the affair id and, when present, the business id, then hands the
 * parsed ShenQingBiaoGeBean to ApplyBeforeStartIF. Network errors, non-200 statuses and JSON
 * errors all call the listener with null, so a null form is the only failure signal.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.ShenQingBiaoGeBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyBeforeStartAPI implements INetModel {

    private String access_token;
    private String affairId;
    private String businessId;
    private ApplyBeforeStartIF applyBeforeStartIF;

    public ApplyBeforeStartAPI(String access_token, String affairId, String businessId, ApplyBeforeStartIF applyBeforeStartIF) {
        this.access_token = access_token;
        this.affairId = affairId;
        this.businessId = businessId;
        this.applyBeforeStartIF = applyBeforeStartIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/business/beforeExecute";

        // affairId is always sent; businessId is sent only when Utils.isEmpty rejects it.
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addHeader("Authorization", access_token).addParams("affairId", affairId);
        if(!Utils.isEmpty(businessId)){
            getBuilder.addParams("businessId", businessId);
        }

        getBuilder.build().execute(new StringCallback() {
            // A network error is reported like a non-200 reply, with a null bean.
            @Override
            public void onError(Call call, Exception e, int id) {
                applyBeforeStartIF.applybeforeStart(null);
            }

            @Override
            public void onResponse(String result, int id) {
                Mlog.d("办事result = " + result);
                try {
                    // Every empty string literal in the raw text becomes JSON null before parsing,
                    // so a reply field "name":"" reaches the bean as null rather than as an empty
                    // string.
                    JSONObject jsonObject = new JSONObject(result.replace("\"\"","null"));
                    if(jsonObject.getInt("status") == 200){

                        JSONObject data = jsonObject.getJSONObject("data");

                        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

                        // The form object is taken as text and parsed by Gson; the date format
                        // only affects Date fields of the bean.
                        ShenQingBiaoGeBean form = mGson.fromJson(data.getString("form"), new TypeToken<ShenQingBiaoGeBean>(){
                        }.getType());

                       applyBeforeStartIF.applybeforeStart(form);

                    }else {
                        applyBeforeStartIF.applybeforeStart(null);
                    }
                } catch (JSONException e) {
                    applyBeforeStartIF.applybeforeStart(null);
                    e.printStackTrace();
                }
            }
        });
    }

    public interface ApplyBeforeStartIF{
        /**
         * form is null on every failure path, and on success it holds the parsed data.form.
         */
        void applybeforeStart(ShenQingBiaoGeBean form);
    }
}
