/*
 * Callback pair reporting whether an update is in progress or unnecessary.
 */
package com.dalrera.quyin.model.impl;

public interface VersionUpdateListener {

    void isUpdating();

    void noNeed();
}
