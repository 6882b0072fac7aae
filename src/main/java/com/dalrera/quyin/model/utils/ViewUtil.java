/*
 * Reads the system display metrics, which describe the whole display rather than a window. dip2px
 * rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5, truncated to 28.
 */
package com.dalrera.quyin.model.utils;

import android.content.res.Resources;

/**
 * Screen sizes and dp conversion from the system display metrics.
 */
public class ViewUtil {

    public static int dip2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenPxWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenPxHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
