/*
 * Wraps the "saveInfo" SharedPreferences file for a phone-connection flag, a friend id and a
 * per-install UUID. It is a singleton built from the application instance, so callers need no
 * context. PreferenceManager opens the same file under different key names, so neither class reads
 * the other's values.
 */
package com.dalrera.quyin.entity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.model.utils.MyStringUtil;

import java.util.UUID;

public class MyPreferenceManager {
	
	private static MyPreferenceManager mPreferencemManager;
	public static final String PREFERENCE_NAME = "saveInfo";
	private static SharedPreferences mSharedPreferences;
	/**
	 * One editor, created once, is reused for every write; apply saves in the background while
	 * readers see the new value at once.
	 */
	private static SharedPreferences.Editor editor;
	private String SHARED_KEY_IS_PHONE_CONNECT = "key_is_phone_connect";
	private String SHARED_KEY_CONNECTION_ID_FRIEND = "key_friend_id";
	private String SHARED_KEY_UUID = "key_uuid";
	
	@SuppressLint("CommitPrefEdits")
	private MyPreferenceManager(Context cxt) {
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		editor = mSharedPreferences.edit();
	}
	
	public static synchronized MyPreferenceManager getInstance() {
		if (mPreferencemManager == null) {
			mPreferencemManager = new MyPreferenceManager(QuyinApplication.getInstance());
		}
		return mPreferencemManager;
	}
	
	/**
	 * 保存手机连接的状态
	 * @param isPhoneConnect
	 */
	public void setPhoneConnectStatus(boolean isPhoneConnect) {
		editor.putBoolean(SHARED_KEY_IS_PHONE_CONNECT, isPhoneConnect);
		editor.apply();
	}
	
	/**
	 * 获取手机连接的状态
	 * @return
	 */
	public boolean getPhoneConnectStatus() {
		return mSharedPreferences.getBoolean(SHARED_KEY_IS_PHONE_CONNECT, false);
	}
	
	/**
	 * 保存好友的id
	 * @param friendId
	 */
	public void setFriendId(String friendId) {
		editor.putString(SHARED_KEY_CONNECTION_ID_FRIEND, friendId);
		editor.apply();
	}
	
	/**
	 * 获取好友的id
	 * @return
	 */
	public String getFriendId() {
		return mSharedPreferences.getString(SHARED_KEY_CONNECTION_ID_FRIEND, null);
	}
	
	public String getUUID() {
		// A missing or empty value gets a random UUID that is stored and returned; later calls
		// return the stored value.
		String rs = mSharedPreferences.getString(SHARED_KEY_UUID, "");
		if (MyStringUtil.isEmpty(rs)) {
			rs = UUID.randomUUID().toString();
			editor.putString(SHARED_KEY_UUID, rs);
			editor.apply();
		}
		return rs;
	}
}
