/*
 * Supplies the string names used for reporting: begin and end status values, parameter keys
 * attached to events, parameter values for the sound, record and voice-list tabs, page names for
 * tracing, and event identifiers. Every constant is a public static final String, so changing a
 * value changes the name that callers send, while renaming a field does not. Some event ids carry
 * a 4_0_ prefix and others do not.
 */
package com.dalrera.quyin.model.config;

public class ReportConst {
    public static final String STATUS_BEGIN = "begin";
    public static final String STATUS_END = "end";
    /**
     * The recommend keys are the bare words code, name and type, while the album and music keys
     * are prefixed, for example album_code.
     */
    public static final String PARAM_KEY_RECOMMEND_CODE = "code";
    public static final String PARAM_KEY_RECOMMEND_NAME = "name";
    public static final String PARAM_KEY_RECOMMEND_TYPE = "type";
    public static final String PARAM_KEY_CODE_ALBUM = "album_code";
    public static final String PARAM_KEY_NAME_ALBUM = "album_name";
    public static final String PARAM_KEY_CODE_MUSIC = "music_code";
    public static final String PARAM_KEY_NAME_MUSIC = "music_name";

    // 属性 台词页面名字
    public static final String PARAM_KEY_TYPE = "type_selected";

    //属性 设置页面
    public static final String PARAM_SHARE_PLATFORM = "key_share_platform";

    public static final String PARAM_KEY_SWITCH = "status_switch";
    public static final String PARAM_KEY_PLAYING_MODE = "status_mode";
    public static final String PARAM_KEY_PLAY_SOUND_NAME = "key_play_sound_name";
    /**
     * These values share the voice_change_ prefix, except the list-source key, whose value is
     * voice_list.
     */
    public static final String PARAM_KEY_VOCICE_DURATION = "voice_change_duration";
    public static final String PARAM_KEY_VOCICE_NAME = "voice_change_name";
    public static final String PARAM_KEY_VOCICE_TYPE = "voice_change_type";
    public static final String PARAM_KEY_VOCICE_LIST_FROM = "voice_list";
    public static final String PARAM_KEY_TEMPO_AND_PITCH = "tempo_and_pitch";
    /**
     * The flag and memo keys are prefixed update_, while the URL key is app_url.
     */
    public static final String PARAM_KEY_UPDATE_FLAG = "update_flag";
    public static final String PARAM_KEY_UPDATE_MEMO = "update_memo";
    public static final String PARAM_KEY_UPDATE_URL = "app_url";


    /**
     * The values use the radio_ prefix, and the matching page names below use fragment_; for
     * example radio_record pairs with fragment_record.
     */
    public static final String PARAM_VALUE_RADIO_SOUNDS = "radio_sounds";
    public static final String PARAM_VALUE_RADIO_RECORD = "radio_record";
    public static final String PARAM_VALUE_RADIO_VOICES = "radio_voice_list";

    public static final String TRACE_PAGE_SOUNDS = "fragment_sounds";
    public static final String TRACE_PAGE_RECORD = "fragment_record";
    public static final String TRACE_PAGE_VOICE_LIST = "fragment_voice_list";

    /*-------------------------事件角码------------------------------- */
    //首页推荐位跳转
    public static final String EVENT_HOME_RECOMMEND = "4_0_recommend";
    // 台词播放
    public static final String EVENT_PLAY_SOUND = "sounds_play";
    // 台词按钮（分享、投诉等）
    public static final String EVENT_BTN_FEEDBACK = "btn_feedback";
    //台词类型统计
    public static final String EVENT_RADIO_TYPE = "radio_select_type";

    // 微信分享/朋友圈分享/QQ分享/QQ空间分享/ 新浪微博分享
    public static final String EVENT_UMENG_SHARE = "umeng_share";

    // 设置-立即分享
    public static final String EVENT_SETTING_SHARE = "4_0_btn_share_setting";
    //版本更新
    public static final String EVENT_VERSION_UPDATE = "version";

    // 声卡模式播放
    public static final String EVENT_PLAYING_MODE = "4_0_model_play";

    /**
     * Unlike the mode event above, this id has no 4_0_ prefix.
     */
    public static final String EVENT_PLAY_VOICE_LIST = "voices_play";

    //录音统计与变音统计
    public static final String EVENT_RECORD_VOICEE = "record_voice";
    /**
     * The save event below uses the shorter id change_voice.
     */
    public static final String EVENT_CHANGE_VOICEE_WHOLE = "change_voice_whole";
    //保存变音
    public static final String EVENT_SAVE_VOICE_CHANGE = "change_voice";


    //登录动作
    public static final String EVENT_LOGIN = "login";

    //悬浮窗点击
    public static final String EVENT_FLOATING_ENTER = "4_0_btn_enter_floating";
    /**
     * All three floating events share the 4_0_btn_ prefix and the _floating suffix.
     */
    public static final String EVENT_FLOATING_SWITCH = "4_0_btn_switch_floating";
    public static final String EVENT_FLOATING_SHARE = "4_0_btn_share_floating";

    //手机连接
    public static final String EVENT_PHONE_CONNECT = "event_phone_connect";




}
