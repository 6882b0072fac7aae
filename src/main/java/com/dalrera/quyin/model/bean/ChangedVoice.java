/*
 * Plain record of one voice change: strings for id, effect, image, name, duration and file, plus
 * int tempo and pitch. It has a copy constructor and a toString that lists every field.
 */
package com.dalrera.quyin.model.bean;

/**
 * A saved voice-change record (table_voice). image is an asset file name, type the effect label,
 * url the saved file.
 */
public class ChangedVoice {
    /**
     * Kept as text, not a number.
     */
    private String id;
    private String type;
    private String image;
    private String name;
    /**
     * Held as a ready-made string, so no arithmetic is done on it here.
     */
    private String duration;
    /**
     * tempo and pitch are 0 after the no-arg constructor until their setters run.
     */
    private int tempo;
    private int pitch;
    private String url;

    public ChangedVoice() {
    }

    /**
     * Every field is a String or an int, so setters on the copy never change other; a null other
     * throws NullPointerException.
     */
    public ChangedVoice(ChangedVoice other) {
        this(other.id, other.type, other.image, other.name, other.duration, other.tempo, other.pitch, other.url);
    }

    /**
     * Assigns in the same order as the parameter list; swapping two string arguments compiles but
     * stores them in the wrong fields.
     */
    public ChangedVoice(String id, String type, String image, String name, String duration, int tempo, int pitch, String url) {
        this.id = id;
        this.type = type;
        this.image = image;
        this.name = name;
        this.duration = duration;
        this.tempo = tempo;
        this.pitch = pitch;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getTempo() {
        return tempo;
    }

    public void setTempo(int tempo) {
        this.tempo = tempo;
    }

    public int getPitch() {
        return pitch;
    }

    public void setPitch(int pitch) {
        this.pitch = pitch;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // Meant for logs: a null string prints as null inside the quotes, e.g. id='null'.
        return "ChangedVoice{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", duration='" + duration + '\'' +
                ", tempo=" + tempo +
                ", pitch=" + pitch +
                ", url='" + url + '\'' +
                '}';
    }
}
