/*
 * Wraps one album's Meta for a list row together with a selection flag, which starts false and
 * changes only through setSelect.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Meta;

public class AlbumListAdapterItem {
    private boolean isSelect;
    private Meta    album;

    public AlbumListAdapterItem(Meta album) {
        this.album = album;
    }

    public Meta getAlbum() {
        return album;
    }

    public void setAlbum(Meta album) {
        this.album = album;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
