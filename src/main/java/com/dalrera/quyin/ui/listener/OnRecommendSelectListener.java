/*
 * Single callback that receives the int position of a selected page.
 */
package com.dalrera.quyin.ui.listener;

public interface OnRecommendSelectListener {
    void onPageSelect(int position);
}
