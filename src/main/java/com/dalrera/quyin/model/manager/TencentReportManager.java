/*
 * Sends usage analytics through an MTAReporter obtained from MTAStaticsManager when the single
 * shared instance is built. Each report method copies its values into a Properties map and passes
 * it with a fixed event key to reportKVEvent. Timed events instead call reportBeginKVEvent and
 * reportEndKVEvent with the same key, so a "begin" must later be followed by an "end". Several
 * methods catch any exception raised while building the map and send it to the reporter's
 * exception report instead of throwing.
 */
package com.dalrera.quyin.model.manager;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.StatConfig;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.third.tencent.MTAReporter;
import com.dalrera.third.tencent.MTAStaticsManager;

import java.util.Properties;

public class TencentReportManager {
    private static final String TAG = "TencentReporManager";
    private static TencentReportManager instance;
    private Context mContext;
    /**
     * Empty map shared by every event that has no attributes. No method adds entries to it, so
     * those events carry only their key.
     */
    private Properties mProperties;
    private MTAReporter mtaReporter;


    /**
     * The context from the first call is kept. Later calls return the same instance whatever
     * context they pass.
     */
    public static TencentReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentReportManager(context);
        }
        return instance;
    }

    private TencentReportManager(Context context) {
        this.mContext = context;
        this.mProperties = new Properties();
        // The reporter is fetched once here and reused by every method.
        this.mtaReporter = MTAStaticsManager.getInstance(context).getMtaReporter();
    }

    /**
     * Starts the reporter's service, then logs its debug flag and the value StatConfig.getMid
     * returns for this context.
     */
    public void onFirstActivityCreate(){
        mtaReporter.startService();
        Log.i(TAG, "-------isDebug--------------" + mtaReporter.isDebug());
        Log.i(TAG, "-------MID--------------" + StatConfig.getMid(mContext));
    }

    public void enableDebug(boolean isDebug) {
        mtaReporter.enableDebug(isDebug);
    }


    /* 主页专辑播放事件 */
    public void reportAlbumMusicPlay(String album_code, String album_name, String music_code, String music_name) {
        // Any null argument drops the event silently. This matters because Properties.setProperty
        // throws NullPointerException on a null value.
        if (album_code == null || album_name == null || music_code == null || music_name == null) {
            return;
        }
        try {
            Properties prop_AlbumPlay = new Properties();
            prop_AlbumPlay.setProperty("album_code", album_code);
            prop_AlbumPlay.setProperty("music_code", music_code);
            prop_AlbumPlay.setProperty("album_name", album_name);
            prop_AlbumPlay.setProperty("music_name", music_name);

            mtaReporter.reportKVEvent("4_0_album_play", prop_AlbumPlay);
            Log.i(TAG, "------reportAlbumMusicPlay-----");

        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 悬浮按钮进入 */
    public void reportFloatingEnter() {
        // Attribute-free events such as this one, the share and login events, and feedback all
        // send the shared empty map.
        mtaReporter.reportKVEvent("4_0_btn_enter_floating", mProperties);
    }

    /* 悬浮按钮分享 */
    public void reportFloatingShare() {
        mtaReporter.reportKVEvent("4_0_btn_share_floating", mProperties);
    }

    /* 系统分享 */
    public void reportSettingShare() {
        mtaReporter.reportKVEvent("4_0_btn_share_setting", mProperties);
    }

    /* 悬浮按钮开关 */
    public void reportFloatingSwitch(String status) {
        // A null status makes setProperty throw. The catch then reports that exception in place of
        // the event.
        try {
            Properties prop_status = new Properties();
            prop_status.setProperty("status_switch", status);
            mtaReporter.reportKVEvent("4_0_btn_switch_floating", prop_status);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 播放模式切换 */
    public void reportPlayingMode(String mode) {
        try {
            Properties prop_status = new Properties();
            prop_status.setProperty("status_mode", mode);
            mtaReporter.reportKVEvent("4_0_model_play", prop_status);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 首页推荐 */
    public void reportHomeRecomend(Meta meta) {
        try {
            Properties prop_status = new Properties();
            // A null meta, code or name lands in the catch. The type is appended to "" so any
            // value, including null, becomes text.
            prop_status.setProperty("code", meta.getCode());
            prop_status.setProperty("name", meta.getName());
            prop_status.setProperty("type", meta.getType() + "");
            mtaReporter.reportKVEvent("4_0_recommend", prop_status);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 登陆事件成功 */
    public void reportEventLogin() {
        mtaReporter.reportKVEvent("login", mProperties);
    }

    /* 软件更新事件 */
    public void reportEventVersionUpdate(VersionResult result) {
        try {
            Properties prop_version = new Properties();
            // The forced flag is stored as is, so a null flag throws and is reported as an
            // exception. The url and memo are appended to "", so a null there becomes the text
            // "null".
            prop_version.setProperty("update_flag", result.getIsForced());
            prop_version.setProperty("app_url", result.getUrl() + "");
            prop_version.setProperty("update_memo", result.getMemo() + "");

            mtaReporter.reportKVEvent("version", prop_version);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 友盟分享平台 */
    public void reportEventUmengShare(String platName) {
        // There is no catch here, so a null platName throws NullPointerException out to the
        // caller. The sound-play and menu-select methods below behave the same way.
        Properties prop_share_platform = new Properties();
        prop_share_platform.setProperty("key_share_platform", platName);
        mtaReporter.reportKVEvent("umeng_share", prop_share_platform);
    }

    /* 意见反馈成功 */
    public void reportEventBtnFeedbackSubmit() {
        mtaReporter.reportKVEvent("btn_feedback", mProperties);
    }

    /* 首页自带音效播放 */
    public void reportEventSoundPlay(String playedSoundName) {
        Properties prop_play = new Properties();
        prop_play.setProperty("key_play_sound_name", playedSoundName);
        mtaReporter.reportKVEvent("sounds_play", prop_play);
    }

    /* 首页菜单选择 */
    public void reportMenuSelect(String type) {
        Properties prop_select = new Properties();
        prop_select.setProperty("type_selected", type);
        mtaReporter.reportKVEvent("radio_select_type", prop_select);
    }

    /* 录音统计，判断录制时间 */
    public void reportEventVoiceRecord(String status) {
        // Only the exact strings "begin" and "end" act; any other value, null included, is
        // ignored. Both calls use one key so the reporter can pair them into one timed event. The
        // whole-voice change, phone-connect and three fragment trackers follow this pattern.
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("record_voice", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("record_voice", mProperties);
        }
    }

    /* 局部变声 */
    public void reportEventVoiceChangeSave(ChangedVoice voice) {
        try {
            Properties prop_voice_change = new Properties();
            // Tempo and pitch share one attribute, joined with " : " between them.
            prop_voice_change.setProperty("tempo_and_pitch", voice.getTempo() + " : " + voice.getPitch());
            prop_voice_change.setProperty("voice_change_duration", voice.getDuration() + "");
            prop_voice_change.setProperty("voice_change_type", voice.getType());
            mtaReporter.reportKVEvent("change_voice", prop_voice_change);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 全局变声 */
    public void reportEventVoiceChangeWhole(String status) {
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("change_voice_whole", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("change_voice_whole", mProperties);
        }
    }

    /* 播放list中的音频 */
    public void reportEventChangedVoicePlay(ChangedVoice changedVoice, String from) {
        try {
            Properties prop_voice_change = new Properties();
            // Unlike the save event, each value gets a label prefix and the duration gets a
            // seconds suffix, so the same attribute names hold differently formatted text.
            prop_voice_change.setProperty("tempo_and_pitch", "调频:" + changedVoice.getTempo() + " : " + changedVoice.getPitch());
            prop_voice_change.setProperty("voice_change_duration", changedVoice.getDuration() + "秒");
            prop_voice_change.setProperty("voice_change_type", "类型:" + changedVoice.getType());
            prop_voice_change.setProperty("voice_change_name", "名字:" + changedVoice.getName());
            prop_voice_change.setProperty("voice_list", "来自: " + from);

            mtaReporter.reportKVEvent("voices_play", prop_voice_change);
        } catch (Exception e) {
            mtaReporter.reportException(e);
        }
    }

    /* 手机号码连接 */
    public void trackPhoneConnect(String status) {
        // Times how long the phone connection lasts, paired by the shared key as described for
        // voice recording.
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("event_phone_connect", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("event_phone_connect", mProperties);
        }
    }

    /* Fragment统计 */
    /* 首页自带音效 */
    public void trackSoundsFragment(String status) {
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("fragment_sounds", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("fragment_sounds", mProperties);
        }
    }

    /* 首页录音页 */
    public void trackRecordFragment(String status) {
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("fragment_record", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("fragment_record", mProperties);
        }
    }

    /* 首页录音列表页 */
    public void trackVoiceListFragment(String status) {
        if ("begin".equals(status)) {
            mtaReporter.reportBeginKVEvent("fragment_voice_list", mProperties);
        } else if ("end".equals(status)) {
            mtaReporter.reportEndKVEvent("fragment_voice_list", mProperties);
        }
    }

    /**
     * 异常统计
     **/
    /* 处理异常事件 */
    public void reportException(Throwable e) {
        // Logs the message and the string form before forwarding. A null throwable throws on the
        // first log line.
        Log.i(TAG, "----reportException---getMessage--" + e.getMessage());
        Log.i(TAG, "----reportException---toString--" + e.toString());
        mtaReporter.reportException(e);
    }
    /**
     * Forwards a plain error string instead of a throwable. VersionUpdateManager uses it to report
     * a failed request.
     */
    public void reportError(String e){
        mtaReporter.reportError(e);
    }
}
