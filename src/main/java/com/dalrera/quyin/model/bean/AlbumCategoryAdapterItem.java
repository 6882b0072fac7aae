/*
 * Holds one row of an album category list: a type code saying whether the row is a title or an
 * album row, the Meta it shows, and a selection flag that starts false.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.network.bean.Meta;

public class AlbumCategoryAdapterItem {
    /**
     * Values for typeCode; neither the constructor nor setTypeCode checks that one of these is
     * passed.
     */
    public static final int TYPE_TITLE  = 1;
    public static final int TYPE_ALBUMS = 2;

    private int typeCode;
    private boolean isSelect;
    private Meta meta;

    public AlbumCategoryAdapterItem(int typeCode, Meta meta) {
        this.typeCode = typeCode;
        this.meta = meta;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public Meta getMeta() {
        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
