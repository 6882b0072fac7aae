/*
 * Changes the voice in one recording with the native SoundStretch and saves chosen results as MP3.
 * The singleton loads the soundtouch and soundstretch native libraries once and creates the root
 * folder if it is missing. changeVoice always reads voices/audio/myrecord.wav and writes a new
 * numbered WAV on each call. saveChangedVoice then converts a chosen file to MP3 and also copies
 * it to a fixed name.
 */
package com.dalrera.quyin.entity;

import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.third.mp3.Main;

import java.io.File;

import org.tecunhuman.jni.SoundStretch;

public class VoiceChangeManager {

	private static final String TAG = VoiceChangeManager.class.getSimpleName();
	private static VoiceChangeManager instance;
	private SoundStretch soundStretch;
	private int changCount;
	private Main mp3Main;
	private String changedName;


	public static VoiceChangeManager getInstance() {
		if (instance == null) {
			instance = new VoiceChangeManager();
		}
		return instance;
	}

	private VoiceChangeManager() {
		System.loadLibrary("soundtouch");
		System.loadLibrary("soundstretch");
		soundStretch = new SoundStretch();
		mp3Main = new Main();
		
		File f = new File(FileUtil.getRootPath());
		if(!f.exists()){
			f.mkdirs();
		}
	}

	
	/**
	 * 音频变音转换函数
	 * @param tempoDelta
	 * @param pitchDelta
	 * @param rateDelta
	 * @return 返回生成的wav文件路径
	 */
	public String changeVoice(float tempoDelta, float pitchDelta, float rateDelta) {
		// changCount keeps outputs apart: the first call writes voice_changed0.wav and the next
		// writes voice_changed1.wav, until setChangCount resets the counter.
		String endTarget = FileUtil.getRootPath() + "/voices/audio/voice_changed" + changCount + ".wav";
		soundStretch.process(FileUtil.getRootPath() + "/voices/audio/myrecord.wav", endTarget, tempoDelta, pitchDelta, rateDelta);
		changCount++;
		return endTarget;
	}
	

	
	/**
	 * 转换保存变音后声音
	 * @param path 声音路径
	 * @param fileName 保存的文件名
	 * @return  返回新生成mp3文件的路径
	 */
	public String saveChangedVoice(String path, String fileName){
		//文件存储路径
		String targetPath = FileUtil.getRootPath() + "/voices/audio/" + fileName;
		//转换为mp3
		FileUtil.convertToMp3(path, targetPath);
		//复制一份到快手变音路径下
		String keyTuneName = FileUtil.getRootPath() + "/voices/audio/快手变音.mp3";
		FileUtil.copyFile(path, keyTuneName, false);
		// targetPath went to convertToMp3 without an extension, and the returned path adds ".mp3"
		// to it.
		return targetPath + ".mp3";
	}


	public int getChangCount() {
		return changCount;
	}


	public void setChangCount(int changCount) {
		this.changCount = changCount;
	}
	
}
