/*
 * Callback pair for network connection being gained or lost.
 */
package com.dalrera.quyin.model.impl;

public interface NetChangeCallBack {
    void onNetConnect();

    void onNetDisconnect();
}
