/*
 * Loads the filter choices for affairs of one service and delivers them as five separate lists to
 * a BsSelectTypeListIF listener. request() sends serviceId and typeListUrl as GET parameters. On
 * status 200, the data object holds five arrays keyed organization, affairType, subject, object
 * and lifeCycle; each is parsed with the same Gson and passed on at once. Any other status sends
 * failure to all five listener methods.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.BsSelectBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BsSelectTypeListAPI implements INetModel {

	private BsSelectTypeListIF bsSelectTypeListIF;
	private String serviceId;
	private String typeListUrl;

	public BsSelectTypeListAPI(String serviceId, String typeListUrl, BsSelectTypeListIF bsSelectTypeListIF) {
		this.serviceId = serviceId;
		this.typeListUrl = typeListUrl;
		this.bsSelectTypeListIF = bsSelectTypeListIF;

	}

	@Override
	public void request() {

		String url = Values.ServiceURL + "api/affair/getTypeList";

		OkHttpUtils.get().url(url)
				.addParams("serviceId", serviceId)
				.addParams("typeListUrl", typeListUrl)

				.build().execute(new StringCallback() {

			@Override
			public void onResponse(String response, int id) {

				Mlog.d("办事筛选result = " + response);
				try {
					// Empty-string values are rewritten to JSON null before parsing by replacing
					// each pair of adjacent quotes.
					JSONObject object = new JSONObject(response.replace("\"\"", "null"));

					int status = object.getInt("status");

					if (status == 200) {
						JSONObject data = object.getJSONObject("data");

						Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

						List<BsSelectBean> organizationList;
						List<BsSelectBean> affairTypeList;
						List<BsSelectBean> subjectList;
						List<BsSelectBean> objectList;
						List<BsSelectBean> lifeCycleList;
						// Each list is parsed and delivered before the next key is read, so a
						// missing key throws part way. For example, if subject were absent,
						// organizationList and affairTypeList would already have fired and the
						// remaining three would not.
						organizationList = mGson.fromJson(data.getString("organization"), new TypeToken<List<BsSelectBean>>() {}.getType());

						bsSelectTypeListIF.organizationList(true, organizationList);

						//------------------------事项------------------------
						affairTypeList = mGson.fromJson(data.getString("affairType"), new TypeToken<List<BsSelectBean>>() {}.getType());
						bsSelectTypeListIF.affairTypeList(true, affairTypeList);

						//------------------------主题------------------------
						subjectList = mGson.fromJson(data.getString("subject"), new TypeToken<List<BsSelectBean>>() {}.getType());
						bsSelectTypeListIF.subjectList(true, subjectList);


						//------------------------对象------------------------
						objectList = mGson.fromJson(data.getString("object"), new TypeToken<List<BsSelectBean>>() {}.getType());
						bsSelectTypeListIF.objectList(true, objectList);


						//------------------------生活事件------------------------
						lifeCycleList = mGson.fromJson(data.getString("lifeCycle"), new TypeToken<List<BsSelectBean>>() {}.getType());
						bsSelectTypeListIF.lifeCycleList(true, lifeCycleList);

					}else {
						// On failure all five methods are called, in the same order as the success
						// path, each with a null list.
						bsSelectTypeListIF.organizationList(false, null);
						bsSelectTypeListIF.affairTypeList(false, null);
						bsSelectTypeListIF.subjectList(false, null);
						bsSelectTypeListIF.objectList(false, null);
						bsSelectTypeListIF.lifeCycleList(false, null);
					}





				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Network errors only print the trace; none of the five methods is called.
				e.printStackTrace();
			}
		});
	}

	/**
	 * Callers implement all five methods; one successful response drives each of them once, unless
	 * parsing stops early.
	 */
	public interface BsSelectTypeListIF {

		void organizationList(boolean isSuccess, List<BsSelectBean> lists);

		void affairTypeList(boolean isSuccess, List<BsSelectBean> lists);

		void subjectList(boolean isSuccess, List<BsSelectBean> lists);

		void objectList(boolean isSuccess, List<BsSelectBean> lists);

		void lifeCycleList(boolean isSuccess, List<BsSelectBean> lists);
	}

}
