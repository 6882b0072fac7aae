/*
 * Thin wrapper over one private SharedPreferences file named by FILE_NAME, where Booleans are
 * stored as booleans and every other value as text.
 */
package com.dalrera.qunyin.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings; get returns a Boolean for a Boolean default and a String otherwise.
 */
public class SpUtils {
    private static final String FILE_NAME = "qunyin";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Any other value is stored as text, e.g. Integer 5 as "5" and null as "null".
            editor.putString(key, String.valueOf(value));
        }
        // apply writes to disk in the background, so the method returns before the write finishes.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return sp(context).getBoolean(key, (Boolean) defaultValue);
        }
        // A non-Boolean default must be a String or null, or the cast throws ClassCastException.
        return sp(context).getString(key, (String) defaultValue);
    }

    public static boolean contains(Context context, String key) {
        return sp(context).contains(key);
    }
}
