/*
 * Receives the current playback position while music is playing.
 */
package com.dalrera.quyin.model.impl;

public interface PlayPositionListener {
    void onPlaying(int cuurentPosition);
}
