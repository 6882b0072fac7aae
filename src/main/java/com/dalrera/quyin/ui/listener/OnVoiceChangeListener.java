/*
 * Callback pair marking the start and the finish of voice processing.
 */
package com.dalrera.quyin.ui.listener;

public interface OnVoiceChangeListener {
    void onProcessStart();

    void onProcessFinish();
}
