/*
 * Mutable snapshot of the item now playing: its code, name and icon, a playing flag, a status
 * code, the position and the duration text.
 */
package com.dalrera.quyin.model.bean;

import android.graphics.drawable.Drawable;

/**
 * What is playing now (PlayConst.playingBean). playStatus takes the service's status codes 11-14,
 * currentTime and duration are for display (seconds, timer text).
 */
public class PlayingBean {
    private String code;
    private String name;
    /**
     * Holds the Drawable object itself, so the icon stays referenced for as long as this bean is.
     */
    private Drawable imgIcon;
    private boolean playing;
    /**
     * Has a setter but no getter, so the value can be stored here but not read back through this
     * class.
     */
    private int playStatus;
    /**
     * A plain int, 0 until setCurrentTime is called.
     */
    private int currentTime;
    /**
     * Stored as display text, not a number, so it cannot be compared with currentTime directly.
     */
    private String duration;

    public String getCode() {
        return code;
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

    public Drawable getImgIcon() {
        return imgIcon;
    }

    public void setImgIcon(Drawable imgIcon) {
        this.imgIcon = imgIcon;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

    public int getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(int currentTime) {
        this.currentTime = currentTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
