package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state: isNetworkAvailable asks the system; the flags are what BaseActivity's receiver
 * last saw.
 */
public class NetWorkUtils {
    private static boolean connected;
    private static boolean wifi;
    private static boolean mobile;
    private static boolean enableWifi;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void setConnected(boolean connected) {
        NetWorkUtils.connected = connected;
    }

    public static void setWifi(boolean wifi) {
        NetWorkUtils.wifi = wifi;
    }

    public static void setMobile(boolean mobile) {
        NetWorkUtils.mobile = mobile;
    }

    public static void setEnableWifi(boolean enableWifi) {
        NetWorkUtils.enableWifi = enableWifi;
    }
}
