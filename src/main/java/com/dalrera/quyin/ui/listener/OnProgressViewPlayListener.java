/*
 * Four no-argument playback-state hooks; ProgressViewPlayController invokes each of them.
 */
package com.dalrera.quyin.ui.listener;

public interface OnProgressViewPlayListener {
    void onNoPlay();

    void onResume();

    void onPlayStart();

    void onPlayComplete();
}
