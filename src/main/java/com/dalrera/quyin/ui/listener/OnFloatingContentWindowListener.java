/*
 * Callback contract with two no-argument hooks, for entering the app and for dismissal.
 */
package com.dalrera.quyin.ui.listener;

public interface OnFloatingContentWindowListener {
    void onEnterApp();
    void onViewDismiss();
}
