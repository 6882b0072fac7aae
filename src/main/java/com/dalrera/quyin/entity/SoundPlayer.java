/*
 * Plays short sounds from the app's assets through one shared SoundPool that allows a single
 * stream at a time. play opens the asset's descriptor, loads it into the pool and closes the
 * descriptor. Playback starts only from the load-complete callback, which stores the stream ID so
 * that pause can stop that stream later.
 */
package com.dalrera.quyin.entity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.io.IOException;

public class SoundPlayer {
	
	private String TAG = SoundPlayer.class.getSimpleName();

	private static SoundPlayer mInstance;
	public static final String ACTION_PLAY = "play";
	public static final String ACTION_PAUSE = "pause";
	private SoundPool soundPool;

	private Context mContext;

	/**
	 * Written in the load callback, so it holds the stream of the most recent play and stays 0
	 * until a sound has loaded.
	 */
	private int streamID; 
    
	private SoundPlayer(Context context){
		mContext = context;
		soundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 5);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量   
	}
	
	public static SoundPlayer getInstance(Context context){
		if(mInstance == null){
			mInstance = new SoundPlayer(context);
		}
		return mInstance;
	}
	
	public void play(String fileName){
		Log.i(TAG, "-----fileName-----" + fileName);
		AssetFileDescriptor afd = getAssetFileDescriptor(fileName);
		// load returns an ID before decoding finishes, so starting playback has to wait for the
		// listener below.
		final int soundID = soundPool.load(afd, 1); 
		try {
			afd.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The listener is replaced on every call and plays the soundID captured from this call,
		// not the sampleId it is given.
		soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
    		
    		@Override
    		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    			streamID = soundPool.play(soundID, 1f, 1f, 0, 0, 1f);
    		}
    	});
		Log.i(TAG, "---soundId--" + soundID);
	}
	
	public void pause(){
		soundPool.pause(streamID);
	}

	/**
	 * 根据assets下的文件名字获得AssetFileDescriptor
	 * @param fileName
	 * @return
	 */
	private AssetFileDescriptor getAssetFileDescriptor(String fileName) {
		AssetFileDescriptor afd = null;
		try {
			// 获取assets目录下的子目录下的文件的AssetFileDescriptor，如果是获取assets目录下的文件，就不用传递子目录，直接传递文件名即可
			afd = mContext.getAssets().openFd(fileName);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return afd;
	}
}
