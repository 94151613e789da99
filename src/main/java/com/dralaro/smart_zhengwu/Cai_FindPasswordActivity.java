/*
 * Resets an account password in two steps: the user requests a verification code for a phone
 * number, then submits the code with a new password typed twice. The code request's callback
 * stores the expired and token values that the reset request later sends. A successful reset
 * returns the phone number to the caller with RESULT_FIRST_USER and closes the screen.
 */
package com.dralaro.smart_zhengwu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.UserFindPasswordAPI;
import com.dralaro.apis.UserVCodeAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.CountDownTimerUtils;
import com.dralaro.utils.Utils;

public class Cai_FindPasswordActivity extends StyleAnimActivity implements
		UserFindPasswordAPI.FindPasswordIF, UserVCodeAPI.VCodeIF {

	private EditText ed_phone;
	private EditText ed_newPassword;
	private EditText ed_aginPassword;
	private TextView tv_yanzhengma;
	private EditText ed_yanzhengma;

	private CountDownTimerUtils countDownTimerUtils;

	private boolean isVcode = false;
	private String expired;
	private String token;

	private LoadingProgressDialog lpd;

	@Override
	public int layoutResID() {
		return R.layout.activity_find_password;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.bn_wancheng).setOnClickListener(this);
		tv_yanzhengma = (TextView) findViewById(R.id.tv_yanzhengma);
		ed_phone = (EditText) findViewById(R.id.ed_phone);
		ed_yanzhengma = (EditText) findViewById(R.id.ed_yanzhengma);
		ed_newPassword = (EditText) findViewById(R.id.ed_password);
		ed_aginPassword = (EditText) findViewById(R.id.ed_password_again);
		tv_yanzhengma.setOnClickListener(this);
	}

	@Override
	public void init() {
		setLpd();
		countDownTimerUtils = new CountDownTimerUtils(tv_yanzhengma, 60000, 1000);
	}

	private void setLpd() {
		lpd=new LoadingProgressDialog();
		lpd.setMessage("正在修改中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.tv_yanzhengma:
			yanzhengma();
			break;
		case R.id.bn_wancheng:
			findPassword();
			break;
		default:
			break;
		}
	}

	/**
	 * 发送验证码
	 */
	private void yanzhengma() {
		if (isVcode) {
			Utils.showToast(mContext, "请在一分钟后重试");
		} else {
			String phone = ed_phone.getText().toString();
			if (Utils.isEmpty(phone)) {
				Utils.showToast(this, R.string.str_tishi_phone);
				return;
			} else {
				new UserVCodeAPI(phone, this).request();
				// The countdown starts as soon as the request is sent, not when its result
				// arrives.
				countDownTimerUtils.start();
			}
		}
	}

	/**
	 * 修改密码
	 */
	private void findPassword() {
		String phone = ed_phone.getText().toString();
		if (Utils.isEmpty(phone)) {
			Utils.showToast(this, R.string.str_tishi_phone);
			return;
		}

		// Checks run in the order phone, code, password, confirmation; the first failure shows its
		// own message and stops the submit.
		String yanzhengma = ed_yanzhengma.getText().toString();
		if (Utils.isEmpty(yanzhengma)) {
			Utils.showToast(this, R.string.str_tishi_yanzhengma);
			return;
		}

		String password = ed_newPassword.getText().toString();
		if (Utils.isEmpty(password)) {
			Utils.showToast(this, R.string.str_tishi_password);
			return;
		}

		String passwordAgain = ed_aginPassword.getText().toString();
		// On a mismatch both password fields are cleared, so the user types both again.
		if (!password.equals(passwordAgain)) {
			Utils.showToast(this, R.string.err_password_agin);
			ed_newPassword.setText("");
			ed_aginPassword.setText("");
			return;
		}

		lpd.show();
		
		// Only the md5Sign digest of the password is sent; expired and token are still null if no
		// code request has succeeded.
		new UserFindPasswordAPI(phone, Utils.md5Sign(password), yanzhengma,
				expired, token, this).request();
	}

	@Override
	public void findPasswordResult(boolean isOk, String msg) {
		// The dialog is dismissed first, whatever the outcome.
		lpd.cancel();
		
		if (isOk) {
			Intent intent=new Intent();
			intent.putExtra("phone", ed_phone.getText().toString());
			setResult(Activity.RESULT_FIRST_USER,intent);
			finish();
		}

		// The server message is shown after both success and failure.
		Utils.showToast(mContext, msg);
	}

	@Override
	public void vCodeResult(boolean isOk, String msg, String expired,
			String token) {
		if (isOk) {
			// Kept for the later reset request; on failure the previous values remain.
			this.expired = expired;
			this.token = token;
		} else {
			Utils.showToast(mContext, msg);
		}
	}
}
