/*
 * Holds one sound as four strings passed to the constructor and read back through getters; with no
 * setters, an item keeps the values it was built with.
 */
package com.dalrera.quyin.model.bean;

/**
 * A sound of the older favourites tables (code, name, img_url, audio_url).
 */
public class SoundItem {
    private String code;
    private String name;
    private String imgUrl;
    private String audioUrl;

    public SoundItem(String code, String name, String imgUrl, String audioUrl) {
        this.code = code;
        this.name = name;
        this.imgUrl = imgUrl;
        this.audioUrl = audioUrl;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }
}
