/*
 * Holds a list of Music under the musics field, set and read through a plain getter and setter.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;

public class MusicResult {

    private ArrayList<Music> musics;

    public ArrayList<Music> getMusics() {
        return musics;
    }

    public void setMusics(ArrayList<Music> music) {
        this.musics = music;
    }
}
