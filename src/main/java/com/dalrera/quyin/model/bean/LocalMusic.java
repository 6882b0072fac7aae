/*
 * One song on the device, with its title, artist, file url and a chosen flag, that can turn itself
 * into a Music entry for playing.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Music;

/**
 * A song found on the device. checked marks it as chosen for the local play list.
 */
public class LocalMusic {
    private String title;
    private String artist;
    private String url;
    /**
     * False by default.
     */
    private boolean checked;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The play-list entry of this song: its title as the name, its file as the audio url.
     */
    public Music getMusic() {
        // A new Music is made on each call, so edits to it do not come back here; artist and
        // checked are not passed on.
        Music music = new Music();
        music.setName(title);
        music.setAudioUrl(url);
        return music;
    }
}
