/*
 * Two static probes of system services: one reports whether an active network is available, the
 * other whether the GPS location provider is enabled.
 */
package com.dralaro.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkDetector {

	/**
	 * 获取网络连接状的类
	 */
	public static boolean detect(Activity act) {
		boolean netstate = false;
		// Uses the application context from the activity; a missing connectivity service or no
		// active network leaves the result false.
		ConnectivityManager conn_manager = (ConnectivityManager) act.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn_manager != null) {
			NetworkInfo network_info = conn_manager.getActiveNetworkInfo();
			if (network_info != null && network_info.isAvailable()) {
				netstate = true;
			}
		}

		return netstate;
	}

	public static boolean isGpsEnable(Context mContext){
		LocationManager locationManager
				= ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
		// 返回开启
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
