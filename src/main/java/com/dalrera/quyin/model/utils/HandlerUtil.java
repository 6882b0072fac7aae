/*
 * Lazily builds one shared Handler on the main looper. It is synchronized, so concurrent first
 * calls still create only one, and later calls ignore their context.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.os.Handler;

/**
 * One Handler on the main looper, for posting work to the UI thread.
 */
public class HandlerUtil {
    private static Handler handler;

    public static synchronized Handler getInstance(Context context) {
        if (handler == null) {
            handler = new Handler(context.getMainLooper());
        }
        return handler;
    }
}
