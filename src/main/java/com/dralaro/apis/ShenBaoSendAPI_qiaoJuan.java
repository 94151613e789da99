/*
 * Sends a filled-in application form to the service's saveForm2 endpoint and reports back when the
 * server accepts it. The constructor only stores the token, ids, status, the four form beans, the
 * materials list, a result callback and an optional tag, and nothing is sent until request() runs.
 * request() first calls setData to build one JSON body from whichever beans the affair ids in the
 * materials list select. It then builds the query string and posts the body as application/json
 * with the token in the Authorization header. When the reply's status field is 200, it hands the
 * stored status to the callback.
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
 * Each instance holds the state for one submission, and every call to request() rebuilds the body
 * from the same fields and posts it again.
 */
public class ShenBaoSendAPI_qiaoJuan implements INetModel {

	private String access_token;
	private String sxId;
	private String businessId;
	private String formId;
	/**
	 * Sent as the status query parameter and also passed back unchanged to the callback, so the
	 * caller learns which save state the server confirmed.
	 */
	private String status;

	/**
	 * setData reads a bean only when an entry in the materials list carries the matching affair
	 * id, so a bean with no matching entry is never touched and may be null.
	 */
	private ShenFenJieDingBean shenFenJieDingBean;
	/**
	 * Must not be null, and each entry's getAffairId() must return non-null, because setData
	 * iterates the list and calls equals on every id.
	 */
	private List<CaiLiaoFormsBean> applyMaterialsFormList;
	private DingJuShenQingBiaoBean dingJuShenQingBiaoBean;
	private QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean;
	private GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean;

	/**
	 * Invoked only from onResponse, and only after the server replies with status 200.
	 */
	private ShenBaoSendIF_qiaojuan shenBaoSendIF;
	private String tag;

