/*
 * Drives a carousel tick: after the first start, the Runnable tick broadcasts Values.LUNBO to this
 * app's own package every INTERVAL ms and reschedules itself on a main-thread Handler until the
 * service is destroyed.
 */
package com.dralaro.services;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dralaro.values.Values;

/**
 * 轮播: while started, sends the LUNBO broadcast every 3 seconds.
 */
public class LunBoService extends Service {

	private static final long INTERVAL = 3000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Prevents a second chain of ticks when the service is started again.
	 */
	private boolean running;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			sendBroadcast(new Intent(Values.LUNBO).setPackage(getPackageName()));
			handler.postDelayed(this, INTERVAL);
		}
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!running) {
			running = true;
			handler.postDelayed(tick, INTERVAL);
		}
		// The service is not recreated if the process is killed.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stops the chain; without it the Handler would keep posting after destroy.
		handler.removeCallbacks(tick);
		running = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
