/*
 * Plays short audio files from the app's assets through one SoundPool limited to a single stream.
 * play loads a file and starts it once loading completes, keeping the stream id so pause can stop
 * it. One shared instance holds the context used to open the assets.
 */
package com.dalrera.quyin.model.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

/**
 * 类SoundPlayer的功能说明:音频播放处理
 * 
 */

public class SoundPlayer {
	public static final String ACTION_PLAY = "play";
	public static final String ACTION_PAUSE = "pause";
	private String TAG = "SoundPlayer";
	int index = 0;
    /* 音频播放持有类 */
	private SoundPool soundPool;
    /* 流id */
	private  int streamID;

	private  static SoundPlayer mInstance;
	
	private Context mContext;

	private SoundPlayer(Context mContext) {
		this.mContext = mContext;
	}
	
	/**
	 * Only the context from the first call is kept. Later calls return the same instance and
	 * ignore their argument.
	 */
	public static SoundPlayer getInstance(Context context) {
		if(mInstance==null){
			mInstance = new SoundPlayer(context);
		}
		return mInstance;
	}
	

	{
		/* 构建soundPool持有类 */
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);

	}

	/**
	 * 声音播放方法
	 * 
	 * @param fileName
	 *            assets中的音频文件名
	 */

	public void play(String fileName) {
		Log.i(TAG, "-----fileName-----"+fileName);
		// load returns a sample id right away while decoding continues. The listener set next then
		// plays that id once: full volume on both channels, priority 0, no loop, rate 1. It saves
		// the stream id read by pause. Setting a listener replaces any earlier one.
		final int loadId = soundPool.load(getAssetFileDescriptor(fileName), 1); 
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				streamID = soundPool.play(loadId, 1, 1, 0, 0, 1);
				
			}
		});
		Log.i(TAG, "---soundId--"+loadId);
		
	}

	public void pause() {
		soundPool.pause(streamID);
	}	
	
	/**
	 * Returns null when the asset cannot be opened. The IOException is only printed.
	 */
	private AssetFileDescriptor getAssetFileDescriptor(String fileName){
		AssetFileDescriptor assetFileDescriptor = null;
		try {
			assetFileDescriptor = mContext.getAssets().openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return assetFileDescriptor;
	}

}
