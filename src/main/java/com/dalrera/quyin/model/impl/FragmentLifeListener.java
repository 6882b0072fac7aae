/*
 * Callback pair for a fragment's resume and pause events.
 */
package com.dalrera.quyin.model.impl;

public interface FragmentLifeListener {
    void onResume();

    void onPause();
}
