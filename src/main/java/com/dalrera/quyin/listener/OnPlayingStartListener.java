/*
 * Single callback receiving an int position when playback starts.
 */
package com.dalrera.quyin.listener;

public interface OnPlayingStartListener {
    void onPlay(int playPostion);
}
