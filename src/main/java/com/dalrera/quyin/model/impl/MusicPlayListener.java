/*
 * Callbacks for playback start, pause, resume, stop, seek and completion.
 */
package com.dalrera.quyin.model.impl;

public interface MusicPlayListener {
    void onStart();

    void onPause();

    void onResume();

    void onStop();

    void onSeekTo();

    void onComplete();
}
