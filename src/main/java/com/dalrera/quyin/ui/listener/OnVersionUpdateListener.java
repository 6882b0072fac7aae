/*
 * Three no-argument outcome hooks for a version update flow.
 */
package com.dalrera.quyin.ui.listener;

public interface OnVersionUpdateListener {
    void onNextTime();

    void onStorageUnwriteable();

    void onFailure();
}
