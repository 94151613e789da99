/*
 * Builds one JSON form body from up to four beans and posts it to the saveForm endpoint, reporting
 * back through ShenBaoSendIF. request first calls setData, which walks applyMaterialsFormList. For
 * each material whose affair id equals one of four fixed ids, setData copies the matching bean's
 * fields into the single shared body object. request then appends affairId, businessId, formId,
 * status and an optional tag as query parameters, and sends the body with the access token as the
 * Authorization header. Only a reply whose status field is 200 calls the listener, and it gets the
 * status value this object was built with.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.DingJuShenQingBiaoBean;
import com.dralaro.values.GuiQiaoShenFenRenDingBean;
import com.dralaro.values.QiaoJuanShenFenBiaoBean;
import com.dralaro.values.QinShuInfoBean;
import com.dralaro.values.ShenFenJieDingBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance sends one form; every value the request needs is fixed in the constructor, so
 * request reads only these fields.
 */
public class ShenBaoSendAPI_zhongGuanCun implements INetModel {
    private String access_token;
    /**
     * Sent as the affairId query parameter; it is not compared with the affair ids of the
     * materials in setData.
     */
    private String sxId;
    private String businessId;
    private String formId;
    /**
     * Sent in the URL and later handed back unchanged to shenBaoSendResult, so the caller learns
     * which status was saved.
     */
    private String status;
    private String tag;

    private ShenFenJieDingBean shenFenJieDingBean;
    /**
     * Each material's affair id selects which of the four beans setData copies; materials with
     * other ids add nothing to the body.
     */
    private List<CaiLiaoFormsBean> applyMaterialsFormList;
    private DingJuShenQingBiaoBean dingJuShenQingBiaoBean;
    private QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean;
    private GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean;
    private ShenBaoSendIF shenBaoSendIF;

    /**
     * applyMaterialsFormList must be non-null, because setData iterates it. A form bean is read
     * only when a material with its affair id is present, so the beans for absent ids may be null.
     * tag may be null or empty, and it is then left out of the URL.
     */
    public ShenBaoSendAPI_zhongGuanCun(String access_token, String sxId, String businessId, String formId, String status,
                                       DingJuShenQingBiaoBean dingJuShenQingBiaoBean,
                                       GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean,
                                       QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean,
                                       ShenFenJieDingBean shenFenJieDingBean,
                                       List<CaiLiaoFormsBean> applyMaterialsFormList, ShenBaoSendIF shenBaoSendIF, String tag) {
        this.access_token = access_token;
        this.sxId = sxId;
        this.businessId = businessId;
        this.formId = formId;
        this.status = status;
        this.shenFenJieDingBean = shenFenJieDingBean;
        this.applyMaterialsFormList = applyMaterialsFormList;
        this.dingJuShenQingBiaoBean = dingJuShenQingBiaoBean;
        this.qiaoJuanShenFenBiaoBean = qiaoJuanShenFenBiaoBean;
        this.guiQiaoShenFenRenDingBean = guiQiaoShenFenRenDingBean;
        this.shenBaoSendIF = shenBaoSendIF;
        this.tag = tag;
    }


