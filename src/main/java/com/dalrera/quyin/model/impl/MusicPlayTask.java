/*
 * Single-method task that MusicPlayTimer runs on every timer tick.
 */
package com.dalrera.quyin.model.impl;

public interface MusicPlayTask {
    void run();
}
