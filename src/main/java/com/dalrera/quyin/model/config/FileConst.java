/*
 * Names the local JSON files, the directory segments and the fixed audio file paths. Each
 * directory segment starts and ends with a slash, so a root without a trailing slash joins as root
 * + "/caches/" + "user.json".
 */
package com.dalrera.quyin.model.config;

public class FileConst {
    public static final String EPG_LOCAL = "home_epg.json";
    public static final String FAVORITE_LOCAL = "favorite.json";
    public static final String FAVORITE_MUSICS_LOCAL = "favorite_musics.json";
    public static final String LIVE_MUISCS_LOCAL = "live_musics.json";
    public static final String USER_LOCAL = "user.json";
    public static final String CACHE_PATH = "/caches/";
    public static final String IMAGES_PATH = "/images/";
    public static final String FILE_PATH = "/files/";
    /**
     * This name starts with an underscore, so it reads as a suffix added to another name.
     */
    public static final String NAME_HEAD_IMAGE = "_header.jpg";
    public static final String NAME_TEMP_PICTURE = "temp_pic.jpg";
    /**
     * Both record paths sit inside the same /voices/audio/ directory as TARGET_PATH.
     */
    public static final String RECORD_CACHE_FILE = "/voices/audio/快手变音.mp3";
    public static final String RECORD_SOURCE_FILE = "/voices/audio/myrecord.wav";
    public static final String TEMP_CHANGE_NAME = "voice_changed";
    public static final String TARGET_PATH = "/voices/audio/";

}
