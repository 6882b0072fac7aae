/*
 * Callback receiving the first Music parsed by ResponseParser.parseMusicResponse.
 */
package com.dalrera.quyin.network.impl;

import com.dalrera.quyin.network.bean.Music;

public interface MusicParseListener {

    public void getMusic(Music music);
}
