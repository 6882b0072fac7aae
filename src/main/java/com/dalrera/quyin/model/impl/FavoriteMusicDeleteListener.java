/*
 * Callback pair telling listeners a favorite music item was removed or added.
 */
package com.dalrera.quyin.model.impl;

public interface FavoriteMusicDeleteListener {
    void onDelete();

    void onAdd();
}
