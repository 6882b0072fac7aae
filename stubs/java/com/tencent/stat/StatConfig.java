// Stand-in for Tencent's MTA statistics SDK: settings are accepted; nothing is sent, no server config is read.
package com.tencent.stat;

import android.content.Context;

public class StatConfig {

    /** No server config is fetched, so every property has its default. */
    public static String getCustomProperty(String key, String defaultValue) {
        return defaultValue;
    }

    /** No MID is ever assigned; "0" is the SDK's answer for none. */
    public static String getMid(Context context) {
        return "0";
    }

    public static void initNativeCrashReport(Context context, String dir) {
    }

    public static void setAutoExceptionCaught(boolean enable) {
    }

    public static void setCustomUserId(Context context, String uid) {
    }

    public static void setDebugEnable(boolean enable) {
    }

    public static void setEnableConcurrentProcess(boolean enable) {
    }

    public static void setEnableSmartReporting(boolean enable) {
    }

    public static void setSendPeriodMinutes(int minutes) {
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
    }
}
