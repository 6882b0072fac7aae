/*
 * One row of the sound grid, built either as a title row or as a sound row; only the selected flag
 * can change afterwards.
 */
package com.dalrera.quyin.model.bean;

/**
 * A row of the sound grid: type 1 is a group title, type 2 a sound.
 */
public class SoundAdapterItem {
    private int typeCode;
    private String code;
    private String name;
    private String imageUrl;
    private String audioUrl;
    /**
     * The only mutable field; false until setSelected is called.
     */
    private boolean selected;

    /**
     * Used for title rows, so code and audioUrl stay null.
     */
    public SoundAdapterItem(int typeCode, String name, String imageUrl) {
        this.typeCode = typeCode;
        this.name = name;
        this.imageUrl = imageUrl;
    }

    /**
     * Sound rows run the three-argument constructor first, then add the code and the audio url.
     */
    public SoundAdapterItem(int typeCode, String code, String name, String imageUrl, String audioUrl) {
        this(typeCode, name, imageUrl);
        this.code = code;
        this.audioUrl = audioUrl;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
