/*
 * Submits one filled-in application form to the server's saveForm4 endpoint as a JSON POST and
 * reports success through a callback. The constructor captures the token, the query values, four
 * form beans and the list of material entries. request() then calls setData to flatten the beans
 * into one JSON body, appends the query values to the URL and posts it. setData chooses which
 * beans to copy by matching each material entry's affair id against four fixed ids, and every
 * block writes into the same object. The listener fires only after the server's reply parses and
 * carries status 200.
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
 * Work starts in request(), the INetModel entry point. The fields are assigned only in the
 * constructor, so one instance describes one submission.
 */
public class ShenBaoSendAPI_dingJu implements INetModel {
	private String access_token;
	/**
	 * Sent as the affairId query parameter. setData compares the affair ids of the material
	 * entries instead, not this value.
	 */
	private String sxId;
	private String businessId;
	private String formId;
	/**
	 * Sent as a query parameter and later handed back unchanged to the listener on success.
	 */
	private String status;
	private ShenFenJieDingBean shenFenJieDingBean;
	/**
	 * Drives setData. It must be non-null, and every entry must return a non-null affair id,
	 * because equals is called on it.
	 */
	private List<CaiLiaoFormsBean> applyMaterialsFormList;
	private DingJuShenQingBiaoBean dingJuShenQingBiaoBean;
	private QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean;
	private GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean;
	private ShenBaoSendIF_dingJu shenBaoSendIF;
	/**
	 * Optional. When Utils.isEmpty reports it as empty, the URL carries no tag parameter at all.
	 */
	private String tag;


