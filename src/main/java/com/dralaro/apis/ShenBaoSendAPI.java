/*
 * Sends a form's field values as a JSON body in a POST that carries the user's token in the
 * Authorization header. request() first calls setData to flatten the BiaoGeBean rows into one JSON
 * object keyed by property code. It then appends the item, business, form, status and optional tag
 * identifiers to the URL as query parameters. The success flag, together with the server's msg
 * text or a fixed network message, is passed to the ShenBaoSendIF listener.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.BiaoGeBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 递交保存草稿
 */

public class ShenBaoSendAPI implements INetModel {
    private String access_token;
    private String sxId;
    private String businessId;
    private String formId;
    private String status;
    /**
     * These are the rows of the form. Rows for which isAdd() is true are left out of the body, and
     * the list must be non-null because setData iterates it directly.
     */
    private List<BiaoGeBean> biaoGeBeanList;
    private ShenBaoSendIF shenBaoSendIF;
    private String tag;

    public ShenBaoSendAPI(String access_token, String sxId, String businessId, String formId, String status, List<BiaoGeBean> biaoGeBeanList, ShenBaoSendIF shenBaoSendIF, String tag) {
        this.access_token = access_token;
        this.sxId = sxId;
        this.businessId = businessId;
        this.formId = formId;
        this.status = status;
        this.biaoGeBeanList = biaoGeBeanList;
        this.shenBaoSendIF = shenBaoSendIF;
        this.tag = tag;
    }

    @Override
    public void request() {
        String url = Values.ServiceURL + "api/business/saveForm?";
        JSONObject caiLiaobject = new JSONObject();
        setData(caiLiaobject);
        // The base URL already ends in ?, so the first parameter needs no &. With sxId 5 and
        // businessId 7, the URL continues ?affairId=5&businessId=7&formId=...&status=....
        url += "affairId=" + sxId;
        url += "&businessId=" + businessId;
        url += "&formId=" + formId;
        url += "&status=" + status;
        // A null or empty tag adds nothing to the URL.
        if (!Utils.isEmpty(tag)) {
            url += "&tag=" + tag;
        }
        OkHttpUtils.postString()
                .url(url)
                .content(caiLiaobject.toString())
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", access_token)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception is not printed; the listener only receives a fixed retry message.
                shenBaoSendIF.shenBaoSendResult(false, "网络异常，请稍后再试");
            }

            @Override
            public void onResponse(String response, int id) {
                Mlog.d("填报表单提交response = " + response);
                try {
                    // Any exception while parsing, including one from a missing msg, is caught
                    // below and leaves the listener uncalled.
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        shenBaoSendIF.shenBaoSendResult(true, jsonObject.getString("msg"));
                    } else {
                        shenBaoSendIF.shenBaoSendResult(false, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Adds one key per included row to the given object. A later row with the same property code
     * overwrites an earlier one, because JSONObject.put replaces existing values.
     */
    private void setData(JSONObject caiLiaobject) {
        for (BiaoGeBean biaoGeBean : biaoGeBeanList) {
            if (!biaoGeBean.isAdd()) {
                try {
                    int ptype = biaoGeBean.getPropertyType();
                    // Types 0, 1 and 2 all store the value's toString(), so a value of 12 is sent
                    // as the string "12". getPropertyValue() must be non-null for these types, and
                    // rows of any other type outside 0 to 3 add nothing.
                    if (ptype == 0 || ptype == 1) {
                        caiLiaobject.put(biaoGeBean.getPropertyCode(), biaoGeBean.getPropertyValue().toString());
                    } else if (ptype == 2) {
                        caiLiaobject.put(biaoGeBean.getPropertyCode(), biaoGeBean.getPropertyValue().toString());
                    } else if (ptype == 3) {
                        //明细表
                        JSONArray jsonArray = new JSONArray();
                        // Each child map becomes one JSON object in the array, with every key and
                        // value copied. A null or empty child list writes no key at all for that
                        // row.
                        List<HashMap<String, String>> childListData = biaoGeBean.getChildListData();
                        if (childListData != null && childListData.size() != 0) {
                            for (HashMap<String, String> data : childListData) {
                                JSONObject childJson = new JSONObject();
                                Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();
                                while (iterator.hasNext()) {
                                    Map.Entry<String, String> entry = iterator.next();
                                    childJson.put(entry.getKey(), entry.getValue());
                                }
                                jsonArray.put(childJson);
                            }
                            caiLiaobject.put(biaoGeBean.getPropertyCode(), jsonArray);
                        }
                    }
                } catch (JSONException e) {
                    // The catch sits inside the loop, so a row that fails is skipped while later
                    // rows are still added.
                    e.printStackTrace();
                }
            }

        }
    }

    public interface ShenBaoSendIF {
        void shenBaoSendResult(boolean isSuccess, String msg);
    }
}
