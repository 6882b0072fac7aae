/*
 * Callback contract: an int position on selection, and a dismiss hook.
 */
package com.dalrera.quyin.ui.listener;

public interface GenderPickerListener {
    void onSelect(int position);
    void onDismiss();
}
