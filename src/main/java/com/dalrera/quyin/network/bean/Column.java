/*
 * Wraps a list of Module items; the getter returns the list itself, or null when it is unset.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

/**
 * 专栏：模块列表
 */
public class Column {

	private ArrayList<Module> modules;

	public ArrayList<Module> getModules() {
		return modules;
	}
}
