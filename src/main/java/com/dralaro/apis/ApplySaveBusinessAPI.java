/*
 * Submits an affair's business record. request sends a GET to the saveBusiness endpoint with the
 * business id, status and affair id, plus tag when it is non-empty, and reports the server's bj_bh
 * to ApplySaveBusinessIF. The listener is given back the status value this object was built with,
 * not the reply's status. bj_bh is null on a network error or a non-200 reply.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplySaveBusinessAPI implements INetModel {

    private String access_token;
    private String businessId;
    /**
     * Sent as a request value and echoed back unchanged to the listener.
     */
    private String status;
    private String affairId;
    private String tag;
    private ApplySaveBusinessIF applySaveBusinessIF;

    public ApplySaveBusinessAPI(String access_token, String businessId, String status, String affairId,String tag,ApplySaveBusinessIF applySaveBusinessIF) {
        this.access_token = access_token;
        this.businessId = businessId;
        this.status = status;
        this.affairId = affairId;
        this.tag = tag;
        this.applySaveBusinessIF = applySaveBusinessIF;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/business/saveBusiness";

        // businessId, status and affairId are added without emptiness checks; only tag is
        // optional.
        GetBuilder getBuilder = OkHttpUtils.get().url(url).addHeader("Authorization", access_token).addParams("businessId",businessId).addParams("status",status).addParams("affairId",affairId);

        if(!Utils.isEmpty(tag)){
            getBuilder.addParams("tag",tag);
        }

        getBuilder.build().execute(new StringCallback() {
            // A network error is reported like a non-200 reply, with a null bj_bh.
            @Override
            public void onError(Call call, Exception e, int id) {
                applySaveBusinessIF.getApplySaveBusinessResult(status,null);
            }

            @Override
            public void onResponse(String result, int id) {
                Mlog.d("事项申报提交result = " + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("status") == 200){
                        JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                        // A 200 reply is read for data.bj_bh; if data or that key is missing, the
                        // catch below prints the trace and makes no listener call.
                        String bj_bh= dataJsonObject.getString("bj_bh");
                        applySaveBusinessIF.getApplySaveBusinessResult(status,bj_bh);
                    }else {
                        applySaveBusinessIF.getApplySaveBusinessResult(status,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public interface ApplySaveBusinessIF{
        /**
         * status is the value passed to the constructor; a null bj_bh marks a failed submission.
         */
        void getApplySaveBusinessResult(String status,String bj_bh);
    }
}
