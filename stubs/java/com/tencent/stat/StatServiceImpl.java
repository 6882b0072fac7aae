// Stand-in for Tencent's MTA statistics SDK: page and event tracking is accepted and nothing is sent.
package com.tencent.stat;

import android.content.Context;

import java.util.Properties;

/**
 * All arguments go unused, the report info included, whereas the MTA SDK builds its reports from
 * them.
 */
public class StatServiceImpl {

    public static void onResume(Context context, StatSpecifyReportedInfo info) {
    }

    public static void onPause(Context context, StatSpecifyReportedInfo info) {
    }

    public static void reportQQ(Context context, String qq, StatSpecifyReportedInfo info) {
    }

    public static void trackBeginPage(Context context, String page, StatSpecifyReportedInfo info) {
    }

    public static void trackEndPage(Context context, String page, StatSpecifyReportedInfo info) {
    }

    public static void trackCustomKVEvent(Context context, String event, Properties properties, StatSpecifyReportedInfo info) {
    }

    public static void trackCustomBeginKVEvent(Context context, String event, Properties properties, StatSpecifyReportedInfo info) {
    }

    public static void trackCustomEndKVEvent(Context context, String event, Properties properties, StatSpecifyReportedInfo info) {
    }

    public static void trackCustomKVTimeIntervalEvent(Context context, String event, Properties properties, int seconds, StatSpecifyReportedInfo info) {
    }
}
