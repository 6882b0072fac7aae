/*
 * Read-only switch record with a name, a code, an integer value and a channel list. Nothing here
 * applies the value, so callers compare it themselves.
 */
package com.dalrera.quyin.network.bean;

import java.util.ArrayList;

/**
 * 功能开关：value为1时对channels中的渠道生效
 */
public class FuctionSwitch {

	private String name;
	private int value;
	private String code;
	private ArrayList<String> channels;

	public String getName() {
		return name;
	}
	public int getValue() {
		return value;
	}
	public String getCode() {
		return code;
	}
	public ArrayList<String> getChannels() {
		return channels;
	}
}
