/*
 * Answers connectivity questions in two ways. Live queries go to ConnectivityManager and
 * WifiManager, while static flags are written by outside code through the setters and stay as last
 * written.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * Network state: isNetworkAvailable asks the system; the flags are what BaseActivity's receiver
 * last saw.
 */
public class NetWorkUtils {
    /**
     * These static flags are shared by all callers. Each changes only through its setter, so they
     * hold the last pushed state, not a fresh query.
     */
    private static boolean connected;
    private static boolean wifi;
    private static boolean mobile;
    private static boolean enableWifi;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, as in airplane mode, gives null, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWiFiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /** The phone's Wi-Fi IPv4 address, e.g. "192.168.1.5" (the older app's pairing code). */
    public static String getLocalIpAddress(Context context) {
        int ip = ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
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
