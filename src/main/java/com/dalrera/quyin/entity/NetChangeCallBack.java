/*
 * Callback with one method for when the network connects and one for when it disconnects.
 */
package com.dalrera.quyin.entity;

public interface NetChangeCallBack {

	public void onNetConnect();
	
	public void onNetDisconnect();
}
