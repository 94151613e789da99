/*
 * Reloads a saved form for a business and delivers it through FormReloadIF as one of four bean
 * types, chosen by type. request() sends an authorized GET with businessId, formId and formCode.
 * The response callback checks status and msg, then picks the target class from type. The body is
 * parsed without rewriting empty strings to null.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.CaiLiaoFormsBean;
import com.dralaro.values.DingJuShenQingBiaoBean;
import com.dralaro.values.GuiQiaoShenFenRenDingBean;
import com.dralaro.values.QiaoJuanShenFenBiaoBean;
import com.dralaro.values.ShenFenJieDingBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 重新加载表格信息
 */
public class FormReloadApi implements INetModel {

	private FormReloadIF formReloadIF;

	private String access_token;
	private String businessId;
	private String formId;
	private String formCode;
	private int type;// 决定 data 解析成哪种表单，0~3 以外为其他
	/**
	 * Only used by the fallback branch for a type outside 0 to 3; the first constructor leaves it
	 * null.
	 */
	private CaiLiaoFormsBean bean;

	public FormReloadApi(String access_token, String businessId, String formId,
						 String formCode, int type, FormReloadIF formReloadIF) {
		this.access_token = access_token;
		this.businessId = businessId;
		this.formId = formId;
		this.formCode = formCode;
		this.type = type;
		this.formReloadIF = formReloadIF;
	}

	public FormReloadApi(String access_token, String businessId, String formId,
						 String formCode, int type, CaiLiaoFormsBean bean, FormReloadIF formReloadIF) {
		this.access_token = access_token;
		this.businessId = businessId;
		this.formId = formId;
		this.formCode = formCode;
		this.type = type;
		this.bean = bean;
		this.formReloadIF = formReloadIF;
	}

	@Override
	public void request() {
		Mlog.d("获取表格数据");

		String url = Values.ServiceURL + "api/business/formReload";

		OkHttpUtils.get().url(url)
				.addHeader("Authorization", access_token)
				.addParams("businessId", businessId)
				.addParams("formId", formId)
				.addParams("formCode", formCode).build().execute(new StringCallback() {

			@Override
			public void onError(Call call, Exception e, int id) {
				// Network failure is reported the same way as an empty form: isSuccess false and
				// null data.
				formReloadIF.data(false, null);
			}

			@Override
			public void onResponse(String response, int id) {
				Mlog.d("获取表格数据 = " + response);

				try {
					JSONObject object = new JSONObject(response);
					int status = object.getInt("status");
					// getString throws if msg is absent, so a 200 response without msg ends in the
					// catch with no callback.
					String msg = object.getString("msg");
					if (status == 200) {
						// A status of 200 with this fixed message text means there is no saved
						// form, so the response is reported as a failure instead of being parsed.
						if (msg.contains("该事项的填报单您还没有填写过呢")) {
							formReloadIF.data(false, null);
						} else {
							Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

							// type selects the bean class: 0 ShenFenJieDingBean, 1
							// DingJuShenQingBiaoBean, 2 GuiQiaoShenFenRenDingBean, 3
							// QiaoJuanShenFenBiaoBean. The listener receives the bean as Object
							// and must cast it according to the same type value.
							if (type == 0) { // 身份界定表
								ShenFenJieDingBean result = mGson.fromJson(object.getString("data"), new TypeToken<ShenFenJieDingBean>() {
								}.getType());

								formReloadIF.data(true, result);
							} else if (type == 1) {

								DingJuShenQingBiaoBean result = mGson.fromJson(object.getString("data"),
										new TypeToken<DingJuShenQingBiaoBean>() {
										}.getType());

								formReloadIF.data(true, result);

							} else if (type == 2) {

								GuiQiaoShenFenRenDingBean result = mGson
										.fromJson(object.getString("data"),
												new TypeToken<GuiQiaoShenFenRenDingBean>() {
												}.getType());

								formReloadIF.data(true, result);

							} else if (type == 3) {

								QiaoJuanShenFenBiaoBean result = mGson.fromJson(object.getString("data"),new TypeToken<QiaoJuanShenFenBiaoBean>() {}.getType());

								formReloadIF.data(true, result);

							} else { // 其他
								// For any other type, such as 5, nothing is parsed. With a bean,
								// its state is set to 3 and failure is reported; without a bean,
								// the listener is never called.
								if (bean != null) {
									bean.setState(3);
									Mlog.d("-----------改变了状态-----------");
									formReloadIF.data(false, null);
								}
							}

						}

					} else {
						formReloadIF.data(false, null);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	public interface FormReloadIF {
		void data(boolean isSuccess, Object data);
	}

}
