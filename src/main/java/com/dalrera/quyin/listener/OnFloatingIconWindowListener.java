/*
 * Single no-argument callback for a click on the floating icon window.
 */
package com.dalrera.quyin.listener;

public interface OnFloatingIconWindowListener {
    void onClick();
}
