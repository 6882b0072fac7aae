/*
 * Wraps a single list of Province objects in the field citylist, with an accessor pair and a
 * toString that prints the list.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

public class CityList {
	//城市列表
	private ArrayList<Province> citylist;
	
	public ArrayList<Province> getCitylist() {
		return citylist;
	}

	public void setCitylist(ArrayList<Province> citylist) {
		this.citylist = citylist;
	}

	@Override
	public String toString() {
		return "CityList{" +
				"citylist=" + citylist +
				'}';
	}
}
