/*
 * Sends app events as key-value events through the MTAReporter obtained from MTAStaticsManager,
 * behind a lazily created singleton. Most methods build a fresh Properties with the event's
 * fields, while events without fields share the one empty mProperties. Methods that take an action
 * string open a timed event on "begin" and close it on "end", and they ignore any other value.
 * onFirstActivityCreate starts the reporting service.
 */
package com.dalrera.quyin.entity;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.StatConfig;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.third.tencent.MTAReporter;
import com.dalrera.third.tencent.MTAStaticsManager;

import java.util.Properties;

public class TencentReportManager {

	private static final String TAG = "TencentReporManager";
	private static TencentReportManager instance;
	private Context mContext;

	/**
	 * An empty property set shared by field-less events; nothing here ever fills it.
	 */
	private Properties mProperties;
	private MTAReporter mtaReporter;

	/**
	 * The first Context passed is kept for the life of the process, and arguments on later calls
	 * are ignored.
	 */
	public static TencentReportManager getInstance(Context mContext) {
		if (instance == null) {
			instance = new TencentReportManager(mContext);
		}
		return instance;
	}

	private TencentReportManager(Context mContext) {
		this.mContext = mContext;
		this.mProperties = new Properties();
		this.mtaReporter = MTAStaticsManager.getInstance(mContext).getMtaReporter();
	}

	public void onFirstActivityCreate() {
		mtaReporter.startService();
		Log.i(TAG, "-------isDebug--------------" + mtaReporter.isDebug());
		Log.i(TAG, "-------MID--------------" + StatConfig.getMid(mContext));
	}

	public void enableDebug(boolean enable) {
		mtaReporter.enableDebug(enable);
	}

	public void reportEventLogin() {
		mtaReporter.reportKVEvent("login", mProperties);
	}

	/**
	 * Properties rejects null values; the "" prefixes turn a null url or memo into the text
	 * "null", but a null forced flag throws and is sent through reportException instead.
	 */
	public void reportEventVersionUpdate(VersionResult result) {
		try {
			Properties prop = new Properties();
			prop.setProperty("update_flag", result.getIsForced());
			prop.setProperty("app_url", "" + result.getUrl());
			prop.setProperty("update_memo", "" + result.getMemo());
			mtaReporter.reportKVEvent("version", prop);
		} catch (Exception e) {
			mtaReporter.reportException(e);
		}
	}

	public void reportEventUmengShare(String media) {
		Properties prop = new Properties();
		prop.setProperty("key_share_platform", media);
		mtaReporter.reportKVEvent("umeng_share", prop);
	}

	public void reportEventBtnFeedbackSubmit() {
		mtaReporter.reportKVEvent("btn_feedback", mProperties);
	}

	public void reportEventSoundPlay(String soundName) {
		Properties prop = new Properties();
		prop.setProperty("key_play_sound_name", soundName);
		mtaReporter.reportKVEvent("sounds_play", prop);
	}

	public void reportMenuSelect(String type) {
		Properties prop = new Properties();
		prop.setProperty("type_selected", type);
		mtaReporter.reportKVEvent("radio_select_type", prop);
	}

	/**
	 * "begin" and "end" must both be sent for the same event name to open and then close the timed
	 * event.
	 */
	public void reportEventVoiceRecord(String action) {
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("record_voice", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("record_voice", mProperties);
		}
	}

	/**
	 * Duration is stringified with "" and so is never null; a null item or a null type throws and
	 * is reported as an exception.
	 */
	public void reportEventVoiceChangeSave(ChangedVoice item) {
		try {
			Properties prop = new Properties();
			prop.setProperty("tempo_and_pitch", item.getTempo() + " : " + item.getPitch()); //变调变速
			prop.setProperty("voice_change_duration", item.getDuration() + "");
			prop.setProperty("voice_change_type", item.getType());

			mtaReporter.reportKVEvent("change_voice", prop);
		} catch (Exception e) {
			mtaReporter.reportException(e);
		}
	}

	public void reportEventVoiceChangeWhole(String action){
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("change_voice_whole", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("change_voice_whole", mProperties);
		}
	}

	/**
	 * Carries the same fields as change_voice, but each value has a Chinese label prefix and the
	 * duration a seconds suffix, plus the name.
	 */
	public void reportEventChangedVoicePlay(ChangedVoice item) {
		try {
			Properties prop = new Properties();
			prop.setProperty("tempo_and_pitch", "调频:" + item.getTempo() + " : " + item.getPitch());
			prop.setProperty("voice_change_duration", item.getDuration() + "秒");
			prop.setProperty("voice_change_type", "类型:" + item.getType());
			prop.setProperty("voice_change_name", "名字:" + item.getName());
			mtaReporter.reportKVEvent("voices_play", prop);
		} catch (Exception e) {
			mtaReporter.reportException(e);
		}
	}
	
	public void trackPhoneConnect(String action){
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("event_phone_connect", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("event_phone_connect", mProperties);
		}
	}
	
	public void trackSoundsFragment(String action){
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("fragment_sounds", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("fragment_sounds", mProperties);
		}
	}
	
	public void trackRecordFragment(String action){
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("fragment_record", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("fragment_record", mProperties);
		}
	}
	
	public void trackVoiceListFragment(String action){
		if("begin".equals(action)){
			mtaReporter.reportBeginKVEvent("fragment_voice_list", mProperties);
		}else if("end".equals(action)){
			mtaReporter.reportEndKVEvent("fragment_voice_list", mProperties);
		}
	}

	/**
	 * Calling toString on the stack-trace array logs the array's default object text, not its
	 * frames; err.toString gives the class and message.
	 */
	public void reportException(Throwable err) {
		Log.i(TAG, "----reportException---getMessage--" +err.getStackTrace().toString());
		Log.i(TAG, "----reportException---toString--" +err.toString());
		mtaReporter.reportException(err);
	}
	
	public void reportError(String err){
		mtaReporter.reportError(err);
	}

}
