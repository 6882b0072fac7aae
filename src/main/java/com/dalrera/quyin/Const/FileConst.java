/*
 * File names and paths for audio: the recorded WAV source, the voice-changed cache and output
 * file, and their shared directory.
 */
package com.dalrera.quyin.Const;

/**
 * 播放文件静态配置类
 */

public class FileConst {

    public static final String TEMP_CHANGE_NAME = "voice_changed";//拟制变声音后的缓存文件
    public static final String RECORD_SOURCE_FILE = "/voices/audio/myrecord.wav";//录制音频的存储文件名
    public static final String RECORD_CACHE_FILE = "/voices/audio/快手变音.mp3";//变声完成后的音频文件名

    public static final String TARGET_PATH = "/voices/audio/";//音频文件目录
}
