/*
 * Callbacks the floating content window fires to enter the app or dismiss.
 */
package com.dalrera.quyin.listener;

public interface OnFloatingContentWindowListener {
    void onEnterApp();
    void onViewDismiss();
}
