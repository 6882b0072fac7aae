/*
 * Single no-argument onClick callback with no view or position passed.
 */
package com.dalrera.quyin.listener;

public interface OnPositiveClickListener {
    void onClick();
}
