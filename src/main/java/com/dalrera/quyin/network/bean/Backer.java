/*
 * A Meta with one extra field, hyperlink, that can be read and written like the inherited ones.
 */
package com.dalrera.quyin.network.bean;

/**
 * 主播：hyperlink为网页地址
 */
public class Backer extends Meta {

	private String hyperlink;

	public String getHyperlink() {
		return hyperlink;
	}
	public void setHyperlink(String hyperlink) {
		this.hyperlink = hyperlink;
	}
}
