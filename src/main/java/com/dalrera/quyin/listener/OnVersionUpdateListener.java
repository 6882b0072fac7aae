/*
 * Three no-argument outcomes: unwritable storage, postponement, and failure.
 */
package com.dalrera.quyin.listener;

public interface OnVersionUpdateListener {
    void onStorageUnwriteable();
    void onNextTime();
    void onFailure();
}
