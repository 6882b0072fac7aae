/*
 * One titled group in the sound grid, holding its id, code, name and image and the sounds it lists
 * as Music entries.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;

/**
 * A titled group of sounds in the sound grid.
 */
public class SoundGroup {
    /**
     * id and code can be set but are never read back through this class.
     */
    private long id;
    private String code;
    private String name;
    private String imageUrl;
    /**
     * getSoundItems returns null until setSoundItems is called, and otherwise the very list that
     * was set.
     */
    private ArrayList<Music> soundItems;

    public void setId(long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ArrayList<Music> getSoundItems() {
        return soundItems;
    }

    public void setSoundItems(ArrayList<Music> soundItems) {
        this.soundItems = soundItems;
    }
}
