/*
 * Sticky Android service: each start passes itself and TimeReceiver with its action string to
 * NotifyUtils.startNotifyService, and destruction drops foreground status before calling
 * NotifyUtils.stopNotifyService with the same pair.
 */
package com.dalrera.qunyin.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class NotifyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		System.out.println("服务已经开启");
		NotifyUtils.startNotifyService(this, TimeReceiver.class,
				"com.example.servicedemo.TimeReceiver");
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("服务已经关闭");
		stopForeground(true);
		NotifyUtils.stopNotifyService(this, TimeReceiver.class,
				"com.example.servicedemo.TimeReceiver");
	}

}
