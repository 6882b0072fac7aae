/*
 * Timer callbacks: onRun receives a seconds count, onStop signals the end.
 */
package com.dalrera.quyin.listener;

public interface OnTimerTaskListener {
    void onRun(int second);
    void onStop();
}
