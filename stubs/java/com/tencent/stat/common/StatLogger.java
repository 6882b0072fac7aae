// Stand-in for Tencent's MTA statistics SDK: its logger, writing to the Android log under its tag.
package com.tencent.stat.common;

import android.util.Log;

public class StatLogger {
    private final String tag;

    public StatLogger(String tag) {
        this.tag = tag;
    }

    public void debug(Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public void error(Object msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
