/*
 * Single no-argument callback for a positive-button click.
 */
package com.dalrera.quyin.ui.listener;

public interface OnPositiveClickListener {
    void onClick();
}
