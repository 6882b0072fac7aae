/*
 * A Meta plus an audioUrl string, with the same getter and setter pattern.
 */
package com.dalrera.quyin.network.bean;

/**
 * 音频
 */
public class Music extends Meta {

	private String audioUrl;

	public String getAudioUrl() {
		return audioUrl;
	}
	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
}
