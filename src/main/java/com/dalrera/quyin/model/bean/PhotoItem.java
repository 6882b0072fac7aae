/*
 * Holds one gallery image's path, date and id, filled either by the three-argument constructor or
 * through setters.
 */
package com.dalrera.quyin.model.bean;

/**
 * One gallery image: its file, its modified date and its MediaStore id.
 */
public class PhotoItem {
    private String path;
    private long date;
    private long id;

    public PhotoItem() {
    }

    /**
     * Stores the values as given; nothing here checks the path or the numbers.
     */
    public PhotoItem(String path, long date, long id) {
        this.path = path;
        this.date = date;
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
