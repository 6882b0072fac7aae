/*
 * Models one row of a live music list, either a section title or a music entry, with the entry's
 * position and flags for selection and marking. The view type is set by whichever constructor is
 * used, though setViewType can change it afterwards.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;

public class LiveMusicAdapterItem {
    public final static int TYPE_TITLE = 1;
    public final static int TYPE_MUSIC = 2;

    private Music music;
    private Meta  title;
    private int   position;
    private boolean select;
    private boolean isMarked;
    private int viewType;

    /**
     * Title rows leave music null and position 0, so callers must check the view type before
     * reading the music.
     */
    public LiveMusicAdapterItem(Meta title) {
        this.viewType = TYPE_TITLE;
        this.title = title;
    }

    public LiveMusicAdapterItem(int position, Meta title, Music music) {
        this.viewType = TYPE_MUSIC;
        this.position = position;
        this.setMusic(music);
        this.title = title;
    }

    public Music getMusic() {
        return music;
    }

    /**
     * Holds a new Music of its own instead of the argument, carrying over only the id, type, name,
     * audio URL, image URL and code; a null argument throws NullPointerException.
     */
    public void setMusic(Music music) {
        this.music = new Music();
        this.music.setId(music.getId());
        this.music.setType(music.getType());
        this.music.setName(music.getName());
        this.music.setAudioUrl(music.getAudioUrl());
        this.music.setImageUrl(music.getImageUrl());
        this.music.setCode(music.getCode());
    }
    public Meta getTitle() {
        return title;
    }

    public void setTitle(Meta title) {
        this.title = title;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isMarked() {
        return isMarked;
    }

    public void setMarked(boolean marked) {
        isMarked = marked;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
