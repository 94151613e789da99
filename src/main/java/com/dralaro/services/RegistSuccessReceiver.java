package com.dralaro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralaro.utils.Mlog;

/**
 * Forwards every login/user-info broadcast it receives to the callback, ignoring the intent's
 * contents.
 */
public class RegistSuccessReceiver extends BroadcastReceiver {

	private IRegistSuccess iRegistSuccess;

	public RegistSuccessReceiver(IRegistSuccess iRegistSuccess) {
		this.iRegistSuccess = iRegistSuccess;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Mlog.d("registSuccess");
		iRegistSuccess.userInfoChange();
	}
}
