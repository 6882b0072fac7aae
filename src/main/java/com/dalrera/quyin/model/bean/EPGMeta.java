/*
 * Holds a category's id, code, name and image with its list of sound groups; only the group list
 * can be read back.
 */
package com.dalrera.quyin.model.bean;

import java.util.ArrayList;

/**
 * The groups of the sound grid (assets/localdata.json or a converted category).
 */
public class EPGMeta {
    private long id;
    private String code;
    private String name;
    private String imageUrl;
    /**
     * getMeta returns null until setMeta is called, and it returns the same list that was set.
     */
    private ArrayList<SoundGroup> meta;

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<SoundGroup> getMeta() {
        return meta;
    }

    public void setMeta(ArrayList<SoundGroup> meta) {
        this.meta = meta;
    }
}
