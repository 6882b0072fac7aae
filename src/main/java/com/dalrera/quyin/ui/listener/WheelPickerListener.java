/*
 * Callback pair: the selected string on confirm, and a dismiss hook.
 */
package com.dalrera.quyin.ui.listener;

public interface WheelPickerListener {
    void onPositive(String selected);

    void onDismiss();
}
