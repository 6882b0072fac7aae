/*
 * Static helpers that show Android toasts through the application context returned by
 * MyApplication.getInstance(), so callers need no Context of their own. Each overload takes either
 * text or a string resource id, with a short, long or caller-chosen duration. The public isShow
 * flag is checked on every call; setting it to false silences every toast shown through these
 * helpers.
 */
package com.dalrera.qunyin.utils;

import android.widget.Toast;

import com.dalrera.qunyin.common.MyApplication;

public class ToastUtils {
    public static boolean isShow = true;

    public static void showShort(CharSequence message) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The int is a string resource id to look up, not a number to display.
     */
    public static void showShort(int message) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence message) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    public static void showLong(int message) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * duration is expected to be Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(CharSequence message, int duration) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, duration).show();
    }

    public static void show(int message, int duration) {
        if (isShow)
            Toast.makeText(MyApplication.getInstance(), message, duration).show();
    }
}
