/*
 * Wraps a Music as a marked entry: its code becomes "mark_" followed by the source's code, so "a1"
 * gives "mark_a1", and oldCode keeps "a1".
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Music;

public class MarkLiveMusic extends Music {
    private String oldCode;

    public MarkLiveMusic(Music music) {
        super();
        this.setCode("mark_" + music.getCode());
        this.oldCode = music.getCode();
    }

    public String getOldCode() {
        return oldCode;
    }

    public void setOldCode(String oldCode) {
        this.oldCode = oldCode;
    }
}
