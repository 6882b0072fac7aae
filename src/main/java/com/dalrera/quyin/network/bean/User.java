/*
 * Profile record whose fields are all Strings, including sex and birthday. refresh merges a
 * partial update into an existing instance, and UserRequest copies every field for signing.
 */
package com.dalrera.quyin.network.bean;

/**
 * 用户信息：sex "0"男 "1"女
 */
public class User {

	private String uid;
	private String nickname;
	private String mobile;
	private String sex;
	private String birthday;
	private String city;
	private String signature;
	private String imageUrl;

	/**
	 * 用other中非空的字段覆盖本用户，返回本用户
	 */
	public User refresh(User other) {
		// Only null means keep. For example, if this has nickname "A" and city "X", and other has
		// nickname "B" and city null, the result has nickname "B" and city "X". other must be
		// non-null, and returning this allows chaining.
		if (other.uid != null) uid = other.uid;
		if (other.nickname != null) nickname = other.nickname;
		if (other.mobile != null) mobile = other.mobile;
		if (other.sex != null) sex = other.sex;
		if (other.birthday != null) birthday = other.birthday;
		if (other.city != null) city = other.city;
		if (other.signature != null) signature = other.signature;
		if (other.imageUrl != null) imageUrl = other.imageUrl;
		return this;
	}

	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getSignature() {
		return signature;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
