/*
 * Two no-argument callbacks, onstart and onfinish, bracketing a conversion.
 */
package com.dalrera.quyin.listener;

public interface OnMP3ConvertListener {
    void onstart();
    void onfinish();
}
