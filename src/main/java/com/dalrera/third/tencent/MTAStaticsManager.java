/*
 * Keeps one lazily built MTAReporter for the whole app. At construction it also requests a device
 * id, whose result is only logged and whose failure is ignored. init sets up the tracking API and
 * puts the reporter in release mode through setDebug(false). It then registers activity lifecycle
 * callbacks on the application object and sets up the crash module.
 */
package com.dalrera.third.tencent;

import android.content.Context;
import android.util.Log;

import com.tencent.mid.api.MidCallback;
import com.tencent.mid.api.MidService;
import com.tencent.mta.track.StatisticsDataAPI;
import com.tencent.stat.StatService;
import com.dalrera.quyin.model.manager.QuyinApplication;

public class MTAStaticsManager {
    private final String TAG = "MTAStaticsManager";
    private static MTAStaticsManager instance;
    private Context mContext;
    private MTAReporter mtaReporter;

    private MTAStaticsManager(Context context) {
        this.mContext = context;
        mtaReporter = new MTAReporter(context);

        MidService.requestMid(context, new MidCallback() {
            @Override
            public void onSuccess(Object result) {
                Log.i(TAG, "success to get mid:" + result);
            }

            @Override
            public void onFail(int errCode, String msg) {
            }
        });
    }

    public static MTAStaticsManager getInstance(Context context) {
        // The context from the first call is kept; contexts passed on later calls are ignored.
        if (instance == null) {
            instance = new MTAStaticsManager(context);
        }
        return instance;
    }

    public void init() {
        StatisticsDataAPI.instance(mContext);
        initMTAConfig(false);
        StatService.registerActivityLifecycleCallbacks(QuyinApplication.getInstance());
        MTACrashModule.initMtaCrashModule(mContext);
    }

    private void initMTAConfig(boolean isDebugMode) {
        // Passing false applies the release settings of MTAReporter.calledBeforeStat.
        mtaReporter.setDebug(isDebugMode);
    }

    public MTAReporter getMtaReporter() {
        return mtaReporter;
    }
}
