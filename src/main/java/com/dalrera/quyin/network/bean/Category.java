/*
 * Read-only category data filled reflectively. Unlike Album, it has a numeric id next to code, and
 * its list is typed as base Meta entries.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

/**
 * 分类：auxiliaryLists为其下的详情列表
 */
public class Category {

	private long id;
	private String code;
	private String name;
	private String imageUrl;
	private ArrayList<Meta> auxiliaryLists;

	public long getId() {
		return id;
	}
	public String getCode() {
		return code;
	}
	public String getName() {
		return name;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public ArrayList<Meta> getAuxiliaryLists() {
		return auxiliaryLists;
	}
}
