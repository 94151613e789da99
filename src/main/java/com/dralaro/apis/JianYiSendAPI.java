/*
 * Submits a suggestion by POST and reports the server's message to a JianYiSendIF listener. The
 * constructor captures the token, the form fields and the listener. request() sends the fields as
 * form parameters, with the token in the Authorization header. The listener gets true only for
 * status 200, and it receives the server's msg in both outcomes, or a fixed text on a network
 * error.
 */
package com.dralaro.apis;

import com.dralaro.utils.Mlog;
import com.dralaro.utils.taskpool.INetModel;
import com.dralaro.values.Values;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JianYiSendAPI implements INetModel {

	private JianYiSendIF jianYiSendIF;
	private String access_token;
	private String organization_id;
	private String suggestionTitle;
	private String content;
	private String username;
	private String phone;
	private String verificationCode;
	private String expired;
	private String token;
	private String suggestionWay;

	public JianYiSendAPI(String access_token, String organization_id,
			String suggestionTitle, String content, String username,
			String phone, String verificationCode, String expired,
			String token,String suggestionWay, JianYiSendIF jianYiSendIF) {
		this.access_token = access_token;
		this.organization_id = organization_id;
		this.suggestionTitle = suggestionTitle;
		this.content = content;
		this.username = username;
		this.phone = phone;
		this.verificationCode = verificationCode;
		this.expired = expired;
		this.token = token;
		this.suggestionWay = suggestionWay;
		this.jianYiSendIF = jianYiSendIF;
	}

	@Override
	public void request() {


		String url = Values.ServiceURL + "api/suggestion/save";

		OkHttpUtils.post().url(url)
		.addHeader("Authorization", access_token)
		.addParams("organization.id", organization_id)
		.addParams("suggestionTitle", suggestionTitle)
		.addParams("content", content)
		.addParams("username", username)
		.addParams("phone", phone)
		.addParams("verificationCode", verificationCode)
		.addParams("expired", expired)
		.addParams("token", token)
		.addParams("suggestionWay", suggestionWay)
				.build().execute(new StringCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						e.printStackTrace();

						// Transport failures get a fixed user-facing message in place of a server
						// msg.
						jianYiSendIF.jianYiSend(false,"网络异常，请稍后再试");


					}

					@Override
					public void onResponse(String response, int id) {
						Mlog.d("建议result = "+response);

						try {
							JSONObject object =new JSONObject(response.replace("\"\"", "null"));

							// isNull is true both for a missing status and for a status that was
							// "" in the body, since the replace above turns it into null. Either
							// case takes the failure branch instead of throwing from getInt.
							if (!object.isNull("status") && object.getInt("status") == 200) {
								jianYiSendIF.jianYiSend(true,object.getString("msg"));
							}else {
								// getString throws if msg is absent, so a response without msg
								// ends in the catch and the listener is not called.
								jianYiSendIF.jianYiSend(false,object.getString("msg"));
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	public interface JianYiSendIF{

		void jianYiSend(boolean isSuccess, String msg);

	}

}
