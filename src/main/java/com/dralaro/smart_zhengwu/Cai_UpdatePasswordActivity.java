/*
 * Lets a user change their password by checking three form fields on the device and then sending
 * the old and new values, each passed through Utils.md5Sign, together with the cached access token
 * to UserUpdatePasswordAPI. The activity is also that API's callback, so updatePasswordResult
 * closes the loading dialog and decides whether to leave the screen. init must run before a
 * submit, because it loads userInfo and builds the dialog.
 */
package com.dralaro.smart_zhengwu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralaro.apis.UserUpdatePasswordAPI;
import com.dralaro.dialog.LoadingProgressDialog;
import com.dralaro.style.StyleAnimActivity;
import com.dralaro.utils.ACache;
import com.dralaro.utils.Utils;
import com.dralaro.values.UserInfo;

public class Cai_UpdatePasswordActivity extends StyleAnimActivity implements UserUpdatePasswordAPI.UpdatePasswordIF {
	
	private EditText ed_oldPassword, ed_newPassword, ed_aginPassword;
	private LoadingProgressDialog lpd;
	private UserInfo userInfo;
	
	@Override
	public int layoutResID() {
		return R.layout.activity_update_password;
	}

	@Override
	public void findView() {
		findViewById(R.id.iv_fanhui).setOnClickListener(this);
		findViewById(R.id.bn_wancheng).setOnClickListener(this);
		ed_oldPassword = (EditText) findViewById(R.id.ed_oldPassword);
		ed_newPassword = (EditText) findViewById(R.id.ed_password);
		ed_aginPassword = (EditText) findViewById(R.id.ed_password_again);
		((TextView) findViewById(R.id.tv_title)).setText("修改密码");
	}

	@Override
	public void init() {
		// Read from the "user" cache under "userInfo"; updatePassword later takes its access token
		// for the request.
		userInfo = (UserInfo) ACache.get(this, "user").getAsObject("userInfo");
		setLpd();
	}

	/**
	 * Built once so that updatePassword and updatePasswordResult show and cancel the same dialog
	 * instance.
	 */
	private void setLpd() {
		lpd = new LoadingProgressDialog();
		lpd.setMessage("正在修改中，请稍等...");
		lpd.create(this, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.bn_wancheng:
			updatePassword();
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: empty old password, empty
	 * new password, then a mismatch. For example, new "abc" with repeat "abd" gives
	 * err_password_agin.
	 */
	private void updatePassword() {
		String old = ed_oldPassword.getText().toString();
		if (Utils.isEmpty(old)) {
			Utils.showToast(this, R.string.str_tishi_oldpassword);
			return;
		}
		String password = ed_newPassword.getText().toString();
		if (Utils.isEmpty(password)) {
			Utils.showToast(this, R.string.str_tishi_password);
			return;
		}

		String passwordAgain = ed_aginPassword.getText().toString();
		if (!password.equals(passwordAgain)) {
			Utils.showToast(this, R.string.err_password_agin);
			// Only the two new-password fields are cleared on a mismatch; the old password stays
			// filled in.
			ed_newPassword.setText("");
			ed_aginPassword.setText("");
			return;
		}
		
		// The dialog stays up until updatePasswordResult cancels it.
		lpd.show();
		new UserUpdatePasswordAPI(Utils.md5Sign(old), Utils.md5Sign(password), userInfo.getAccess_token(), this)
				.request();
	}

	/** 修改密码接口回调 */
	@Override
	public void updatePasswordResult(boolean isOk, String msg) {
		// The dialog is cancelled and the message shown whatever the outcome; on failure the
		// screen stays open so the user can retry.
		lpd.cancel();
		Utils.showToast(mContext, msg);
		if (isOk) {
			finish();
		}
	}
}
