/*
 * Builds a device identifier by trying sources in a fixed order and returning the first non-empty
 * one. Every source except the first adds a prefix.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Random;

public class MyDeviceUtil {

    private static final String TAG = "DeviceUtil";

    /**
     * 获取设备ID
     *
     * @param context Context对象
     * @return 设备ID字符串
     */
    public static String getDeviceId(Context context) {
        // One builder holds the result, and each branch appends once and returns, so prefixes
        // never stack.
        StringBuilder deviceId = new StringBuilder();
        try {
            // 这个比较通用了
            String androidId = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

            Log.i(TAG, "----androidId-------" + androidId);

            // The Android ID wins when it is longer than 3 characters; isEmpty also treats the
            // literal text null as empty.
            if (!MyStringUtil.isEmpty(androidId) && androidId.length() > 3) {
                //AndroidId
                deviceId.append(androidId);
                Log.i(TAG, "getDeviceId : " + deviceId.toString());
                return deviceId.toString();
            }

            // 需要WIFI权限(ACCESS_WIFI_STATE)
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            //Wifi Mac地址
            if (!MyStringUtil.isEmpty(wifiMac)) {
                deviceId.append("wifi").append(wifiMac);
                Log.i(TAG, "getDeviceId : " + deviceId.toString());
                return deviceId.toString();
            }

            // 需要READ_PHONE_STATE权限
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            //IMEI（imei）
            String imei = tm.getDeviceId();

            if (!MyStringUtil.isEmpty(imei)) {
                deviceId.append("imei").append(imei);
                Log.i(TAG, "getDeviceId : " + deviceId.toString());
                return deviceId.toString();
            }

            //SIM的序列号（sn）
            String sn = tm.getSimSerialNumber();

            if (!MyStringUtil.isEmpty(sn)) {
                deviceId.append("sn").append(sn);
                Log.i(TAG, "getDeviceId : " + deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            deviceId.append("uuid").append(new Random().nextInt(1000000000));
            Log.i(TAG, "getDeviceId : " + deviceId.toString());
            return deviceId.toString();
        }

        //如果上面都没有， 则生成一个id：随机码
        deviceId.append("uuid").append(new Random().nextInt(1000000000));
        Log.i(TAG, "getDeviceId : " + deviceId.toString());
        return deviceId.toString();
    }
}
