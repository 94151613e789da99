/*
 * Starts handling an affair on the server: request posts the affair id, the optional business,
 * tag, hasTags and form id values, and any filled-in applicant form fields to the startExecute
 * endpoint, then routes the JSON reply to one of two listeners. When the reply's data has no
 * hasTags value, the material file list, the forms and, for intent types 1 and 2, the saved file
 * list go to ShenBaoCaiLiaoIF together with the server's business id. Otherwise the parsed tag
 * list goes to APPlyTagMapListIF. Network errors, non-200 statuses and JSON errors reach
 * ShenBaoCaiLiaoIF with isSuccess false and null lists. The fields are set at construction and
 * read only when request runs.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.CaiLiaofileBean;
import com.dralaro.values.QingKuangBean;
import com.dralaro.values.ShenQingBiaoGeBean;
import com.dralaro.values.Values;
import com.dralaro.values.fileSaveBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class APPlyStartExecuteAPI implements INetModel {

    /**
     * Sent unchanged as the Authorization header value; no prefix is added here.
     */
    private String access_token;
    /**
     * Optional business id sent with the request, only when Utils.isEmpty rejects it. The reply
     * carries its own business id, and that one is what the listeners receive.
     */
    private String businessId;
    /**
     * Forwarded as the hasTags form value when non-empty. It does not decide how the reply is
     * parsed; that depends on the reply's own data.hasTags.
     */
    private String hasTags;
    private String affairId;
    private String tag;
    /**
     * Decides whether fileSaveList is parsed from the reply: 1 and 2 parse it, and any other value
     * passes null in its place.
     */
    private int intentType;
    /**
     * Receives the material lists on success and the failure reports.
     */
    private ShenBaoCaiLiaoIF shenBaoCaiLiaoIF;
    private String formId;
    /**
     * Applicant form whose non-empty fields are each added as a form value; null means no
     * applicant fields are sent.
     */
    private ShenQingBiaoGeBean shenQingBiaoGeBean;
    /**
     * Receives the tag list when the reply's data has a hasTags value.
     */
    private APPlyTagMapListIF apPlyTagMapListIF;

    /**
     * Only this constructor sets formId and the applicant form bean. hasTags and tag stay null, so
     * they are never sent.
     */
    public APPlyStartExecuteAPI(String access_token, int intentType, ShenQingBiaoGeBean shenQingBiaoGeBean, String businessId, String formId, String affairId, ShenBaoCaiLiaoIF shenBaoCaiLiaoIF, APPlyTagMapListIF apPlyTagMapListIF) {
        this.access_token = access_token;
        this.intentType = intentType;
        this.shenQingBiaoGeBean = shenQingBiaoGeBean;
        this.businessId = businessId;
        this.formId = formId;
        this.affairId = affairId;
        this.shenBaoCaiLiaoIF = shenBaoCaiLiaoIF;
        this.apPlyTagMapListIF = apPlyTagMapListIF;
    }

    /**
     * Takes businessId before hasTags and tag after affairId, and has no tag-list listener
     * parameter; the four values are logged on construction.
     */
    public APPlyStartExecuteAPI(String access_token, int intentType, String businessId, String hasTags, String affairId, String tag, ShenBaoCaiLiaoIF shenBaoCaiLiaoIF) {
        this.access_token = access_token;
        this.intentType = intentType;
        this.businessId = businessId;
        this.hasTags = hasTags;
        this.affairId = affairId;
        this.tag = tag;
        Mlog.d("businessId",businessId);
        Mlog.d("hasTags",hasTags);
        Mlog.d("affairId",affairId);
        Mlog.d("Tag",tag);
        this.shenBaoCaiLiaoIF = shenBaoCaiLiaoIF;
    }

    /**
     * Orders its strings hasTags, affairId, businessId, unlike the previous constructor. All of
     * them are Strings, so a swapped argument still compiles and is then sent under the wrong form
     * key.
     */
    public APPlyStartExecuteAPI(String access_token,int intentType,String hasTags,String affairId,String businessId,ShenBaoCaiLiaoIF shenBaoCaiLiaoIF,APPlyTagMapListIF apPlyTagMapListIF){
        this.access_token = access_token;
        this.intentType = intentType;
        this.hasTags = hasTags;
        this.affairId = affairId;
        this.businessId =businessId;
        Mlog.d("businessId",businessId);
        Mlog.d("hasTags",hasTags);
        Mlog.d("affairId",affairId);
        this.shenBaoCaiLiaoIF = shenBaoCaiLiaoIF;
        this.apPlyTagMapListIF = apPlyTagMapListIF;
    }

    /**
     * Same as the previous constructor plus tag. Note that tag comes before affairId here.
     */
    public APPlyStartExecuteAPI(String access_token,int intentType,String hasTags,String tag,String affairId,String businessId,
                                ShenBaoCaiLiaoIF shenBaoCaiLiaoIF,APPlyTagMapListIF apPlyTagMapListIF){

        this.access_token = access_token;
        this.intentType = intentType;
        this.hasTags = hasTags;
        this.tag = tag;
        this.affairId = affairId;
        this.businessId = businessId;
        Mlog.d("businessId",businessId);
        Mlog.d("hasTags",hasTags);
        Mlog.d("affairId",affairId);
        Mlog.d("Tag",tag);
        this.shenBaoCaiLiaoIF = shenBaoCaiLiaoIF;
        this.apPlyTagMapListIF = apPlyTagMapListIF;
    }

    @Override
    public void request() {
        // The endpoint path is appended directly to Values.ServiceURL, so that base needs a
        // trailing slash.
        String url = Values.ServiceURL + "api/business/startExecute";

        // affairId is the only form value added without an emptiness check; everything after it is
        // optional.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url).addHeader("Authorization", access_token).addParams("affairId", affairId);

        if (!Utils.isEmpty(businessId)) {
            postFormBuilder.addParams("businessId", businessId);
        }
        // The same tag value goes out under two names, tag and alltag.
        if (!Utils.isEmpty(tag)) {
            postFormBuilder.addParams("tag", tag);
            postFormBuilder.addParams("alltag", tag);
        }
        if (!Utils.isEmpty(hasTags)) {
            postFormBuilder.addParams("hasTags", hasTags);
        }
        if (!Utils.isEmpty(formId)) {
            postFormBuilder.addParams("formId", formId);
        }
        // Each applicant field is sent under its own key only if Utils.isEmpty rejects it, so a
        // blank field is left out rather than sent empty.
        if(shenQingBiaoGeBean!=null){
            if(!Utils.isEmpty(shenQingBiaoGeBean.getName())){
                postFormBuilder.addParams("name", shenQingBiaoGeBean.getName());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getType())){
                postFormBuilder.addParams("type", shenQingBiaoGeBean.getType());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getCardNum())){
                postFormBuilder.addParams("cardNum", shenQingBiaoGeBean.getCardNum());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getCardTypeName())){
                postFormBuilder.addParams("cardTypeName", shenQingBiaoGeBean.getCardTypeName());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getGender())){
                postFormBuilder.addParams("gender", shenQingBiaoGeBean.getGender());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getBirthday())){
                postFormBuilder.addParams("birthday", shenQingBiaoGeBean.getBirthday());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getWenHua())){
                postFormBuilder.addParams("wenHua", shenQingBiaoGeBean.getWenHua());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getGuoJi())){
                postFormBuilder.addParams("guoJi", shenQingBiaoGeBean.getGuoJi());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getJiGuan())){
                postFormBuilder.addParams("jiGuan", shenQingBiaoGeBean.getJiGuan());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getDanWei())){
                postFormBuilder.addParams("danWei", shenQingBiaoGeBean.getDanWei());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getDanWeiAddr())){
                postFormBuilder.addParams("danWeiAddr", shenQingBiaoGeBean.getDanWeiAddr());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getPostcode())){
                postFormBuilder.addParams("postcode", shenQingBiaoGeBean.getPostcode());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getLianXiRen())){
                postFormBuilder.addParams("lianXiRen", shenQingBiaoGeBean.getLianXiRen());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getPhone1())){
                postFormBuilder.addParams("phone1", shenQingBiaoGeBean.getPhone1());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getPhone2())){
                postFormBuilder.addParams("phone2", shenQingBiaoGeBean.getPhone2());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getEmail())){
                postFormBuilder.addParams("email", shenQingBiaoGeBean.getEmail());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRen())){
                postFormBuilder.addParams("weiTuoRen", shenQingBiaoGeBean.getWeiTuoRen());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenPhone1())){
                postFormBuilder.addParams("weiTuoRenPhone1", shenQingBiaoGeBean.getWeiTuoRenPhone1());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenPhone2())){
                postFormBuilder.addParams("weiTuoRenPhone2", shenQingBiaoGeBean.getWeiTuoRenPhone2());
            }
            if(!Utils.isEmpty(shenQingBiaoGeBean.getWeiTuoRenEmail())){
                postFormBuilder.addParams("weiTuoRenEmail", shenQingBiaoGeBean.getWeiTuoRenEmail());
            }
        }
        // A network failure is reported through ShenBaoCaiLiaoIF as a failure with a fixed message.
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only the stack trace is kept; the listener gets the fixed message instead of the
                // exception's details.
                e.printStackTrace();
                shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(false, "网络异常，请稍后再试", null, null, null, null);
            }

            @Override
            public void onResponse(String result, int id) {
                Mlog.d("开始办理result = " + result);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing status, msg or any other key read below throws JSONException. That
                    // ends in the catch at the bottom, which reports a failure.
                    int status = jsonObject.getInt("status");
                    // Only a status of exactly 200 counts as success; any other value forwards the
                    // reply's msg to ShenBaoCaiLiaoIF as a failure.
                    if (status == 200) {
                        // Only this branch reads data inside itself; its parsing is the same as
                        // the intentType 1 path below.
                        if (intentType == 2) {
                            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                            // isNull is true both when hasTags is missing and when it is JSON
                            // null, and either way the reply is read as material lists. Any other
                            // value, even false or an empty string, switches to the tag list.
                            if (dataJSONObject.isNull("hasTags")) {
                                // The date format applies to any Date fields in the beans; each
                                // branch builds its own Gson instance.
                                Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                // Each array is turned back into text so Gson can map it onto the
                                // typed list, for example fileList onto List<CaiLiaofileBean>.
                                List<CaiLiaofileBean> filelistresult = mGson.fromJson(dataJSONObject.getJSONArray("fileList").toString(), new TypeToken<List<CaiLiaofileBean>>() {
                                }.getType());

                                List<CaiLiaoFormsBean> formsresult = mGson.fromJson(dataJSONObject.getJSONArray("forms").toString(), new TypeToken<List<CaiLiaoFormsBean>>() {
                                }.getType());

                                List<fileSaveBean> fileSaveBeanlist = mGson.fromJson(dataJSONObject.getJSONArray("fileSaveList").toString(), new TypeToken<List<fileSaveBean>>() {
                                }.getType());
                                // This local businessId shadows the field, so the listener gets
                                // the id from data.business, which may differ from the one that
                                // was sent.
                                String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(true, jsonObject.getString("msg"), filelistresult, formsresult, fileSaveBeanlist, businessId);

                            } else {
                                Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                // tagList is read with getString rather than getJSONArray and
                                // handed to Gson as text.
                                List<QingKuangBean> tagList = mGson.fromJson(dataJSONObject.getString("tagList"), new TypeToken<List<QingKuangBean>>() {
                                }.getType());

                                String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                // The tag path never calls ShenBaoCaiLiaoIF, so a successful reply
                                // here is reported only to this listener.
                                apPlyTagMapListIF.tagMapgetList(tagList, businessId);
                            }
                        } else {
                            // data is read before the intentType check here, so a missing data
                            // object throws before either branch runs.
                            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                            if (intentType == 1) {
                                if (dataJSONObject.isNull("hasTags")) {
                                    Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                    // Duplicates the intentType 2 parsing above; a change to one
                                    // path has to be copied to the other.
                                    List<CaiLiaofileBean> filelistresult = mGson.fromJson(dataJSONObject.getJSONArray("fileList").toString(), new TypeToken<List<CaiLiaofileBean>>() {
                                    }.getType());

                                    List<CaiLiaoFormsBean> formsresult = mGson.fromJson(dataJSONObject.getJSONArray("forms").toString(), new TypeToken<List<CaiLiaoFormsBean>>() {
                                    }.getType());

                                    List<fileSaveBean> fileSaveBeanlist = mGson.fromJson(dataJSONObject.getJSONArray("fileSaveList").toString(), new TypeToken<List<fileSaveBean>>() {
                                    }.getType());
                                    String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                    shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(true, jsonObject.getString("msg"), filelistresult, formsresult, fileSaveBeanlist, businessId);
                                } else {
                                    Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                    List<QingKuangBean> tagList = mGson.fromJson(dataJSONObject.getString("tagList"), new TypeToken<List<QingKuangBean>>() {
                                    }.getType());

                                    String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                    apPlyTagMapListIF.tagMapgetList(tagList, businessId);
                                }
                            } else {
                                // Same parsing as above, except that fileSaveList is not read and
                                // null is passed in its place, even if the reply carries one.
                                if (dataJSONObject.isNull("hasTags")) {
                                    Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                    List<CaiLiaofileBean> filelistresult = mGson.fromJson(dataJSONObject.getJSONArray("fileList").toString(), new TypeToken<List<CaiLiaofileBean>>() {
                                    }.getType());

                                    List<CaiLiaoFormsBean> formsresult = mGson.fromJson(dataJSONObject.getJSONArray("forms").toString(), new TypeToken<List<CaiLiaoFormsBean>>() {
                                    }.getType());
                                    String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                    shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(true, jsonObject.getString("msg"), filelistresult, formsresult, null, businessId);
                                } else {
                                    Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
                                    List<QingKuangBean> tagList = mGson.fromJson(dataJSONObject.getString("tagList"), new TypeToken<List<QingKuangBean>>() {
                                    }.getType());

                                    String businessId = dataJSONObject.getJSONObject("business").getString("id");
                                    apPlyTagMapListIF.tagMapgetList(tagList, businessId);
                                }
                            }
                        }
                    } else {
                        // The server's msg is forwarded as the failure text.
                        shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(false, jsonObject.getString("msg"), null, null, null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed or incomplete JSON is reported with the same fixed text as a
                    // network error, so the listener cannot tell the two apart.
                    shenBaoCaiLiaoIF.getShenBaoCaiLiaoList(false, "网络异常，请稍后再试", null, null, null, null);
                }
            }
        });
    }

    /**
     * 回调接口
     */
    public interface ShenBaoCaiLiaoIF {
        /**
         * A false isSuccess always comes with null lists and a null businessId. On success,
         * fileSaveBeans is null unless intentType was 1 or 2.
         */
        void getShenBaoCaiLiaoList(boolean isSuccess, String msg, List<CaiLiaofileBean> caiLiaofileBeenList, List<CaiLiaoFormsBean> forms, List<fileSaveBean> fileSaveBeans, String businessId);
    }

    public interface APPlyTagMapListIF {
        /**
         * Called only on a 200 reply whose data has a hasTags value; businessId comes from
         * data.business.id.
         */
        void tagMapgetList(List<QingKuangBean> tagBeanList, String businessId);
    }
}
