/*
 * Callbacks for an int connection status and for selecting or clearing a sound code.
 */
package com.dalrera.quyin.listener;

public interface OnPhoneConnectListener {
    void onConnectChanged(int connectStatus);

    void onSoundItemSelect(String soundCode);

    void onSoundItemUnselect();
}
