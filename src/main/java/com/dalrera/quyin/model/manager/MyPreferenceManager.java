/*
 * Stores connection, identity, token, CDN timestamp and display settings in one private
 * SharedPreferences file named "saveInfo". The lazily created singleton opens the file with
 * QuyinApplication's instance, so it works only after that Application's onCreate has run. Each
 * setter puts one value on a single shared Editor and calls apply, which writes in the background.
 * Each getter reads directly from the file and falls back to a fixed default when the key is
 * missing.
 */
package com.dalrera.quyin.model.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferenceManager {
	public static final String PREFERENCE_NAME ="saveInfo";
	
	/**
	 * These are static but assigned in the constructor, which getInstance runs only once.
	 */
	private static SharedPreferences mSharedPreferences;
	private static SharedPreferences.Editor editor;	
	private static MyPreferenceManager mPreferencemManager;	

	private String SHARED_KEY_IS_PHONE_CONNECT = "key_is_phone_connect";
	private String SHARED_KEY_CONNECTION_ID_FRIEND = "key_friend_id";
	private String SHARED_KEY_UUID = "key_uuid";
	private String SHARED_KEY_THID = "key_thid";
	private String SHARED_KEY_TOKEN = "key_token";
	private String SHARED_KEY_TOKEN_LIMIT = "key_token_limit";
	private String SHARED_KEY_CDN_TIME_STAMP = "key_cdn_timestamp";
	private String SHARED_KEY_FLOATING_SWITCH = "key_floating_switch";
	
	private String SHARED_KEY_QQ = "key_qq";
	
	
	@SuppressLint("CommitPrefEdits")
	private MyPreferenceManager (Context cxt) {	
		// 私有模式，别的应用不可读取
		mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
		// One Editor, created here, is reused by every setter; each apply commits whatever is
		// pending on it.
		editor=mSharedPreferences.edit();
	}
	
	public static synchronized MyPreferenceManager getInstance() {
		if(mPreferencemManager == null) {
			mPreferencemManager = new MyPreferenceManager(QuyinApplication.getInstance());
		}
		return mPreferencemManager;
	}
	
	public void setPhoneConnectStatus(boolean isPhoneConnect){
		editor.putBoolean(SHARED_KEY_IS_PHONE_CONNECT, isPhoneConnect);		
		editor.apply();
	}
	
	public boolean getPhoneConnectStatus(){
		// Reads false until setPhoneConnected has stored a value.
		return mSharedPreferences.getBoolean(SHARED_KEY_IS_PHONE_CONNECT, false);
	}
	

	public void setFriendId(String friendID){
		editor.putString(SHARED_KEY_CONNECTION_ID_FRIEND, friendID);
		editor.apply();
	}
	
	public String getFriendId(){
		// Returns null when no friend has been stored, and MyEMClientManager.sendAction relies on
		// this to skip sending.
		return mSharedPreferences.getString(SHARED_KEY_CONNECTION_ID_FRIEND, null);
	}
	
	public void setQQGroupKey(String qqKey){
		editor.putString(SHARED_KEY_QQ, qqKey);
		editor.apply();
	}
	
	public String getQQGroupKey(){
		return mSharedPreferences.getString(SHARED_KEY_QQ, null);
	}
	
	
	public String getUID(){
		// UID and third ID fall back to an empty string, while the token, token limit, friend ID
		// and QQ key fall back to null.
		return mSharedPreferences.getString(SHARED_KEY_UUID, "");
	}
	
	public String getThirdID(){
		return mSharedPreferences.getString(SHARED_KEY_THID, "");
	}
	
	public void setUID(String id){
		editor.putString(SHARED_KEY_UUID, id);
		editor.apply();
	}
	
	public void setThirdID(String id){
		editor.putString(SHARED_KEY_THID, id);
		editor.apply();
	}
	
	public void setToken(String member) {
		editor.putString(SHARED_KEY_TOKEN, member);
		editor.apply();
	}
	
	public String getToken() {
		return mSharedPreferences.getString(SHARED_KEY_TOKEN, null);
	}
	
	public void setTokenLimit(String member) {
		editor.putString(SHARED_KEY_TOKEN_LIMIT, member);
		editor.apply();
	}
	
	public String getTokenLimit() {
		return mSharedPreferences.getString(SHARED_KEY_TOKEN_LIMIT, null);
	}
	
	public void setCdnTimeStamp(long timeStamp) {
		editor.putLong(SHARED_KEY_CDN_TIME_STAMP, timeStamp);
		editor.apply();
	}
	
	public long getCdnTimeStamp() {
		// Returns 0 when no CDN timestamp has been recorded; NetFileCacheManger compares new
		// values against this.
		return mSharedPreferences.getLong(SHARED_KEY_CDN_TIME_STAMP, 0);
	}


	public void setFloatingSwitchStatus(boolean status) {
		editor.putBoolean(SHARED_KEY_FLOATING_SWITCH, status);
		editor.apply();
		
	}
	
	public boolean getFloatingSwitchStatus() {
		return mSharedPreferences.getBoolean(SHARED_KEY_FLOATING_SWITCH, false);
	}
}
