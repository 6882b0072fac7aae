package com.dalrera.quyin.Const;

import com.dalrera.quyin.model.bean.PlayingBean;
import com.dalrera.quyin.model.config.PlayConst;

/**
 * 播放变量静态配置类
 */

public class PlayingConst {

    /**
     * Not final, so any class can reassign these keys. Sender and receiver must agree on the
     * values.
     */
    public static String PARAM_ACTION = "play_action";
    public static String PARAM_FILE_TYPE = "play_type";
    public static String PARAM_FILE_PATH = "file_path";
    public static String PARAM_FILE_DURATION = "file_duration";
    public static String TYPE_FILE_SOUNDS = "file_assets";
    public static String TYPE_FILE_CHANGES = "file_storge";
    public static String ACTION_START = "player_start";
    public static String ACTION_RESUME = "player_resume";
    public static String ACTION_PAUSE = "player_pause";
    public static String ACTION_STOP = "player_stop";
    public static String ACTION_COMPLETE  = "player_complete";
    /**
     * One shared instance for the whole process: PlayConst's, which PlayingService and HomeUtil
     * update. Every screen that touches the current playing item reads and writes this same object.
     */
    public static PlayingBean playingBean=PlayConst.playingBean;
    /**
     * Player status codes 11 to 14 are kept apart from the string actions above.
     */
    public static final int STATUS_START = 11;
    public static final int STATUS_RESUME = 12;
    public static final int STATUS_PAUSE = 13;
    public static final int STATUS_COMPLETED = 14;
}
