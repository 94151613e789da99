/*
 * Fetches one page of suggestions for the given access token and reports them to a JianYiMyListIF
 * listener. request() sends an authorized GET with pageNum only. On status 200, the data object
 * supplies the result array and hasNext; otherwise failure is reported with a null list.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.MyJianYiBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JianYiMyListAPI implements INetModel {

	private JianYiMyListIF jianYiMyListIF;
	private String access_token;
	private int pageNum;

	public JianYiMyListAPI(String access_token,int pageNum , JianYiMyListIF jianYiMyListIF) {
		this.access_token = access_token;
		this.pageNum = pageNum;
		this.jianYiMyListIF = jianYiMyListIF;

	}

	@Override
	public void request() {


		String url = Values.ServiceURL + "api/suggestion/getList";

		OkHttpUtils.get().url(url)
				.addHeader("Authorization", access_token)
				.addParams("pageNum",""+pageNum)
				.build().execute(new StringCallback() {


					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();
						// A network error reaches the listener as failure with a null list and
						// hasNext false, whereas a JSONException does not.
						jianYiMyListIF.jianYiMyListResult(false, null, false);
					}

					@Override
					public void onResponse(String response, int id) {
						Mlog.d("我的建议result = "+response);
						

						try {
							// Empty string values are turned into JSON null by replacing each
							// adjacent quote pair.
							JSONObject object =new JSONObject(response.replace("\"\"", "null"));
							int status= object.getInt("status");
							if (status==200) {
								JSONObject data = object.getJSONObject("data");
								Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();

								List<MyJianYiBean> result = mGson.fromJson(data.getString("result"), new TypeToken<List<MyJianYiBean>>() {}.getType());

								// A missing hasNext makes getBoolean throw after the list is
								// parsed, so the listener gets nothing for that response.
								jianYiMyListIF.jianYiMyListResult(true, result, data.getBoolean("hasNext"));


							}else {
								jianYiMyListIF.jianYiMyListResult(false,null,false);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public interface JianYiMyListIF{

		void jianYiMyListResult( boolean isSuccess, List<MyJianYiBean> result, boolean hasNext);

	}

}