	/****
	 *
	 * @param access_token 当前用户token
	 * @param sxId         事项id
	 * @param businessId   被托管Id
	 * @param formId       表单id
	 * @param status       表单的保存状态
	 */
    	public ShenBaoSendAPI_qiaoJuan(String access_token, String sxId, String businessId, String formId, String
			status, DingJuShenQingBiaoBean dingJuShenQingBiaoBean, GuiQiaoShenFenRenDingBean guiQiaoShenFenRenDingBean, QiaoJuanShenFenBiaoBean qiaoJuanShenFenBiaoBean, ShenFenJieDingBean shenFenJieDingBean, List<CaiLiaoFormsBean> applyMaterialsFormList, ShenBaoSendIF_qiaojuan shenBaoSendIF, String tag) {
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

	/**
	 * Receives the status string given to the constructor, not any value read from the server
	 * reply.
	 */
	public interface ShenBaoSendIF_qiaojuan {

		public void shenBaoSendResult(String status);

	}

	@Override
	public void request() {
		// The base already ends in "?", which is why the first parameter below is appended without
		// a leading "&".
		String url = Values.ServiceURL + "api/business/saveForm2?";
		JSONObject caiLiaobject = new JSONObject();
		// The body is filled before the request is built; with an empty materials list it
		// serialises as {}.
		setData(caiLiaobject);

		// Example: sxId "A", businessId "B", formId "F", status "1" and an empty tag give
		// "...api/business/saveForm2?affairId=A&businessId=B&formId=F&status=1".
		url = url + "affairId=" + sxId;
		url = url + "&businessId=" + businessId;
		url = url + "&formId=" + formId;
		url = url + "&status=" + status;
		// The tag parameter is sent only when Utils.isEmpty reports tag as non-empty.
		if (!Utils.isEmpty(tag)) {
			url = url + "&tag=" + tag;
		}
		// The token goes into the Authorization header exactly as stored, with no scheme prefix
		// added here.
		OkHttpUtils.postString().url(url).content(caiLiaobject.toString()).mediaType(MediaType.parse
				("application/json")).addHeader
				("Authorization", access_token).build().execute(new StringCallback() {
			// A transport failure ends in this empty handler, so the callback is not called.
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(String response, int id) {
				Mlog.d("填报表单提交response = " + response);
				JSONObject result;
				try {
					result = new JSONObject(response);
					// getInt throws if status is missing or not numeric, and the catch below
					// absorbs it; any other value, such as 500, also skips the callback.
					if (result.getInt("status") == 200) {
						shenBaoSendIF.shenBaoSendResult(status);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * Walks the materials list and compares each entry's affair id with four fixed ids, copying
	 * the matching bean's fields into the shared object. The blocks write overlapping keys (name,
	 * gender, birthday, phone, beiZhu and more), so when entries for several ids are present, the
	 * block run later in list order replaces the earlier values. A repeated id simply writes the
	 * same values again. Each block has its own try, so a JSONException stops only the rest of
	 * that block.
	 */
	private void setData(JSONObject caiLiaobject) {


		for (CaiLiaoFormsBean caiLiaoBean : applyMaterialsFormList) {

			// First id: copies the ShenFenJieDing bean as flat top-level keys.
			if(caiLiaoBean.getAffairId().equals("ab53382bea9348518101c312ccfcd825"))
			{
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

			// Second id: copies the DingJu bean as flat keys and then adds its domestic and
			// overseas relatives as arrays of objects.
			if (caiLiaoBean.getAffairId().equals("4c3beeb197eb4ab1821d7e8efba8034e"))
			{
				try
				{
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

					JSONArray array = new JSONArray();
					// guoNeiQinSu is added only for a non-null, non-empty list, so an empty list
					// leaves the key out of the body altogether.
					if (dingJuShenQingBiaoBean.getGuoNei() != null && dingJuShenQingBiaoBean.getGuoNei().size() > 0) {
						for (QinShuInfoBean guoNeibean : dingJuShenQingBiaoBean.getGuoNei()) {
							JSONObject object = new JSONObject();
							// Relative entries use the key guanxi, while the nested objects in the
							// third block use guanXi, and the body carries each spelling as
							// written.
							object.put("guanxi", guoNeibean.getGuanXi());
							object.put("name", guoNeibean.getName());
							object.put("gender", guoNeibean.getGender());
							object.put("addr", guoNeibean.getAddr());
							object.put("phone", guoNeibean.getPhone());
							array.put(object);
						}
						caiLiaobject.put("guoNeiQinSu", array);
					}

					JSONArray guoWaiArray = new JSONArray();
					// Unlike the domestic list, only null is checked here and the array is put
					// whatever its size.
					if (dingJuShenQingBiaoBean.getGuoWai() != null) {
						for (QinShuInfoBean guoWaiBean : dingJuShenQingBiaoBean.getGuoWai()) {
							JSONObject object = new JSONObject();
							object.put("guanxi", guoWaiBean.getGuanXi());
							object.put("name", guoWaiBean.getName());
							object.put("gender", guoWaiBean.getGender());
							object.put("addr", guoWaiBean.getAddr());
							object.put("phone", guoWaiBean.getPhone());
							guoWaiArray.put(object);
						}
					}
					// Always present. If getGuoNei() is empty and getGuoWai() is null, the body
					// has no guoNeiQinSu key but does have "guoWaiQinSu": [].
					caiLiaobject.put("guoWaiQinSu", guoWaiArray);
				}catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

			// Third id: copies the QiaoJuan bean as flat keys and then nests three objects under
			// guiQiao, huaQiao and huaRen. getGuiQiao(), getHuaQiao() and getHuaRen() are
			// dereferenced directly, so each must return non-null when this id is present.
			if(caiLiaoBean.getAffairId().equals("46286d1598844d8f8faa020d103821fd"))
			{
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
					// The getter is called again for each field rather than cached, so all eight
					// reads must see the same non-null object.
					JSONObject guiQiao = new JSONObject();
					guiQiao.put("name", qiaoJuanShenFenBiaoBean.getGuiQiao().getName());
					guiQiao.put("gender", qiaoJuanShenFenBiaoBean.getGuiQiao().getGender());
					guiQiao.put("guanXi", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuanXi());
					guiQiao.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getGuiQiao().getDingJuGuo());
					guiQiao.put("guiGuoDate", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiGuoDate());
					guiQiao.put("guiQiaoZhengHao", qiaoJuanShenFenBiaoBean.getGuiQiao().getGuiQiaoZhengHao());
					guiQiao.put("phone", qiaoJuanShenFenBiaoBean.getGuiQiao().getPhone());
					guiQiao.put("sheHuiZhiWu", qiaoJuanShenFenBiaoBean.getGuiQiao().getSheHuiZhiWu());
					caiLiaobject.put("guiQiao", guiQiao);


					// Carries zhiYe but no guiGuoDate or guiQiaoZhengHao, unlike the guiQiao
					// object above.
					JSONObject huaQiao = new JSONObject();
					huaQiao.put("name", qiaoJuanShenFenBiaoBean.getHuaQiao().getName());
					huaQiao.put("gender", qiaoJuanShenFenBiaoBean.getHuaQiao().getGender());
					huaQiao.put("guanXi", qiaoJuanShenFenBiaoBean.getHuaQiao().getGuanXi());
					huaQiao.put("zhiYe", qiaoJuanShenFenBiaoBean.getHuaQiao().getZhiYe());
					huaQiao.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getHuaQiao().getDingJuGuo());
					huaQiao.put("phone", qiaoJuanShenFenBiaoBean.getHuaQiao().getPhone());
					caiLiaobject.put("huaQiao", huaQiao);

					// Same six keys as huaQiao, read from getHuaRen().
					JSONObject huaRen = new JSONObject();
					huaRen.put("name", qiaoJuanShenFenBiaoBean.getHuaRen().getName());
					huaRen.put("gender", qiaoJuanShenFenBiaoBean.getHuaRen().getGender());
					huaRen.put("guanXi", qiaoJuanShenFenBiaoBean.getHuaRen().getGuanXi());
					huaRen.put("zhiYe", qiaoJuanShenFenBiaoBean.getHuaRen().getZhiYe());
					huaRen.put("dingJuGuo", qiaoJuanShenFenBiaoBean.getHuaRen().getDingJuGuo());
					huaRen.put("phone", qiaoJuanShenFenBiaoBean.getHuaRen().getPhone());
					caiLiaobject.put("huaRen", huaRen);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Fourth id: copies the GuiQiao bean as flat keys. It writes danWei, while the third
			// block writes danwei, so if both ids are present the body carries both keys.
			if(caiLiaoBean.getAffairId().equals("06476d5995dd47638cf9ae9087dcdc5f"))
			{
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
}