	/**
	 * Stores every argument by reference. A form bean may be null only if no material entry
	 * carries the fixed affair id whose block reads it, since setData dereferences that bean
	 * without a check.
	 */
	public ShenBaoSendAPI_dingJu(String access_token, String sxId, String businessId, String formId,String status,
								 DingJuShenQingBiaoBean dingJuShenQingBiaoBean,
								 GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean,
								 QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean,
								 ShenFenJieDingBean shenFenJieDingBean,
								 List<CaiLiaoFormsBean> applyMaterialsFormList,ShenBaoSendIF_dingJu shenBaoSendIF,String tag){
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

	public interface ShenBaoSendIF_dingJu{
		/**
		 * Receives the status string passed to the constructor, not the server's numeric status.
		 */
		public void shenBaoSendResult(String status);

	}

	@Override
	public void request() {
		// The trailing '?' lets the first parameter below be appended without a separator.
		String url = Values.ServiceURL+"api/business/saveForm4?";
		JSONObject caiLiaobject = new JSONObject();
		setData(caiLiaobject);
		// Values are appended without URL encoding, so sxId, businessId, formId, status and tag
		// must not contain '&', '=', '#' or spaces.
		url += "affairId=" + sxId;
		url += "&businessId=" + businessId;
		url += "&formId=" + formId;
		url += "&status=" + status;
		// The tag parameter is added only when Utils.isEmpty reports tag as non-empty.
		if(!Utils.isEmpty(tag)){
			url += "&tag="+tag;
		}
		// The Authorization header carries access_token exactly as stored, with no scheme prefix
		// added here. The body is the JSON text produced by setData.
		OkHttpUtils.postString()
				.url(url)
				.content(caiLiaobject.toString())
				.mediaType(MediaType.parse("application/json"))
				.addHeader("Authorization", access_token)
				.build()
				.execute(new StringCallback() {
					// Transport failures end here without reaching shenBaoSendIF, so the caller
					// gets no result for that attempt.
					@Override
					public void onError(Call call, Exception e, int id) {

					}

					@Override
					public void onResponse(String response, int id) {
						Mlog.d("填报表单提交response = "+response);
						try {
							// A reply that is not a JSON object, or that has no numeric status,
							// throws here. The catch below treats that the same as a non-200
							// status: no callback.
							JSONObject mainObject = new JSONObject(response);
							if(mainObject.getInt("status") == 200){
								// For example, if the instance was built with status "1", the
								// listener receives "1" whenever the server answers
								// {"status":200,...}.
								shenBaoSendIF.shenBaoSendResult(status);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Walks the material list and, for each entry whose affair id equals one of four fixed ids,
	 * copies the matching bean's fields into caiLiaobject under fixed keys. All blocks share one
	 * flat object, so common keys such as name, birthday, phone and beiZhu are overwritten. For
	 * example, if an entry for the first id comes before an entry for the second, "name" ends up
	 * holding dingJuShenQingBiaoBean's name. Duplicate entries for the same id simply rewrite the
	 * same values.
	 */
	private void setData(JSONObject caiLiaobject) {
		for (CaiLiaoFormsBean caiLiaoBean : applyMaterialsFormList) {
			// This block reads shenFenJieDingBean, which must be non-null whenever an entry with
			// this id is present.
			if(caiLiaoBean.getAffairId().equals("ab53382bea9348518101c312ccfcd825")){
				try {
					caiLiaobject.put("eName",shenFenJieDingBean.geteName());
					caiLiaobject.put("name",shenFenJieDingBean.getName());
					caiLiaobject.put("huZhaoCode",shenFenJieDingBean.getHuZhaoCode());
					caiLiaobject.put("guoJi",shenFenJieDingBean.getGuoJi());
					caiLiaobject.put("birthday",shenFenJieDingBean.getBirthday());
					caiLiaobject.put("chuShenAddr",shenFenJieDingBean.getChuShenAddr());
					caiLiaobject.put("yuanXiao",shenFenJieDingBean.getYuanXiao());
					caiLiaobject.put("xueWei",shenFenJieDingBean.getXueWei());
					caiLiaobject.put("ruJiShiJian",shenFenJieDingBean.getRuJiShiJian());
					caiLiaobject.put("zuJiAddr",shenFenJieDingBean.getZuJiAddr());
					caiLiaobject.put("zhiYe",shenFenJieDingBean.getZhiYe());
					caiLiaobject.put("zhiWu",shenFenJieDingBean.getZhiWu());
					caiLiaobject.put("email",shenFenJieDingBean.getEmail());
					caiLiaobject.put("phone",shenFenJieDingBean.getPhone());
					caiLiaobject.put("jiNengMiaoSu",shenFenJieDingBean.getJiNengMiaoSu());
					caiLiaobject.put("beiZhu",shenFenJieDingBean.getBeiZhu());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// This block reads dingJuShenQingBiaoBean. The key strings, including their mixed
			// capitalisation, are the names the request body carries.
			if(caiLiaoBean.getAffairId().equals("4c3beeb197eb4ab1821d7e8efba8034e")){
				try {
					caiLiaobject.put("name",dingJuShenQingBiaoBean.getName());
					caiLiaobject.put("oldName",dingJuShenQingBiaoBean.getOldName());
					caiLiaobject.put("eName",dingJuShenQingBiaoBean.geteName());
					caiLiaobject.put("gender",dingJuShenQingBiaoBean.getGender());
					caiLiaobject.put("minZu",dingJuShenQingBiaoBean.getMinZu());
					caiLiaobject.put("birthday",dingJuShenQingBiaoBean.getBirthday());
					caiLiaobject.put("chuShenAddr",dingJuShenQingBiaoBean.getChuShenAddr());
					caiLiaobject.put("jiGuan",dingJuShenQingBiaoBean.getJiGuan());
					caiLiaobject.put("wenHua",dingJuShenQingBiaoBean.getWenHua());
					caiLiaobject.put("zhiYe",dingJuShenQingBiaoBean.getZhiYe());
					caiLiaobject.put("hunYin",dingJuShenQingBiaoBean.getHunYin());
					caiLiaobject.put("phone1",dingJuShenQingBiaoBean.getPhone1());
					caiLiaobject.put("phone2",dingJuShenQingBiaoBean.getPhone2());
					caiLiaobject.put("email",dingJuShenQingBiaoBean.getEmail());
					caiLiaobject.put("chuRuJing",dingJuShenQingBiaoBean.getChuRuJing());
					caiLiaobject.put("qiTaGuJi",dingJuShenQingBiaoBean.getQiTaGuJi());
					caiLiaobject.put("xingShiAnJian",dingJuShenQingBiaoBean.getXingShiAnJian());
					caiLiaobject.put("ruJingDate",dingJuShenQingBiaoBean.getRuJingDate());
					caiLiaobject.put("ruJingKouAn",dingJuShenQingBiaoBean.getRuJingKouAn());
					caiLiaobject.put("guoWaiJuZhuTime",dingJuShenQingBiaoBean.getGuoWaiJuZhuTime());
					caiLiaobject.put("juZhuGuoJuLiuQuan",dingJuShenQingBiaoBean.getJuZhuGuoJuLiuQuan());
					caiLiaobject.put("juZhuGuo",dingJuShenQingBiaoBean.getJuZhuGuo());
					caiLiaobject.put("juLiuZhengName",dingJuShenQingBiaoBean.getJuLiuZhengName());
					caiLiaobject.put("juLiuZhengCode",dingJuShenQingBiaoBean.getJuLiuZhengCode());
					caiLiaobject.put("juLIuZhengDate",dingJuShenQingBiaoBean.getJuLIuZhengDate());
					caiLiaobject.put("yuanHuJiZhuXiaoDate",dingJuShenQingBiaoBean.getYuanHuJiZhuXiaoDate());
					caiLiaobject.put("chuGuoQIHuJiAddr",dingJuShenQingBiaoBean.getChuGuoQIHuJiAddr());
					caiLiaobject.put("niDingJuAddr",dingJuShenQingBiaoBean.getNiDingJuAddr());
					caiLiaobject.put("huiGouDingJuLiYou",dingJuShenQingBiaoBean.getHuiGouDingJuLiYou());
					caiLiaobject.put("shengHuoBaoZhang",dingJuShenQingBiaoBean.getShengHuoBaoZhang());
					caiLiaobject.put("dingJuZhuSuo",dingJuShenQingBiaoBean.getDingJuZhuSuo());
					caiLiaobject.put("juZhuAddr",dingJuShenQingBiaoBean.getJuZhuAddr());
					caiLiaobject.put("guoWaiJianLi",dingJuShenQingBiaoBean.getGuoWaiJianLi());
					caiLiaobject.put("beiZhu",dingJuShenQingBiaoBean.getBeiZhu());
					caiLiaobject.put("qb_returning4_ext",dingJuShenQingBiaoBean.getQb_returning4_ext());
					caiLiaobject.put("qb_The_status_ext",dingJuShenQingBiaoBean.getQb_The_status_ext());
					caiLiaobject.put("qb_Life_support_ext",dingJuShenQingBiaoBean.getQb_Life_support_ext());

					// The relative list is sent as an array of objects, one per QinShuInfoBean,
					// each with guanXi, name, gender, addr and phone.
					JSONArray array = new JSONArray();
					// A null or empty list leaves the "guoNei" key out entirely rather than
					// sending an empty array.
					if(dingJuShenQingBiaoBean.getGuoNei() != null && dingJuShenQingBiaoBean.getGuoNei().size() > 0){
						for (QinShuInfoBean guoNeibean : dingJuShenQingBiaoBean.getGuoNei()) {
							JSONObject guoNeiObject = new JSONObject();
							guoNeiObject.put("guanXi",guoNeibean.getGuanXi());
							guoNeiObject.put("name",guoNeibean.getName());
							guoNeiObject.put("gender",guoNeibean.getGender());
							guoNeiObject.put("addr",guoNeibean.getAddr());
							guoNeiObject.put("phone",guoNeibean.getPhone());
							array.put(guoNeiObject);
						}
						caiLiaobject.put("guoNei",array);
					}
					// Same rule as guoNei: no "guoWai" key is written unless the list has at least
					// one entry.
					JSONArray guoWaiArray = new JSONArray();
					if(dingJuShenQingBiaoBean.getGuoWai() != null && dingJuShenQingBiaoBean.getGuoWai().size() > 0){
						for (QinShuInfoBean guoWaiBean : dingJuShenQingBiaoBean.getGuoWai()) {
							JSONObject guoWaiObject = new JSONObject();
							guoWaiObject.put("guanXi",guoWaiBean.getGuanXi());
							guoWaiObject.put("name",guoWaiBean.getName());
							guoWaiObject.put("gender",guoWaiBean.getGender());
							guoWaiObject.put("addr",guoWaiBean.getAddr());
							guoWaiObject.put("phone",guoWaiBean.getPhone());
							guoWaiArray.put(guoWaiObject);
						}
						caiLiaobject.put("guoWai",guoWaiArray);
					}
				} catch (JSONException e) {
					// An exception while building either array skips the rest of this block,
					// including guoWai if guoNei failed.
					e.printStackTrace();
				}
			}

			// Besides qiaoJuanShenFenBiaoBean itself, getGuiQiao, getHuaQiao and getHuaRen must
			// all return non-null. A NullPointerException here is not a JSONException, so it
			// escapes setData and request() before any HTTP call is made.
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

					// The guiQiao relative is sent as a nested object, so its name, gender and
					// phone do not overwrite the top-level keys of the same names.
					JSONObject guiQiaoObject = new JSONObject();
					guiQiaoObject.put("name",qiaoJuanShenFenBiaoBean.getGuiQiao().getName());
					guiQiaoObject.put("gender",qiaoJuanShenFenBiaoBean.getGuiQiao().getGender());
					guiQiaoObject.put("guanXi",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi());
					guiQiaoObject.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo());
					guiQiaoObject.put("guiGuoDate",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate());
					guiQiaoObject.put("guiQiaoZhengHao",qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao());
					guiQiaoObject.put("phone",qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone());
					guiQiaoObject.put("sheHuiZhiWu",qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu());
					caiLiaobject.put("guiQiao",guiQiaoObject);

					// The huaQiao object uses the same nesting, with zhiYe in place of the guiQiao
					// object's date, certificate-number and social-post fields.
					JSONObject huaQiaoObject = new JSONObject();
					huaQiaoObject.put("name",qiaoJuanShenFenBiaoBean.getHuaQiao().getName());
					huaQiaoObject.put("gender",qiaoJuanShenFenBiaoBean.getHuaQiao().getGender());
					huaQiaoObject.put("guanXi",qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi());
					huaQiaoObject.put("zhiYe",qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe());
					huaQiaoObject.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo());
					huaQiaoObject.put("phone",qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone());
					caiLiaobject.put("huaQiao",huaQiaoObject);

					// The huaRen object carries the same six keys as huaQiao.
					JSONObject huaRenObject = new JSONObject();
					huaRenObject.put("name",qiaoJuanShenFenBiaoBean.getHuaRen().getName());
					huaRenObject.put("gender",qiaoJuanShenFenBiaoBean.getHuaRen().getGender());
					huaRenObject.put("guanXi",qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi());
					huaRenObject.put("zhiYe",qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe());
					huaRenObject.put("dingJuGuo",qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo());
					huaRenObject.put("phone",qiaoJuanShenFenBiaoBean.getHuaRen().getPhone());
					caiLiaobject.put("huaRen",huaRenObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// This block reads guiQiaoShenFenRenDingBean, which must be non-null when this id is
			// present. It writes "danWei" with a capital W, while the block above writes "danwei",
			// so the two values occupy separate keys.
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
					// A JSONException leaves earlier keys of this block in place and lets the loop
					// continue with the next material entry.
					e.printStackTrace();
				}
			}
		}

	}
}
