/*
 * Single callback for a Home key press on a floating window.
 */
package com.dalrera.quyin.listener;

public interface OnHomeListener {
    void onHomePressed();
}
