/*
 * Holds the string p and the City list c, both filled reflectively and returned as they are, or
 * null when unset.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

/**
 * 省份：p为省名，c为城市列表
 */
public class Province {

	private String p;
	private ArrayList<City> c;

	public String getP() {
		return p;
	}
	public ArrayList<City> getC() {
		return c;
	}
}
