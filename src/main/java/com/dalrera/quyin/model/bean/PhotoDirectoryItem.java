/*
 * Holds one album's path with its image list and a selected flag; images can be added and the path
 * of the image at an index read.
 */
package com.dalrera.quyin.model.bean;

import java.util.ArrayList;

/**
 * An album of the photo picker: a directory (or the "all images" entry) and its images, the first
 * of which is the cover.
 */
public class PhotoDirectoryItem {
    private String directoryPath;
    /**
     * Null after the no-arg constructor until setImages; addImagesChild then throws
     * NullPointerException, while getImagePath returns null.
     */
    private ArrayList<PhotoItem> images;
    private boolean selected;

    public PhotoDirectoryItem() {
    }

    public PhotoDirectoryItem(String directoryPath, ArrayList<PhotoItem> images) {
        this.directoryPath = directoryPath;
        // Keeps the caller's list itself, so later adds show up in it too.
        this.images = images;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

    public void setDirectoryPath(String directoryPath) {
        this.directoryPath = directoryPath;
    }

    public ArrayList<PhotoItem> getImages() {
        return images;
    }

    public void setImages(ArrayList<PhotoItem> images) {
        this.images = images;
    }

    public void addImagesChild(String path, long date, long id) {
        // Appends one image built from the given path, date and id to the end of the list.
        images.add(new PhotoItem(path, date, id));
    }

    /**
     * Null when there is no image at that index.
     */
    public String getImagePath(int index) {
        // For example, with 3 images index 0 gives the cover's path and index 3 gives null.
        return images != null && index < images.size() ? images.get(index).getPath() : null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
