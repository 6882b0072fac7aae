/*
 * Holds a string n and a list a of County objects, set and read through plain accessors, with a
 * toString that prints both fields.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

public class City {
	//城市名
	private String n;
	//区县列表
	private ArrayList<County> a;
	
	public String getN() {
		return n;
	}
	public void setN(String n) {
		this.n = n;
	}
	public ArrayList<County> getA() {
		return a;
	}
	public void setA(ArrayList<County> a) {
		this.a = a;
	}
	@Override
	public String toString() {
		return "City{" +
				"n='" + n + '\'' +
				", a=" + a +
				'}';
	}
	
}
