/*
 * Requests one page of the affair list, narrowed by optional filters, and reports it to a
 * BanShiListIF listener. The constructor captures the paging values, filters and listener, and
 * request() turns them into GET parameters. The response callback unwraps a paged data object into
 * the item list, hasNext and totalCount. A status other than 200 is reported as failure with an
 * empty page.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.Utils;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BanShiListAPI implements INetModel {

	private BanShiListIF banShiListIF;
	/**
	 * Sent as decimal text, so a pageNum of 3 becomes the parameter value "3"; pageSize is sent
	 * the same way.
	 */
	private int pageNum;
	private int pageSize;
	private String serviceId;
	private String affairListUrl;
	private String keyword;
	private String lifeCycleId;
	private String objectId;
	private String subjectId;
	private String affairTypeId;
	private String organizationId;
	private String dataScope;
	

	public BanShiListAPI(int pageNum, int pageSize, String serviceId,String affairListUrl,String keyword,
			String lifeCycleId,String objectId,String subjectId,String affairTypeId,String organizationId,String dataScope,BanShiListIF banShiListIF) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.serviceId = serviceId;
		this.affairListUrl = affairListUrl;
		this.keyword = keyword;
		this.lifeCycleId = lifeCycleId;
		this.objectId = objectId;
		this.subjectId = subjectId;
		this.affairTypeId = affairTypeId;
		this.organizationId = organizationId;
		this.dataScope = dataScope;
		this.banShiListIF = banShiListIF;
	}
	/**
	 * Short form for keyword search: lifeCycleId through dataScope keep their default null, and
	 * request() passes them to Utils.isEmpty, adding each one only if Utils.isEmpty reports it
	 * non-empty.
	 */
	public BanShiListAPI(int pageNum, int pageSize, String serviceId,String affairListUrl,String keyword,BanShiListIF banShiListIF) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.serviceId = serviceId;
		this.affairListUrl = affairListUrl;
		this.keyword = keyword;
		this.banShiListIF = banShiListIF;
	}

	@Override
	public void request() {

		String url = Values.ServiceURL + "api/affair/getAffairList";

		// pageNum, pageSize and serviceId are always sent. The parameters after this are added
		// only when Utils.isEmpty reports their value non-empty, so an omitted filter never
		// appears in the query.
		GetBuilder getBuilder =	OkHttpUtils.get().url(url)
				.addParams("pageNum", "" + pageNum)
				.addParams("pageSize", "" + pageSize)
				.addParams("serviceId", serviceId);
		if (!Utils.isEmpty(affairListUrl)) {
			getBuilder.addParams("affairListUrl", affairListUrl);
		}
		if (!Utils.isEmpty(keyword)){
			getBuilder.addParams("keyword", keyword);
			}
		if (!Utils.isEmpty(lifeCycleId)){
			getBuilder.addParams("lifeCycleId", lifeCycleId);
		}
		if (!Utils.isEmpty(objectId)){
			getBuilder.addParams("objectId", objectId);
		}
		if (!Utils.isEmpty(subjectId)){
			getBuilder.addParams("subjectId", subjectId);
		}
		if (!Utils.isEmpty(affairTypeId)){
			getBuilder.addParams("affairTypeId", affairTypeId);
		}
		if (!Utils.isEmpty(organizationId)){
			getBuilder.addParams("organizationId", organizationId);
		}
		if (!Utils.isEmpty(dataScope)){
			getBuilder.addParams("dataScope", dataScope);
		}
		getBuilder.build().execute(new StringCallback() {
				@Override
				public void onResponse(String response, int id) {
					Mlog.d("办事result = "+response);
					
					
					try {
						// Adjacent quote pairs become null before parsing, turning empty string
						// fields into JSON null for Gson.
						JSONObject object =new JSONObject(response.replace("\"\"", "null"));
						int status= object.getInt("status");
						if (status==200) {
							JSONObject data = object.getJSONObject("data");
							
							Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
							List<BanShiBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<BanShiBean>>() {}.getType());
							// hasNext and totalCount come from the same data object as result; if
							// either key is missing, getBoolean or getInt throws and the listener
							// is not called for this response.
							banShiListIF.banShiListResult(true,result,data.getBoolean("hasNext"),data.getInt("totalCount"));
				}else {
								// Failure is signalled as isSuccess false with a null list,
								// hasNext false and totalCount 0.
								banShiListIF.banShiListResult(false,null,false,0);
				}
				} catch (JSONException e) {
					e.printStackTrace();
				}
	}
	@Override
	public void onError(Call call, Exception e, int id) {
		e.printStackTrace();
	}
	});
	}
	public interface BanShiListIF{

		void banShiListResult(boolean isSuccess,List<BanShiBean> result,boolean hasNext,int totalCount );
	}


	
}
