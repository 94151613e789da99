/*
 * Forwards every broadcast it is registered for to the callback given in its constructor, logging
 * each arrival first; the registrant's filter decides which intents reach it.
 */
package com.dralaro.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dralaro.utils.Mlog;

public class AreaUpdateReceiver extends BroadcastReceiver {

	private IAreaUpdate areaUpdate;

	public AreaUpdateReceiver(IAreaUpdate areaUpdate) {
		this.areaUpdate = areaUpdate;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Mlog.d("areaUpdate");
		areaUpdate.areaUpdate();
	}

	public interface IAreaUpdate {
		public void areaUpdate();
	}
}
