/*
 * Single no-argument callback named for a pop-up window being shown.
 */
package com.dalrera.quyin.ui.listener;

public interface OnPopWindowClick {
    void onPopWindowShow();
}
