/*
 * String keys and values used when reporting events to the analytics service. They cover parameter
 * keys attached to events, values for the selected radio tab, event names for user actions, page
 * names for timing, and begin/end markers. ChangedVoiceListFragment passes STATUS_BEGIN in
 * onResume and STATUS_END in onPause to time its page.
 */
package com.dalrera.quyin.Const;

/**
 * Tencent 运营报表变量类
 */

public class ReportConst {

    public static final String PARAM_KEY_TYPE = "type_selected";
    public static final String PARAM_KEY_VOCICE_NAME = "voice_change_name";
    public static final String PARAM_KEY_VOCICE_TYPE = "voice_change_type";
    public static final String PARAM_KEY_VOCICE_DURATION = "voice_change_duration";
    public static final String PARAM_KEY_TEMPO_AND_PITCH = "tempo_and_pitch";
    public static final String PARAM_KEY_UPDATE_URL = "app_url";
    public static final String PARAM_KEY_UPDATE_MEMO = "update_memo";
    public static final String PARAM_KEY_UPDATE_FLAG = "update_flag";
    public static final String PARAM_KEY_PLAY_SOUND_NAME = "key_play_sound_name";
    public static final String PARAM_SHARE_PLATFORM="key_share_platform";

    /**
     * Three values, each named after one radio tab: voice list, sounds and record.
     */
    public static final String PARAM_VALUE_RADIO_VOICES = "radio_voice_list";
    public static final String PARAM_VALUE_RADIO_SOUNDS = "radio_sounds";
    public static final String PARAM_VALUE_RADIO_RECORD = "radio_record";

    /**
     * 单选框
     */
    public static final String EVENT_RADIO_TYPE = "radio_select_type";
    /**
     * 变声导入
     */
    public static final String EVENT_RECORD_VOICEE = "record_voice";
    /**
     * 变声保存
     */
    public static final String EVENT_SAVE_VOICE_CHANGE = "change_voice";
    /**
     * 改变音频整体
     */
    public static final String EVENT_CHANGE_VOICEE_WHOLE = "change_voice_whole";
    /**
     * 音效库播放
     */
    public static final String EVENT_PLAY_SOUND = "sounds_play";
    /**
     * 变声列表播放
     */
    public static final String EVENT_PLAY_VOICE_LIST = "voices_play";
    /**
     * 友盟分享
     */
    public static final String EVENT_UMENG_SHARE="umeng_share";
    /**
     * 点登陆
     */
    public static final String EVENT_LOGIN="login";
    /**
     * 版本更新
     */
    public static final String EVENT_VERSION_UPDATE="version";
    /**
     * 手机连接
     */
    public static final String EVENT_PHONE_CONNECT="event_phone_connect";
    /**
     * 点提交反馈
     */
    public static final String EVENT_BTN_FEEDBACK="btn_feedback";

    /**
     * page
     */
    public static final String TRACE_PAGE_VOICE_LIST="fragment_voice_list";
    /**
     * The page names pair with STATUS_BEGIN/STATUS_END below. TRACE_PAGE_VOICE_LIST's value equals
     * the fragment_voice_list layout name that ChangedVoiceListFragment inflates.
     */
    public static final String TRACE_PAGE_SOUNDS="fragment_sounds";
    public static final String TRACE_PAGE_RECORD="fragment_record";


    /**
     * Page-timing markers: begin is sent when a page becomes visible and end when it leaves, so
     * each begin should be matched by one end for the span to be measured.
     */
    public static final String STATUS_BEGIN ="begin";
    public static final String STATUS_END ="end";



}
