/*
 * Callback pair marking the start and the finish of a conversion.
 */
package com.dalrera.quyin.ui.listener;

public interface OnMP3ConvertListener {
    void onstart();

    void onfinish();
}
