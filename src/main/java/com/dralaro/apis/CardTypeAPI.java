/*
 * Supplies a list of identity card types to a CardTypeIF listener. request() sends a GET to
 * api/cardType/getList through OkHttpUtils; when that request fails, the built-in JSON held in the
 * response field is parsed and its data array is handed to the listener as CardTypeBean objects.
 */
package com.dralaro.apis;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.CardTypeBean;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CardTypeAPI implements INetModel {

	/**
	 * Receives the list; in request() it is called only from the failure path.
	 */
	private CardTypeIF cardTypeIF;

	public CardTypeAPI(CardTypeIF cardTypeIF) {
		this.cardTypeIF = cardTypeIF;
	}

	/**
	 * Built-in reply in the server's shape: status 200 and a data array of seven Id/name pairs.
	 * The field is public and not final, so a caller can replace it before request() runs.
	 */
	public String response="{\n" +
			"    \"status\": 200,\n" +
			"    \"msg\": \"OK\",\n" +
			"    \"data\": [\n" +
			"        {\n" +
			"            \"Id\": \"11\",\n" +
			"            \"name\": \"身份证\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"12\",\n" +
			"            \"name\": \"护照\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"13\",\n" +
			"            \"name\": \"驾照\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"15\",\n" +
			"            \"name\": \"居民户口簿\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"16\",\n" +
			"            \"name\": \"军官证\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"17\",\n" +
			"            \"name\": \"外国人居留证\"\n" +
			"        },\n" +
			"        {\n" +
			"            \"Id\": \"14\",\n" +
			"            \"name\": \"其他\"\n" +
			"        }\n" +
			"    ]\n" +
			"}";


	@Override
	public void request() {
		String url = Values.ServiceURL + "api/cardType/getList";

		OkHttpUtils.get().url(url).build().execute(new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
			}

			// 请求失败时使用本地内置的证件类型列表
			@Override
			public void onError(Call call, Exception e, int id) {
				// Here response is this class's field, not a server reply, because onError has no
				// such parameter; so the built-in list is what gets logged and parsed.
				Mlog.d("证件类型result = " + response);
				try {
					JSONObject object = new JSONObject(response);
					int status = object.getInt("status");
					if (status == 200) {
						// Throws JSONException, caught below, if data is not an array; the
						// listener is then not called.
						object.getJSONArray("data");
						Gson mGson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm").create();
						// data is read back as a string so Gson can map each Id/name object onto a
						// CardTypeBean.
						List<CardTypeBean> result = mGson.fromJson(object.getString("data"), new TypeToken<List<CardTypeBean>>() {}.getType());
						cardTypeIF.getCardTypeList(result);
					} else {
						// A status other than 200 reports null instead of a list.
						cardTypeIF.getCardTypeList(null);

					}
				} catch (JSONException e1) {
					// A parse failure is only logged, and the listener hears nothing.
					e1.printStackTrace();
				}
			}
		});
	}

	public interface CardTypeIF {
		void getCardTypeList(List<CardTypeBean> list);
	}

}
