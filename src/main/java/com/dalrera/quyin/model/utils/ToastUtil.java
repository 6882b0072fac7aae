/*
 * Shows toasts through the application context, with isShow as a global switch that silences every
 * method here. The CharSequence short and long methods and the int short method center the toast
 * and keep it in the toast field. The other methods use the default placement.
 */
package com.dalrera.quyin.model.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.dalrera.quyin.model.manager.QuyinApplication;

public class ToastUtil {

    /**
     * Holds the most recent centered toast; each such call replaces it, and nothing here cancels
     * it.
     */
    private static Toast toast ;

    public static boolean isShow = true;

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(CharSequence message) {
        if (isShow) {
            toast = Toast.makeText(QuyinApplication.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(int message) {
        // The int overloads take a string resource ID, not a number to print.
        if (isShow) {
            toast = Toast.makeText(QuyinApplication.getInstance(), message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(CharSequence message) {
        if (isShow) {
            toast = Toast.makeText(QuyinApplication.getInstance(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(int message) {
        if (isShow)
            Toast.makeText(QuyinApplication.getInstance(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param message
     * @param duration
     */
    public static void show(CharSequence message, int duration) {
        // duration goes straight to Toast.makeText, which expects LENGTH_SHORT or LENGTH_LONG.
        if (isShow)
            Toast.makeText(QuyinApplication.getInstance(), message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param message
     * @param duration
     */
    public static void show(int message, int duration) {
        if (isShow)
            Toast.makeText(QuyinApplication.getInstance(), message, duration).show();
    }


}
