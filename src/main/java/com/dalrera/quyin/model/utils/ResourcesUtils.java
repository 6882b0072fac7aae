/*
 * Resolves strings, dimensions and colors through the application singleton. Callers need no
 * Context, but values follow the application's configuration rather than any activity's.
 */
package com.dalrera.quyin.model.utils;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;

import com.dalrera.quyin.model.manager.QuyinApplication;

/**
 * Resource values through the application context.
 */
public class ResourcesUtils {

    private static Resources getResources() {
        return QuyinApplication.getInstance().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * getDimension returns pixels already scaled for density, as a float.
     */
    public static float getDimens(int resId) {
        return getResources().getDimension(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(QuyinApplication.getInstance(), resId);
    }
}
