/*
 * Installs a process-wide uncaught-exception handler that first passes each crash to
 * StatService.reportException and then delegates to whatever default handler was installed before
 * it.
 */
package com.dalrera.third.tencent;

import android.content.Context;

import com.tencent.stat.StatService;

/**
 * Reports every uncaught exception to MTA, then hands it on to the handler that was there before.
 */
public class MTACrashModule {

    public static void initMtaCrashModule(final Context context) {
        // The earlier default handler is read before the new one is set, so the chain stays
        // intact; calling this method twice wraps the first wrapper and reports each crash twice.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StatService.reportException(context, throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                } else {
                    // With no earlier handler the throwable is only printed and nothing is
                    // rethrown, so the crash is reported and logged but not escalated by this
                    // code.
                    throwable.printStackTrace();
                }
            }
        });
    }
}
