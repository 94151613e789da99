/*
 * Sends one filled-in application form to the server's saveForm3 endpoint as a JSON POST. The
 * constructor stores a token, the ids and status for the query string, four form beans, the
 * materials list, a result callback and an optional tag. request() first has setData merge into
 * one JSON body the fields of each bean whose affair id appears in the materials list. It then
 * builds the URL and posts asynchronously. The callback fires only when the response JSON reports
 * status 200.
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

public class ShenBaoSendAPI_guiQiao implements INetModel {
	private String access_token;
	private String sxId;
	private String businessId;
	private String formId;
	/**
	 * Used twice: it is sent as the status query parameter and later handed back unchanged to the
	 * callback on success.
	 */
	private String status;
	private ShenFenJieDingBean shenFenJieDingBean;
	/**
	 * Decides which of the four beans setData reads. A bean whose affair id is absent from this
	 * list is never touched, so it may be null. A bean whose id is present must be non-null.
	 */
	private List<CaiLiaoFormsBean> applyMaterialsFormList;
	private DingJuShenQingBiaoBean dingJuShenQingBiaoBean;
	private QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean;
	private GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean;
	/**
	 * Receives the result; it is only called from onResponse when the reply carries status 200.
	 */
	private ShenBaoSendIF_guiQiao shenBaoSendIF;
	private String tag;
	/**
	 * Stores every argument as given with no checks; nothing is read until request() runs.
	 */
	public ShenBaoSendAPI_guiQiao(
			String access_token,
			String sxId,
			String businessId,
			String formId,
			String status,
			DingJuShenQingBiaoBean dingJuShenQingBiaoBean,
			GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean,
			QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean,
			ShenFenJieDingBean shenFenJieDingBean,
			List<CaiLiaoFormsBean> applyMaterialsFormList,
			ShenBaoSendIF_guiQiao shenBaoSendIF,
			String tag) {
		this.access_token=access_token;
		this.sxId=sxId;
		this.businessId=businessId;
		this.formId=formId;
		this.status=status;
		this.shenFenJieDingBean=shenFenJieDingBean;
		this.applyMaterialsFormList=applyMaterialsFormList;
		this.dingJuShenQingBiaoBean=dingJuShenQingBiaoBean;
		this.qiaoJuanShenFenBiaoBean=qiaoJuanShenFenBiaoBean;
		this.guiQiaoShenFenRenDingBean=guiQiaoShenFenRenDingBean;
		this.shenBaoSendIF=shenBaoSendIF;
		this.tag=tag;
	}
    @Override
    public void request() {
        // The base path already ends in "?", so the first parameter is appended without a leading
        // "&" and each later one with it.
        String url = Values.ServiceURL + "api/business/saveForm3?";
        JSONObject caiLiaobject=new JSONObject();
        // Filling the body does not depend on the query string, so it can run before the URL is
        // assembled.
        setData(caiLiaobject);
        url += "affairId=" + sxId;
        url += "&businessId=" + businessId;
        url += "&formId=" + formId;
        url += "&status=" + status;
        // The tag parameter is left out entirely when tag is null or empty, rather than being sent
        // blank.
        if(!Utils.isEmpty(tag)){
            url += "&tag=" + tag;
        }
        // The body is the merged JSON object serialized as a string. The access token goes into
        // the Authorization header exactly as stored, with nothing prefixed.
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
                            JSONObject jsonObject=new JSONObject(response);
                            // This reads the "status" field of the response body, not the HTTP
                            // status code. If the field is missing or not an int, getInt throws,
                            // the catch below swallows it and the callback is not invoked.
                            int code=jsonObject.getInt("status");
                            if(code == 200){
                            	// The value passed back is the status this object was built with,
                            	// not the server's code; with status "1" the callback receives
                            	// "1".
                            	shenBaoSendIF.shenBaoSendResult(status);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

	// Fills the request body with the form fields belonging to each material's affair id
	private void setData(JSONObject caiLiaobject) {
		// Each affair id check is a separate if, so a list holding several known ids writes
		// several beans into the same object. Keys they share, such as name, birthday, phone,
		// email and beiZhu, end up with the value from the last matching material in list order.
		// For example, a list with the identity material first and the settlement material second
		// leaves "name" from dingJuShenQingBiaoBean. A repeated id simply writes the same values
		// again.
		for(CaiLiaoFormsBean caiLiaoBean:applyMaterialsFormList){
			if(caiLiaoBean.getAffairId().equals("ab53382bea9348518101c312ccfcd825")){
				// Each block has its own try, so a JSONException stops only the remaining puts of
				// that block while later materials are still processed. With org.json, putting a
				// null value removes the key, so a getter that returns null leaves that field out
				// of the body.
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
			// This branch writes the flat settlement fields and then the two relative lists. The
			// key "juLIuZhengDate" keeps its mixed casing and must match what the server expects.
			if(caiLiaoBean.getAffairId().equals("4c3beeb197eb4ab1821d7e8efba8034e")){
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

					// Each QinShuInfoBean becomes a small object keyed guanxi, name, gender, addr
					// and phone. guanxi is lowercase here, unlike the guanXi used in the nested
					// objects further down.
					JSONArray array=new JSONArray();
					// guoNeiQinSu is added only when the list is non-null and non-empty, so an
					// empty list leaves the key out of the body entirely.
					if(dingJuShenQingBiaoBean.getGuoNei()!=null&&dingJuShenQingBiaoBean.getGuoNei().size()>0){
						for(QinShuInfoBean guoNeibean:dingJuShenQingBiaoBean.getGuoNei()){
							JSONObject object_guoneibean=new JSONObject();
							object_guoneibean.put("guanxi",guoNeibean.getGuanXi());
							object_guoneibean.put("name",guoNeibean.getName());
							object_guoneibean.put("gender",guoNeibean.getGender());
							object_guoneibean.put("addr",guoNeibean.getAddr());
							object_guoneibean.put("phone",guoNeibean.getPhone());
							array.put(object_guoneibean);
						}
						// Put once, after the loop has filled the array.
						caiLiaobject.put("guoNeiQinSu",array);
					}
					
					// Unlike the domestic list, guoWaiQinSu is always sent. A null or empty list
					// produces an empty array [] rather than a missing key.
					JSONArray array_goWai=new JSONArray();
					if(dingJuShenQingBiaoBean.getGuoWai()!=null){
						for(QinShuInfoBean guoWaiBean:dingJuShenQingBiaoBean.getGuoWai()){
							JSONObject object_guoWaibean=new JSONObject();
							object_guoWaibean.put("guanxi",guoWaiBean.getGuanXi());
							object_guoWaibean.put("name",guoWaiBean.getName());
							object_guoWaibean.put("gender",guoWaiBean.getGender());
							object_guoWaibean.put("addr",guoWaiBean.getAddr());
							object_guoWaibean.put("phone",guoWaiBean.getPhone());
							array_goWai.put(object_guoWaibean);
						}
					}
					// This sits outside the null check on purpose of the flow: it runs in every
					// case.
					caiLiaobject.put("guoWaiQinSu",array_goWai);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Besides its flat fields, this branch builds three nested objects from getGuiQiao(),
			// getHuaQiao() and getHuaRen(). Each of those three must return a non-null bean, since
			// their getters are called directly.
			if(caiLiaoBean.getAffairId().equals("46286d1598844d8f8faa020d103821fd")){
				try {
					caiLiaobject.put("name",qiaoJuanShenFenBiaoBean.getName());
					caiLiaobject.put("gender",qiaoJuanShenFenBiaoBean.getGender());
					caiLiaobject.put("minZu",qiaoJuanShenFenBiaoBean.getMinZu());
					caiLiaobject.put("birthday",qiaoJuanShenFenBiaoBean.getBirthday());
					caiLiaobject.put("huKou",qiaoJuanShenFenBiaoBean.getHuKou());
					caiLiaobject.put("phone",qiaoJuanShenFenBiaoBean.getPhone());
					caiLiaobject.put("danwei",qiaoJuanShenFenBiaoBean.getDanwei());
					caiLiaobject.put("zhiWu",qiaoJuanShenFenBiaoBean.getZhiWu());
					caiLiaobject.put("sheHuiZhiWu",qiaoJuanShenFenBiaoBean.getSheHuiZhiWu());
					caiLiaobject.put("addr",qiaoJuanShenFenBiaoBean.getAddr());
					caiLiaobject.put("quZheng",qiaoJuanShenFenBiaoBean.getQuZheng());
					caiLiaobject.put("beiZhu",qiaoJuanShenFenBiaoBean.getBeiZhu());
					caiLiaobject.put("createDate",qiaoJuanShenFenBiaoBean.getCreateDate());

					// The guiQiao object carries guiGuoDate and guiQiaoZhengHao, which the other
					// two nested objects lack. huaQiao and huaRen instead carry zhiYe.
					JSONObject object_guiQiao=new JSONObject();
					object_guiQiao.put("name",qiaoJuanShenFenBiaoBean.getGuiQiao().getName());
					object_guiQiao.put("gender",qiaoJuanShenFenBiaoBean.getGuiQiao().getGender());
					object_guiQiao.put("guanXi",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi());
					object_guiQiao.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo());
					object_guiQiao.put("guiGuoDate",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate());
					object_guiQiao.put("guiQiaoZhengHao",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao());
					object_guiQiao.put("phone",qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone());
					object_guiQiao.put("sheHuiZhiWu",qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu());
					// Each nested object is attached under its own key, so it does not collide
					// with the flat fields of the same names such as name and phone.
					caiLiaobject.put("guiQiao", object_guiQiao);

					JSONObject object_huaQiao=new JSONObject();
					object_huaQiao.put("name",qiaoJuanShenFenBiaoBean.getHuaQiao().getName());
					object_huaQiao.put("gender",qiaoJuanShenFenBiaoBean.getHuaQiao().getGender());
					object_huaQiao.put("guanXi",qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi());
					object_huaQiao.put("zhiYe",qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe());
					object_huaQiao.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo());
					object_huaQiao.put("phone",qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone());
					// huaQiao and huaRen are built with the same six keys in the same order; only
					// their source bean differs.
					caiLiaobject.put("huaQiao", object_huaQiao);

					JSONObject object_huaRen=new JSONObject();
					object_huaRen.put("name",qiaoJuanShenFenBiaoBean.getHuaRen().getName());
					object_huaRen.put("gender",qiaoJuanShenFenBiaoBean.getHuaRen().getGender());
					object_huaRen.put("guanXi",qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi());
					object_huaRen.put("zhiYe",qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe());
					object_huaRen.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo());
					object_huaRen.put("phone",qiaoJuanShenFenBiaoBean.getHuaRen().getPhone());
					caiLiaobject.put("huaRen", object_huaRen);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// This branch writes only flat fields. Its unit key is "danWei", while the branch
			// above uses "danwei". If both materials are listed, both keys appear in the body, but
			// "name", "addr" and the other shared keys keep whichever value was written last.
			if(caiLiaoBean.getAffairId().equals("06476d5995dd47638cf9ae9087dcdc5f")){
				try {
					caiLiaobject.put("name",guiQiaoShenFenRenDingBean.getName());
					caiLiaobject.put("gender",guiQiaoShenFenRenDingBean.getGender());
					caiLiaobject.put("minZu",guiQiaoShenFenRenDingBean.getMinZu());
					caiLiaobject.put("birthday",guiQiaoShenFenRenDingBean.getBirthday());
					caiLiaobject.put("huKou",guiQiaoShenFenRenDingBean.getHuKou());
					caiLiaobject.put("dingJuGuo",guiQiaoShenFenRenDingBean.getDingJuGuo());
					caiLiaobject.put("guiGuoDate",guiQiaoShenFenRenDingBean.getGuiGuoDate());
					caiLiaobject.put("danWei",guiQiaoShenFenRenDingBean.getDanWei());
					caiLiaobject.put("zhiWu",guiQiaoShenFenRenDingBean.getZhiWu());
					caiLiaobject.put("phone1",guiQiaoShenFenRenDingBean.getPhone1());
					caiLiaobject.put("phone2",guiQiaoShenFenRenDingBean.getPhone2());
					caiLiaobject.put("addr",guiQiaoShenFenRenDingBean.getAddr());
					caiLiaobject.put("sheHuiZhiWu",guiQiaoShenFenRenDingBean.getSheHuiZhiWu());
					caiLiaobject.put("quZheng",guiQiaoShenFenRenDingBean.getQuZheng());
					caiLiaobject.put("beiZhu",guiQiaoShenFenRenDingBean.getBeiZhu());
					caiLiaobject.put("createDate",guiQiaoShenFenRenDingBean.getCreateDate());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
	/**
	 * Single-method callback; implementers get the submitted status string once per successful
	 * request and nothing on failure.
	 */
	public interface ShenBaoSendIF_guiQiao{
		void shenBaoSendResult(String status);
	}
}
