/*
 * Plain holder for a code and a list of SoundGroup entries, the same group shape MusicDao.initData
 * walks.
 */
package com.dalrera.quyin.entity;

import java.util.ArrayList;

public class EPGMeta {

	private String code;
	private ArrayList<SoundGroup> meta;
	
	public EPGMeta() {
		super();
	}

	public EPGMeta(String code, ArrayList<SoundGroup> meta) {
		super();
		this.code = code;
		this.meta = meta;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ArrayList<SoundGroup> getMeta() {
		return meta;
	}

	public void setMeta(ArrayList<SoundGroup> meta) {
		this.meta = meta;
	}

}
