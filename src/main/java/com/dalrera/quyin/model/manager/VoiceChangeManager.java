/*
 * Runs voice effects on the recorded clip and saves a chosen result as MP3. One lazily created
 * instance loads the native sound libraries. It keeps a counter that numbers each effect output,
 * and it converts a picked output to MP3 and also copies it under one fixed cache name.
 */
package com.dalrera.quyin.model.manager;

import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.third.mp3.Main;

import java.io.File;

import org.tecunhuman.jni.SoundStretch;

public class VoiceChangeManager {

    private static final String TAG = "VoiceChangeManager";
    private static VoiceChangeManager instance;

    private VoiceChangeManager() {
        // Libraries load only here, because the constructor runs once, on the first getInstance
        // call.
        System.loadLibrary("soundtouch");
        System.loadLibrary("soundstretch");
        soundStretch = new SoundStretch();
        mp3Main = new Main();

        // The root folder is created up front so that later output paths under it have an existing
        // parent.
        File file = new File(FileUtil.getRootPath());
        if (!file.exists()) {  //no such dir, just create a new
            file.mkdirs();
        }
    }

    public static VoiceChangeManager getInstance() {
        if (instance == null) {
            instance = new VoiceChangeManager();
        }
        return instance;
    }

    private SoundStretch soundStretch;
    private Main mp3Main;
    private String changedName;
    private int changCount;

    public String changeVoice(float tempoDelta, float pitchDelta, float rateDelta) {
        // Each call names a new file from the counter; a count of 2 gives voice_changed2.wav. The
        // counter is then bumped, so earlier outputs are not overwritten.
        String targetUrl = FileUtil.getRootPath() + "/voices/audio/voice_changed" + changCount + ".wav";

        soundStretch.process(FileUtil.getRootPath() + "/voices/audio/myrecord.wav", targetUrl, tempoDelta, pitchDelta, rateDelta);
        changCount++;
        return targetUrl;
    }

    public String saveChangedVoice(String sourceUrl, String name) {
        String targetPath = FileUtil.getRootPath() + "/voices/audio/" + name;
        FileUtil.convertToMp3(sourceUrl, targetPath);

        // Whatever name the caller chose, the same result is also copied to this single fixed
        // cache file.
        String cacheUrl = FileUtil.getRootPath() + "/voices/audio/" + "快手变音.mp3";
        FileUtil.copyFile(targetPath + ".mp3", cacheUrl, false);

        return targetPath + ".mp3";
    }

    public int getChangCount() {
        return changCount;
    }

    public void setChangCount(int changCount) {
        this.changCount = changCount;
    }
}
