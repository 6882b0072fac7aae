/*
 * Single no-argument click callback for a floating icon window.
 */
package com.dalrera.quyin.ui.listener;

public interface OnFloatingIconWindowListener {
    void onClick();
}
