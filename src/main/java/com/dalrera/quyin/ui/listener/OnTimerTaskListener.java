/*
 * Callback pair: an int count for each run, and a stop hook.
 */
package com.dalrera.quyin.ui.listener;

public interface OnTimerTaskListener {
    void onRun(int count);
    void onStop();
}
