/*
 * Two callbacks marking the start and finish of a processing step.
 */
package com.dalrera.quyin.listener;

public interface OnVoiceChangeListener {
    void onProcessStart();
    void onProcessFinish();
}
