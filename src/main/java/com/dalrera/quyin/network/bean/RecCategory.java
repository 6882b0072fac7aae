/*
 * Groups a Meta describing the object itself, a second Meta held as category, and a list of Meta
 * albums, each set and read through plain accessors and printed by toString.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

public class RecCategory {

	private Meta selfInfo;//自身的详情
	private Meta category;
	private ArrayList<Meta> albums;//内容列表
	
	public Meta getSelfInfo() {
		return selfInfo;
	}
	public void setSelfInfo(Meta selfInfo) {
		this.selfInfo = selfInfo;
	}
	public Meta getCategory() {
		return category;
	}
	public void setCategory(Meta category) {
		this.category = category;
	}
	public ArrayList<Meta> getAlbums() {
		return albums;
	}
	public void setAlbums(ArrayList<Meta> albums) {
		this.albums = albums;
	}
	@Override
	public String toString() {
		return "RecCategory{" +
				"selfInfo=" + selfInfo +
				", category=" + category +
				", albums=" + albums +
				'}';
	}
}
