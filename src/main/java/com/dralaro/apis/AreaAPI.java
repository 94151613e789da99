/*
 * Loads a list of districts from the getList endpoint, filtered by any non-empty parent id, area
 * type and keyword, and passes it to AreaAPIIF. On a 200 reply the list is parsed, sorted by its
 * numeric sort value and reported with isSuccess true. A non-200 reply reports false with null.
 * Network errors and JSON errors only print a stack trace, so the listener gets no call in those
 * cases.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.AreaBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AreaAPI implements INetModel {

    private AreaAPIIF areaAPIIF;

    private String parentId;
    private String areaType;
    private String keyword;

    public AreaAPI(String parentId, String areaType, String keyword, AreaAPIIF areaAPIIF) {
        this.areaAPIIF = areaAPIIF;
        this.parentId = parentId;
        this.areaType = areaType;
        this.keyword = keyword;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/district/getList";

        // No Authorization header is added. Each filter is sent only when Utils.isEmpty rejects
        // it, so with none set the request carries no query values.
        GetBuilder getBuilder = OkHttpUtils.get().url(url);


        if(!Utils.isEmpty(parentId)){
            getBuilder.addParams("parentId",parentId);
        }

        if(!Utils.isEmpty(areaType)){
            getBuilder.addParams("areaType",areaType);
        }

        if(!Utils.isEmpty(keyword)){
            getBuilder.addParams("keyword",keyword);
        }

        getBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the trace is printed; AreaAPIIF is not called on a network error.
                e.printStackTrace();
            }

            @Override
            public void onResponse(String result, int id) {
                Mlog.d("定位result = " + result);
                try {
                    // Empty string literals become JSON null first, so an AreaBean field sent as
                    // "" arrives as null.
                    JSONObject jsonObject = new JSONObject(result.replace("\"\"","null"));
                    if(jsonObject.getInt("status") == 200){
                        JSONArray dataJSONArray = jsonObject.getJSONArray("data");
                        // Gson maps the data array onto AreaBean objects; the date format only
                        // matters for Date fields.
                        Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                        List<AreaBean> areaBeans = mGson.fromJson(dataJSONArray.toString(), new TypeToken<List<AreaBean>>(){
                        }.getType());

                        // Sorts ascending by the numeric value of sort, so "10", "2", "1" order as
                        // 1, 2, 10, not as text would (1, 10, 2). A null or non-numeric sort stops
                        // the sorting, and the list is passed on in the server's order.
                        if(areaBeans != null && areaBeans.size()>0){
                            try {
                                Collections.sort(areaBeans, new Comparator<AreaBean>() {
                                    @Override
                                    public int compare(AreaBean areaBean, AreaBean otherBean) {
                                        // Ties return 0, and Collections.sort is stable, so areas
                                        // with the same sort value keep their server order. Each
                                        // comparison parses both strings again.
                                        return Integer.parseInt(areaBean.getSort()) > Integer.parseInt(otherBean.getSort()) ? 1 : Integer.parseInt(areaBean.getSort()) == Integer.parseInt(otherBean.getSort()) ? 0 : -1;
                                    }
                                });
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        // An empty list skips the sort and is still reported with isSuccess true.
                        areaAPIIF.getAreaResult(true,areaBeans);
                    }else {
                        areaAPIIF.getAreaResult(false,null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回调接口
     */
    public interface AreaAPIIF{
        /**
         * areaBeans is null whenever isSuccess is false; on success it can be empty.
         */
        void getAreaResult(boolean isSuccess, List<AreaBean> areaBeans);
    }
}
