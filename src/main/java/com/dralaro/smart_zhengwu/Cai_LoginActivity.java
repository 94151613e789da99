/*
 * Logs a user in through two chained requests: the login API returns a token, then the user info
 * API fetches the profile using that token. The password is passed through Utils.md5Sign before
 * sending, and a loading dialog built in init stays up from the login tap until the profile reply
 * or a login failure. On success the profile is cached under "user"/"userInfo", a success
 * broadcast goes out and the screen closes. Registration and password recovery both return under
 * request code 1, and a phone number in the reply fills the username field.
 */
package com.dralaro.smart_zhengwu;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dralaro.apis.UserInfoAPI;
import com.dralaro.apis.UserLoginAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Cai_LoginActivity extends StyleAnimActivity implements UserLoginAPI.LoginInfoIF,UserInfoAPI.UserInfoIF{
	
	private EditText	ed_username;
	private EditText	ed_password;
	private ImageView   iv_mima;

	private LoadingProgressDialog lpd;
	
	/**
	 * True while the password is shown as plain text; starts false, meaning hidden.
	 */
	private boolean passwordFlag = false;
	
	@Override
	public int layoutResID() {
		return R.layout.activity_login;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.tv_zhuce).setOnClickListener(this);
		findViewById(R.id.bn_login).setOnClickListener(this);
		findViewById(R.id.tv_find).setOnClickListener(this);
		
		ed_username = (EditText) findViewById(R.id.ed_username);
		ed_password = (EditText) findViewById(R.id.ed_password);
		iv_mima = (ImageView) findViewById(R.id.iv_mima);
		iv_mima.setOnClickListener(this);
		
		
		
	}

	@Override
	public void init() {
		setLpd();
		
	}
	
	/**
	 * Built once in init and reused for every login attempt through show and cancel.
	 */
	private void setLpd(){
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在登录中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui :
			finish();
			break;
		case R.id.tv_zhuce :
			Intent zhuCeIntent = new Intent(mContext,Cai_ZhuCeActivity.class);
			startActivityForResult(zhuCeIntent,1);
			break;
		case R.id.iv_mima :
			// The icon is switched together with the input type so it always mirrors the current
			// state.
			if (passwordFlag) {
				ed_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				iv_mima.setImageResource(R.mipmap.mima);
			}else {
				ed_password.setInputType(InputType.TYPE_CLASS_TEXT);
				iv_mima.setImageResource(R.mipmap.mima_after);
			}
			passwordFlag = !passwordFlag;
			break;
		case R.id.bn_login : //登录
			login();
			break;
		case R.id.tv_find :
			Intent findIntent = new Intent(mContext, Cai_FindPasswordActivity.class);
			startActivityForResult(findIntent,1);
			break;

		default:
			break;
		}
	}
	
	private void login(){
		String username = ed_username.getText().toString().trim();
		// The username is checked before the password is even read, so only the first empty field
		// is reported.
		if (Utils.isEmpty(username)) {
            Utils.showToast(Cai_LoginActivity.this,R.string.str_tishi_username);
		}else {
			String password = ed_password.getText().toString().trim();
			if (Utils.isEmpty(password)) {
				Utils.showToast(Cai_LoginActivity.this,R.string.str_tishi_password);
			}else{
				lpd.show();
				// The password is trimmed first, so leading and trailing spaces never reach the
				// request.
				new UserLoginAPI(username,Utils.md5Sign(password),this).request();
			}
		}
	}

	@Override
	public void loginResult(boolean isOk, String msg, String access_token,
			String token_type, String scope) {
		if (isOk) {
			UserInfo userInfo = new UserInfo();
			// The header value is token type, a space, then the token, e.g. "Bearer abc123"; only
			// this field is set before fetching the profile.
			userInfo.setAccess_token(token_type+" "+access_token);
			new UserInfoAPI(userInfo,this).request();
		}else {
			// A failed login clears both fields as well as closing the dialog.
			lpd.cancel();
			Utils.showToast(mContext, msg);
            ed_password.setText("");
            ed_username.setText("");
		}
		
	}

	@Override
	public void userResult(boolean isOk, UserInfo userInfo) {
		// The dialog closes on both branches, ending the wait that began in login.
		lpd.cancel();
        if (isOk) {
            // This is the cached object Cai_GeRenActivity reads when it starts.
            ACache.get(this,"user").put("userInfo", userInfo);

            sendBroadcast(new Intent("com.dralaro.success.zhengwu"));

            finish();
        }else {
            Utils.showToast(mContext, R.string.err_userinfo);
        }

    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			// A RESULT_FIRST_USER reply carries a "phone" extra that is put into the username
			// field.
			if (resultCode == RESULT_FIRST_USER) {
				ed_username.setText(data.getStringExtra("phone"));
			}
    	default:
    		break;
		}
	}

}
