/*
 * Base activity that keeps a static app-wide visibility flag, reports resume and pause to the MTA
 * reporter, and, while resumed, listens for Wi-Fi and connectivity broadcasts to record the
 * network state in NetWorkUtils. The flag is set in onResume and cleared in onPause. onStop reads
 * it, so a floating window appears only when no other subclass activity has resumed in the
 * meantime and the floating switch is on. Subclasses learn of connectivity changes by overriding
 * onNetConnect and onNetDisconnect.
 */
package com.dalrera.quyin.ui.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.dalrera.quyin.model.impl.NetChangeCallBack;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.third.tencent.MTAStaticsManager;

/**
 * Activity基类
 */
public class BaseActivity extends FragmentActivity implements NetChangeCallBack {
	private final String TAG = "BaseActivity";
	/**
	 * 应用是否可见
	 */
	public static boolean isAppVisible = false;

	/**
	 * Created once in onCreate and reused. Each onResume registers it and the matching onPause
	 * unregisters it, so broadcasts reach an activity only while it is in the foreground.
	 */
	protected MyBroadcastReceiver mReceiver;
	protected IntentFilter receiverIntentFilter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	private void initData() {
		mReceiver = new MyBroadcastReceiver();
		receiverIntentFilter = new IntentFilter();
		// The custom action is listened for, but onReceive handles only the three system actions
		// below.
		receiverIntentFilter.addAction("com.quyin.em.action");
		receiverIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		receiverIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		receiverIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MTAStaticsManager.getInstance(this).getMtaReporter().onResume(BaseActivity.this);
		// Registration follows the MTA call and precedes the flag update. While resumed, the
		// floating window is hidden because the app itself is showing.
		registerReceiver(mReceiver, receiverIntentFilter);
		FloatWindowManager.getInstance().dismissWindow();
		isAppVisible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		MTAStaticsManager.getInstance(this).getMtaReporter().onPause(BaseActivity.this);
		unregisterReceiver(mReceiver);
		// Clearing the flag here matters for switching screens: activity A pauses (false),
		// activity B resumes (true), then A stops and sees true, so no floating window appears.
		isAppVisible = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		//判断当前activity是否处于可见状态，如果没有Activity处于可见状态且浮窗开关已打开，则显示浮窗
		if (!isAppVisible&& MyPreferenceManager.getInstance().getFloatingSwitchStatus()) {
			FloatWindowManager.getInstance().showWindow();
		}
		Log.i("testactivity",MyPreferenceManager.getInstance().getFloatingSwitchStatus()+"----onStop----isAppVisible----------"+isAppVisible);
	}

	/**
	 * Empty hook, called from the receiver when the active network is connected; subclasses
	 * override it to react.
	 */
	@Override
	public void onNetConnect() {

	}

	/**
	 * Empty hook, called when the active network exists but is not connected, or when there is
	 * none at all.
	 */
	@Override
	public void onNetDisconnect() {

	}

	protected String getMyTAG() {
		return "BaseActivity";
	}

	protected class MyBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				// If the extra is missing, it defaults to 0, which equals WIFI_STATE_DISABLING, so
				// nothing is changed.
				int mWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
				Log.e(TAG, "wif" + mWifiState);
				// 将获取的int类型的值与WifiManager中的常量值做比较，
				// 判断wifi处于什么状态，并作出相应的处理。
				switch (mWifiState) {
					// Wi-Fi开启
					case WifiManager.WIFI_STATE_ENABLED:
						NetWorkUtils.setEnableWifi(true);
						break;
					// Wi-Fi关闭
					case WifiManager.WIFI_STATE_DISABLED:
						NetWorkUtils.setEnableWifi(false);
						break;
					// Wi-Fi正在开启
					case WifiManager.WIFI_STATE_ENABLING:
						break;
					// Wi-Fi正在关闭
					case WifiManager.WIFI_STATE_DISABLING:
						break;
				}
			}

			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
				Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				if (null != parcelableExtra) {
					NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
					@SuppressLint({"NewApi", "LocalSuppress"})
					NetworkInfo.State state = networkInfo.getState();
					// Only CONNECTED counts. CONNECTING, DISCONNECTING and the other states all
					// clear the Wi-Fi flag.
					boolean isConnected = state == NetworkInfo.State.CONNECTED;
					Log.i(TAG, "isConnected" + isConnected);
					if (isConnected) {
						// 已经连接
						NetWorkUtils.setWifi(true);

					} else {
						// 没有连接
						NetWorkUtils.setWifi(false);
					}
				}
			}
			// 监听网络连接，包括wifi和移动数据的打开和关闭
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
				/**
				 *获取ConnectivityManager对象对应的NetworkInfo对象
				 *获取当前活动网络的信息
				 */
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				Log.i(TAG, "CONNECTIVITY_ACTION");
				NetworkInfo wifiNetworkInfo = connectivityManager.getActiveNetworkInfo();
				// With no active network, the else branch clears all three flags.
				if (null != wifiNetworkInfo) {
					if (wifiNetworkInfo.isConnected()) {
						onNetConnect();
						// A connected network of a type other than Wi-Fi or mobile marks the
						// device as connected but leaves the Wi-Fi and mobile flags as they were.
						NetWorkUtils.setConnected(true);
						//监听网络时，类型判断只要判断ConnectivityManager.TYPE_WIFI和ConnectivityManager.TYPE_MOBILE
						if (wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							// WIFI的处理
							NetWorkUtils.setWifi(true);
							NetWorkUtils.setMobile(false);
							Log.e(TAG, "当前WiFi连接可用 ");
						} else if (wifiNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							//移动网络的处理
							NetWorkUtils.setMobile(true);
							NetWorkUtils.setWifi(false);
							Log.e(TAG, "当前移动网络连接可用 ");
						}
					} else {
						onNetDisconnect();
						Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
						// Unlike the null case, a disconnected active network clears only the
						// connected flag, not the Wi-Fi or mobile flags.
						NetWorkUtils.setConnected(false);
					}
					Log.e(TAG, "info.getTypeName()" + wifiNetworkInfo.getTypeName());
					Log.e(TAG, "getSubtypeName()" + wifiNetworkInfo.getSubtypeName());
					Log.e(TAG, "getState()" + wifiNetworkInfo.getState());
					Log.e(TAG, "getDetailedState()" + wifiNetworkInfo.getDetailedState().name());
					Log.e(TAG, "getDetailedState()" + wifiNetworkInfo.getExtraInfo());
					Log.e(TAG, "getType()" + wifiNetworkInfo.getType());
				} else {
					// 直接根据wifiNetworkInfo 是空的情况 执行网络不可用操作
					Log.e(TAG, "当前没有网络连接，请确保你已经打开网络 ");
					onNetDisconnect();
					NetWorkUtils.setWifi(false);
					NetWorkUtils.setMobile(false);
					NetWorkUtils.setConnected(false);
				}
			}
		}
	}
}
