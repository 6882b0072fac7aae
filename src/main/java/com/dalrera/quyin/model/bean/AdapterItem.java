/*
 * Wraps a value with an index and a selection flag; the value is fixed at construction while
 * position and selection stay writable.
 */
package com.dalrera.quyin.model.bean;

/**
 * One list row: the wrapped data, its position in the list and whether it is selected.
 */
public class AdapterItem<T> {
    private T data;
    private int position;
    /**
     * False until setSelect is called.
     */
    private boolean select;

    public AdapterItem(T data, int position) {
        this.data = data;
        this.position = position;
    }

    public T getData() {
        return data;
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
}