    @Override
    public void request() {
        // The base already ends in "?", so the first parameter goes on without "&". With tag empty
        // the result is "...saveForm?affairId=A&businessId=B&formId=F&status=S".
        String url = Values.ServiceURL + "api/business/saveForm?";
        JSONObject caiLiaobject = new JSONObject();
        // The body is filled before the URL is built or anything is sent. A NullPointerException
        // raised inside setData leaves request before the call is made.
        setData(caiLiaobject);
        url += "affairId=" + sxId;
        url += "&businessId=" + businessId;
        url += "&formId=" + formId;
        url += "&status=" + status;
        if (!Utils.isEmpty(tag)) {
            url += "&tag=" + tag;
        }
        // The whole object goes out as one JSON string. The token is used as the Authorization
        // value exactly as passed in, with nothing added before it.
        OkHttpUtils.postString()
                .url(url)
                .content(caiLiaobject.toString())
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", access_token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Mlog.d("填报表单提交response = " + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // A reply without a numeric status field throws, and the catch below
                            // then ends the callback without calling the listener.
                            if (object.getInt("status") == 200) {
                                // The qualified this selects the outer field, not the reply's
                                // status. Built with status "2", a reply with status 200 calls
                                // shenBaoSendResult("2").
                                shenBaoSendIF.shenBaoSendResult(ShenBaoSendAPI_zhongGuanCun.this.status);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * All four blocks write into one object and share keys such as name, birthday, phone and
     * beiZhu. A later material in list order therefore overwrites an earlier one. If the list
     * holds a material for the first id and then one for the second id, "name" ends up as
     * dingJuShenQingBiaoBean.getName(). An empty list leaves the body as {}. Under org.json,
     * putting a null value removes the key instead of writing JSON null, so a null field can also
     * erase a value an earlier material set.
     */
    private void setData(JSONObject caiLiaobject) {
        for (CaiLiaoFormsBean caiLiaoBean : applyMaterialsFormList) {
            // The ids are compared with getAffairId().equals, so a material with a null affair id
            // throws NullPointerException. The four ids differ, so at most one block runs per
            // material. A repeated material just writes the same values again.
            if (caiLiaoBean.getAffairId().equals("ab53382bea9348518101c312ccfcd825")) {
                try {
                    caiLiaobject.put("eName", shenFenJieDingBean.geteName());
                    caiLiaobject.put("name", shenFenJieDingBean.getName());
                    caiLiaobject.put("huZhaoCode", shenFenJieDingBean.getHuZhaoCode());
                    caiLiaobject.put("guoJi", shenFenJieDingBean.getGuoJi());
                    caiLiaobject.put("birthday", shenFenJieDingBean.getBirthday());
                    caiLiaobject.put("chuShenAddr", shenFenJieDingBean.getChuShenAddr());
                    caiLiaobject.put("yuanXiao", shenFenJieDingBean.getYuanXiao());
                    caiLiaobject.put("xueWei", shenFenJieDingBean.getXueWei());
                    caiLiaobject.put("ruJiShiJian", shenFenJieDingBean.getRuJiShiJian());
                    caiLiaobject.put("zuJiAddr", shenFenJieDingBean.getZuJiAddr());
                    caiLiaobject.put("zhiYe", shenFenJieDingBean.getZhiYe());
                    caiLiaobject.put("zhiWu", shenFenJieDingBean.getZhiWu());
                    caiLiaobject.put("email", shenFenJieDingBean.getEmail());
                    caiLiaobject.put("phone", shenFenJieDingBean.getPhone());
                    caiLiaobject.put("jiNengMiaoSu", shenFenJieDingBean.getJiNengMiaoSu());
                    caiLiaobject.put("beiZhu", shenFenJieDingBean.getBeiZhu());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (caiLiaoBean.getAffairId().equals("4c3beeb197eb4ab1821d7e8efba8034e")) {
                try {
                    caiLiaobject.put("name", dingJuShenQingBiaoBean.getName());
                    caiLiaobject.put("oldName", dingJuShenQingBiaoBean.getOldName());
                    caiLiaobject.put("eName", dingJuShenQingBiaoBean.geteName());
                    caiLiaobject.put("gender", dingJuShenQingBiaoBean.getGender());
                    caiLiaobject.put("minZu", dingJuShenQingBiaoBean.getMinZu());
                    caiLiaobject.put("birthday", dingJuShenQingBiaoBean.getBirthday());
                    caiLiaobject.put("chuShenAddr", dingJuShenQingBiaoBean.getChuShenAddr());
                    caiLiaobject.put("jiGuan", dingJuShenQingBiaoBean.getJiGuan());
                    caiLiaobject.put("wenHua", dingJuShenQingBiaoBean.getWenHua());
                    caiLiaobject.put("zhiYe", dingJuShenQingBiaoBean.getZhiYe());
                    caiLiaobject.put("hunYin", dingJuShenQingBiaoBean.getHunYin());
                    caiLiaobject.put("phone1", dingJuShenQingBiaoBean.getPhone1());
                    caiLiaobject.put("phone2", dingJuShenQingBiaoBean.getPhone2());
                    caiLiaobject.put("email", dingJuShenQingBiaoBean.getEmail());
                    caiLiaobject.put("chuRuJing", dingJuShenQingBiaoBean.getChuRuJing());
                    caiLiaobject.put("qiTaGuJi", dingJuShenQingBiaoBean.getQiTaGuJi());
                    caiLiaobject.put("xingShiAnJian", dingJuShenQingBiaoBean.getXingShiAnJian());
                    caiLiaobject.put("ruJingDate", dingJuShenQingBiaoBean.getRuJingDate());
                    caiLiaobject.put("ruJingKouAn", dingJuShenQingBiaoBean.getRuJingKouAn());
                    caiLiaobject.put("guoWaiJuZhuTime", dingJuShenQingBiaoBean.getGuoWaiJuZhuTime());
                    caiLiaobject.put("juZhuGuoJuLiuQuan", dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan());
                    caiLiaobject.put("juZhuGuo", dingJuShenQingBiaoBean.getJuZhuGuo());
                    caiLiaobject.put("juLiuZhengName", dingJuShenQingBiaoBean.getJuLiuZhengName());
                    caiLiaobject.put("juLiuZhengCode", dingJuShenQingBiaoBean.getJuLiuZhengCode());
                    caiLiaobject.put("juLIuZhengDate", dingJuShenQingBiaoBean.getJuLIuZhengDate());
                    caiLiaobject.put("yuanHuJiZhuXiaoDate", dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate());
                    caiLiaobject.put("chuGuoQIHuJiAddr", dingJuShenQingBiaoBean.getChuGuoQIHuJiAddr());
                    caiLiaobject.put("niDingJuAddr", dingJuShenQingBiaoBean.getNiDingJuAddr());
                    caiLiaobject.put("huiGouDingJuLiYou", dingJuShenQingBiaoBean.getHuiGouDingJuLiYou());
                    caiLiaobject.put("shengHuoBaoZhang", dingJuShenQingBiaoBean.getShengHuoBaoZhang());
                    caiLiaobject.put("dingJuZhuSuo", dingJuShenQingBiaoBean.getDingJuZhuSuo());
                    caiLiaobject.put("juZhuAddr", dingJuShenQingBiaoBean.getJuZhuAddr());
                    caiLiaobject.put("guoWaiJianLi", dingJuShenQingBiaoBean.getGuoWaiJianLi());
                    caiLiaobject.put("beiZhu", dingJuShenQingBiaoBean.getBeiZhu());
                    // Unlike guoWaiQinSu below, guoNeiQinSu is written only for a non-null,
                    // non-empty list. Otherwise the key is absent from the body.
                    JSONArray array = null;
                    if (dingJuShenQingBiaoBean.getGuoNei() != null && dingJuShenQingBiaoBean.getGuoNei().size() > 0) {
                        array = new JSONArray();
                        // Each relative becomes one object with the same five keys (guanXi, name,
                        // gender, addr, phone), kept in list order.
                        for (QinShuInfoBean guoNeibean : dingJuShenQingBiaoBean.getGuoNei()) {
                            JSONObject guoNeiObject = new JSONObject();
                            guoNeiObject.put("guanXi", guoNeibean.getGuanXi());
                            guoNeiObject.put("name", guoNeibean.getName());
                            guoNeiObject.put("gender", guoNeibean.getGender());
                            guoNeiObject.put("addr", guoNeibean.getAddr());
                            guoNeiObject.put("phone", guoNeibean.getPhone());
                            array.put(guoNeiObject);
                        }
                        caiLiaobject.put("guoNeiQinSu", array);
                    }


                    // guoWaiQinSu is always written, as an empty array when the list is null or
                    // empty.
                    JSONArray guoWaiArray = new JSONArray();
                    if (dingJuShenQingBiaoBean.getGuoWai() != null) {
                        for (QinShuInfoBean guoWaiBean : dingJuShenQingBiaoBean.getGuoWai()) {
                            JSONObject guoWaiObject = new JSONObject();
                            guoWaiObject.put("guanXi", guoWaiBean.getGuanXi());
                            guoWaiObject.put("name", guoWaiBean.getName());
                            guoWaiObject.put("gender", guoWaiBean.getGender());
                            guoWaiObject.put("addr", guoWaiBean.getAddr());
                            guoWaiObject.put("phone", guoWaiBean.getPhone());
                            guoWaiArray.put(guoWaiObject);
                        }
                    }

                    caiLiaobject.put("guoWaiQinSu", guoWaiArray);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (caiLiaoBean.getAffairId().equals("46286d1598844d8f8faa020d103821fd")) {
                try {
                    caiLiaobject.put("name", qiaoJuanShenFenBiaoBean.getName());
                    caiLiaobject.put("gender", qiaoJuanShenFenBiaoBean.getGender());
                    caiLiaobject.put("minZu", qiaoJuanShenFenBiaoBean.getMinZu());
                    caiLiaobject.put("birthday", qiaoJuanShenFenBiaoBean.getBirthday());
                    caiLiaobject.put("huKou", qiaoJuanShenFenBiaoBean.getHuKou());
                    caiLiaobject.put("phone", qiaoJuanShenFenBiaoBean.getPhone());
                    caiLiaobject.put("danwei", qiaoJuanShenFenBiaoBean.getDanwei());
                    caiLiaobject.put("zhiWu", qiaoJuanShenFenBiaoBean.getZhiWu());
                    caiLiaobject.put("sheHuiZhiWu", qiaoJuanShenFenBiaoBean.getSheHuiZhiWu());
                    caiLiaobject.put("addr", qiaoJuanShenFenBiaoBean.getAddr());
                    caiLiaobject.put("quZheng", qiaoJuanShenFenBiaoBean.getQuZheng());
                    caiLiaobject.put("beiZhu", qiaoJuanShenFenBiaoBean.getBeiZhu());
                    caiLiaobject.put("createDate", qiaoJuanShenFenBiaoBean.getCreateDate());

                    // getGuiQiao, getHuaQiao and getHuaRen must return non-null objects. A null
                    // one throws NullPointerException, which the JSONException handler does not
                    // catch, so it escapes setData and request before any call is made. Each of
                    // the three is written as a nested object under its own key.
                    JSONObject guiQiaoObject = new JSONObject();
                    guiQiaoObject.put("name", qiaoJuanShenFenBiaoBean.getGuiQiao().getName());
                    guiQiaoObject.put("gender", qiaoJuanShenFenBiaoBean.getGuiQiao().getGender());
                    guiQiaoObject.put("guanXi", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi());
                    guiQiaoObject.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo());
                    guiQiaoObject.put("guiGuoDate", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate());
                    guiQiaoObject.put("guiQiaoZhengHao", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao());
                    guiQiaoObject.put("phone", qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone());
                    guiQiaoObject.put("sheHuiZhiWu", qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu());
                    caiLiaobject.put("guiQiao", guiQiaoObject);

                    JSONObject huaQiaoObject = new JSONObject();
                    huaQiaoObject.put("name", qiaoJuanShenFenBiaoBean.getHuaQiao().getName());
                    huaQiaoObject.put("gender", qiaoJuanShenFenBiaoBean.getHuaQiao().getGender());
                    huaQiaoObject.put("guanXi", qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi());
                    huaQiaoObject.put("zhiYe", qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe());
                    huaQiaoObject.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo());
                    huaQiaoObject.put("phone", qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone());
                    caiLiaobject.put("huaQiao", huaQiaoObject);

                    JSONObject huaRenObject = new JSONObject();
                    huaRenObject.put("name", qiaoJuanShenFenBiaoBean.getHuaRen().getName());
                    huaRenObject.put("gender", qiaoJuanShenFenBiaoBean.getHuaRen().getGender());
                    huaRenObject.put("guanXi", qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi());
                    huaRenObject.put("zhiYe", qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe());
                    huaRenObject.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo());
                    huaRenObject.put("phone", qiaoJuanShenFenBiaoBean.getHuaRen().getPhone());
                    caiLiaobject.put("huaRen", huaRenObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The last block has no nested objects; its danWei key differs in case from the danwei
            // key of the block above.
            if (caiLiaoBean.getAffairId().equals("06476d5995dd47638cf9ae9087dcdc5f")) {
                try {
                    caiLiaobject.put("name", guiQiaoShenFenRenDingBean.getName());
                    caiLiaobject.put("gender", guiQiaoShenFenRenDingBean.getGender());
                    caiLiaobject.put("minZu", guiQiaoShenFenRenDingBean.getMinZu());
                    caiLiaobject.put("birthday", guiQiaoShenFenRenDingBean.getBirthday());
                    caiLiaobject.put("huKou", guiQiaoShenFenRenDingBean.getHuKou());
                    caiLiaobject.put("dingJuGuo", guiQiaoShenFenRenDingBean.getDingJuGuo());
                    caiLiaobject.put("guiGuoDate", guiQiaoShenFenRenDingBean.getGuiGuoDate());
                    caiLiaobject.put("danWei", guiQiaoShenFenRenDingBean.getDanWei());
                    caiLiaobject.put("zhiWu", guiQiaoShenFenRenDingBean.getZhiWu());
                    caiLiaobject.put("phone1", guiQiaoShenFenRenDingBean.getPhone1());
                    caiLiaobject.put("phone2", guiQiaoShenFenRenDingBean.getPhone2());
                    caiLiaobject.put("addr", guiQiaoShenFenRenDingBean.getAddr());
                    caiLiaobject.put("sheHuiZhiWu", guiQiaoShenFenRenDingBean.getSheHuiZhiWu());
                    caiLiaobject.put("quZheng", guiQiaoShenFenRenDingBean.getQuZheng());
                    caiLiaobject.put("beiZhu", guiQiaoShenFenRenDingBean.getBeiZhu());
                    caiLiaobject.put("createDate", guiQiaoShenFenRenDingBean.getCreateDate());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Called only after a reply whose status field is 200, with the status string this request
     * sent.
     */
    public interface ShenBaoSendIF {
        public void shenBaoSendResult(String status);
    }
}
