/*
 * Single callback that receives the int position where playing starts.
 */
package com.dalrera.quyin.ui.listener;

public interface OnPlayingStartListener {
    public void onPlay(int position);
}
