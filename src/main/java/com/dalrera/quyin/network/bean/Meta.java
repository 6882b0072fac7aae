/*
 * Base record that Music and Backer extend, with setters so code can build one as well as read it.
 * Each item carries both a numeric id and a string code. MetaRequest signs the id as decimal text,
 * and takes type as a String although it is an int here.
 */
package com.dalrera.quyin.network.bean;

/**
 * 详情基类：type 0音频 1专辑 2分类 3活动 4主播 5专栏（NetConst）
 */
public class Meta {

	private long id;
	private int type;
	private String code;
	private String name;
	private String imageUrl;

	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
