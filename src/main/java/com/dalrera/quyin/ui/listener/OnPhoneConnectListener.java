/*
 * Callbacks for a sound code chosen or cleared, and for an int connection status.
 */
package com.dalrera.quyin.ui.listener;

public interface OnPhoneConnectListener {
    void onSoundItemSelect(String code);

    void onSoundItemUnselect();

    void onConnectChanged(int status);
}
