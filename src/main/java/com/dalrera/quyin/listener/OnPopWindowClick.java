/*
 * Single no-argument callback, onPopWindowShow, for a popup being shown.
 */
package com.dalrera.quyin.listener;

public interface OnPopWindowClick {
    void onPopWindowShow();
}
