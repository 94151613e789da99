/*
 * Relays every broadcast it is registered for to the exit callback passed into its constructor,
 * logging each arrival first; the registrant's filter decides which intents trigger it.
 */
package com.dralaro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralaro.utils.Mlog;

public class ExitLoginReceiver extends BroadcastReceiver {

	private IExitLogin exitLogin;

	public ExitLoginReceiver(IExitLogin exitLogin) {
		this.exitLogin = exitLogin;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Mlog.d("exit");
		exitLogin.exitlogin();
	}

	public interface IExitLogin {
		public void exitlogin();
	}
}
