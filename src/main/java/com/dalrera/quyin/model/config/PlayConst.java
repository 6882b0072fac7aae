/*
 * Holds player status codes, string keys and action names for play requests, and one shared
 * PlayingBean. The status codes are final, but the String fields are not, so any code can reassign
 * them.
 */
package com.dalrera.quyin.model.config;

import com.dalrera.quyin.model.bean.PlayingBean;

public class PlayConst {
    /**
     * 0x0B to 0x0E are 11 to 14 in decimal.
     */
    public static final int STATUS_START = 0x0B;
    public static final int STATUS_RESUME = 0x0C;
    public static final int STATUS_PAUSE = 0x0D;
    public static final int STATUS_COMPLETED = 0x0E;

    public static String PARAM_ACTION = "play_action";

    public static String TYPE_FILE_SOUNDS = "file_assets";

    public static String TYPE_FILE_CHANGES = "file_storge";

    //定义播放类型
    public static String PARAM_FILE_TYPE = "play_type";

    public static String PARAM_FILE_PATH = "file_path";
    /**
     * Created once when the class initialises; every reader sees the same object unless some code
     * assigns a new one, since the field is not final.
     */
    public static PlayingBean playingBean = new PlayingBean();
    public static String PARAM_FILE_DURATION = "file_duration";

    public static String ACTION_START = "player_start";
    public static String ACTION_RESUME = "player_resume";
    public static String ACTION_SEEK_TO = "player_seek_to";
    public static String ACTION_PAUSE = "player_pause";
    public static String ACTION_STOP = "player_stop";

    public static String PAUSE_POSITION = "pause_position";



}
