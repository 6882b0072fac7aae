/*
 * Starts activities with explicit intents built from the caller and the target class. An optional
 * String map is copied into extras through putData, and some variants finish the caller or ask for
 * a result.
 */
package com.dalrera.quyin.model.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class IntentUtil {

    public static void startActivity(Context context, Class<?> target) {
        context.startActivity(new Intent(context, target));
    }

    /**
     * Each entry of data becomes a String extra of the same key.
     */
    public static void startActivityWithData(Context context, Class<?> target, HashMap<String, String> data) {
        context.startActivity(putData(new Intent(context, target), data));
    }

    /**
     * Finishing after starting takes the caller off the back stack, so pressing back from the
     * target does not return to it.
     */
    public static void startActivityAndFinish(Activity activity, Class<?> target) {
        startActivity(activity, target);
        activity.finish();
    }

    public static void startActivityForResult(Activity activity, Class<?> target, int requestCode) {
        startActivityForResult(activity, target, null, requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<?> target, HashMap<String, String> data, int requestCode) {
        activity.startActivityForResult(putData(new Intent(activity, target), data), requestCode);
    }

    /**
     * A null map adds nothing, which lets the forResult overload without data pass null. The same
     * intent is returned so callers can hand it straight on.
     */
    private static Intent putData(Intent intent, HashMap<String, String> data) {
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }
}
