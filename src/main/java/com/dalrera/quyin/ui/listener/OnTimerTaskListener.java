package com.dalrera.quyin.ui.listener;

public interface OnTimerTaskListener {
    void onRun(int millisUntilFinished);
    void onStop();
}
