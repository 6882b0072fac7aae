/*
 * Singleton uncaught-exception hook: init installs it as the process-wide default handler, and
 * each uncaught throwable is saved as a text stack trace and then passed to whatever handler was
 * installed before init ran.
 */
package com.dalrera.qunyin.common;

import android.content.Context;

import com.dalrera.qunyin.utils.IoUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Writes an uncaught exception's stack trace to log/crash under the root path, then hands it to
 * the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Read the old handler before replacing it; reversing these two lines would store this
        // object, and uncaughtException would then call itself.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter trace = new StringWriter();
        ex.printStackTrace(new PrintWriter(trace));
        // A millisecond timestamp in the name gives each crash its own file.
        IoUtils.writeTxtToFile(trace.toString(), IoUtils.getRootPath() + "/log/crash/", "crash-" + System.currentTimeMillis() + ".txt");
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
