/*
 * Fetches the hot affair list with a parameterless GET and hands it to a BanShiHotListIF listener.
 * request() builds the URL from Values.ServiceURL, and the OkHttpUtils callback parses the body.
 * Only a status of 200 yields a parsed list; any other status reports failure with a null list.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.BanShiBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BanShiHotListAPI implements INetModel {
	private BanShiHotListIF banShiHotListIF;

	public BanShiHotListAPI(BanShiHotListIF banShiHotListIF) {
		this.banShiHotListIF = banShiHotListIF;
	}

	@Override
	public void request() {
		String url = Values.ServiceURL + "api/affair/getHotlist";

		OkHttpUtils.get().url(url).build().execute(new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
				Mlog.d("办事Hot   result = "+response);
				
				
				try {
					// Every pair of adjacent double quotes is replaced by null first, so a field
					// like "name":"" reaches the parser as "name":null and Gson leaves that field
					// null.
					JSONObject object = new JSONObject(response.replace("\"\"", "null"));
					int status = object.getInt("status");
					if (status == 200) {
						Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
						// Here data is parsed directly as the JSON array of items, with no paging
						// wrapper; a JSONException from a missing key skips the listener entirely.
						List<BanShiBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<BanShiBean>>() {}.getType());

						banShiHotListIF.banShiHotListResult(true, result);
					} else {
						banShiHotListIF.banShiHotListResult(false, null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				// Transport errors are only printed; the listener is not called.
				e.printStackTrace();

			}
		});
	}

	public interface BanShiHotListIF {

		void banShiHotListResult(boolean isSuccess, List<BanShiBean> data);

	}
}
