/*
 * Read-only album data. Its private fields have no setters, so only reflection can fill them, and
 * each getter returns null when its value never arrived, including the Music list.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

/**
 * 专辑：code为播放列表的key，auxiliaries为节目列表
 */
public class Album {

	private String code;
	private String name;
	private String imageUrl;
	private String description;
	private ArrayList<Music> auxiliaries;

	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public String getDescription() {
		return description;
	}
	public ArrayList<Music> getAuxiliaries() {
		return auxiliaries;
	}
}
