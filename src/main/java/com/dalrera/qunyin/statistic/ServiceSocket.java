/*
 * Service that owns one SocketServer on port 8898. onCreate builds it with the application object
 * and starts its accept loop. onDestroy clears the shared isClint flag and closes the listening
 * socket so that the loop ends.
 */
package com.dalrera.qunyin.statistic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.dalrera.qunyin.common.MyApplication;

import java.io.IOException;

public class ServiceSocket extends Service {
	MyApplication myapp;
	SocketServer server;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		Log.v("xwh", "muuuuuuuuuuuukkkkkkk");
		myapp = (MyApplication) getApplication();
		server = new SocketServer(8898, myapp);
		server.beginListen();
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);

	}

	@Override
	public void onDestroy() {

		// The flag is cleared before the close so that when the blocked accept throws, the loop's
		// condition fails and its thread returns instead of accepting again.
		SocketServer.isClint = false;
		// Closing the listening socket ends the blocked accept, so a restarted service can bind
		// the port again.
		if (server.server != null) {
			try {
				server.server.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		stopSelf();// 结束服务
		Log.v("xwh", "关闭服务了。。。。。。。");
		super.onDestroy();

	}

}
