// Stand-in for Tencent's MTA statistics SDK: calls are accepted and nothing is sent.
package com.tencent.stat;

import android.app.Application;
import android.content.Context;

public class StatService {

    public static boolean startStatService(Context context, String appKey, String sdkVersion) throws MtaSDkException {
        return true;
    }

    public static void registerActivityLifecycleCallbacks(Application application) {
    }

    public static void reportError(Context context, String error) {
    }

    public static void reportException(Context context, Throwable e) {
    }
}
