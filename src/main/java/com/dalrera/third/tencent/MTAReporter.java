/*
 * Wraps the statistics SDK so the app can report activity resumes and pauses, page views, custom
 * key-value events, the user id, exceptions and errors. The constructor turns on automatic
 * exception capture and reads a "switch" custom property. startService then copies the app key and
 * install channel from the manifest meta-data into a shared StatSpecifyReportedInfo, which every
 * StatServiceImpl call passes along. Every tracking method except reportException and reportError
 * first calls calledBeforeStat. That step re-applies the release settings, so debug settings
 * applied by setDebug(true) are overwritten on the next tracked event.
 */
package com.dalrera.third.tencent;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatReportStrategy;
import com.tencent.stat.StatService;
import com.tencent.stat.StatServiceImpl;
import com.tencent.stat.StatSpecifyReportedInfo;
import com.tencent.stat.common.StatLogger;
import com.dalrera.quyin.model.utils.FileUtil;

import java.util.Properties;

public class MTAReporter {
    private final String TAG = "MTAReporter";
    public static StatLogger logger = new StatLogger("QUYIN");
    private Context context = null;

    /**
     * Filled by startService and sent with every StatServiceImpl call; until startService has run
     * it carries neither the app key nor the install channel.
     */
    private StatSpecifyReportedInfo mtaReportInfo = new StatSpecifyReportedInfo();

    public MTAReporter(Context context) {
        // Keeps the application context so the long-lived reporter does not hold on to the
        // Activity or other context it was built with.
        this.context = context.getApplicationContext();
        StatConfig.setAutoExceptionCaught(true);
        initData();

    }

    private void initData() {
        // Falls back to "off" when the property is unset; the value is only logged here.
        String switchString = StatConfig.getCustomProperty("switch", "off");
        logger.debug(TAG + switchString);
        if (switchString.equalsIgnoreCase("on")) {
        }

    }

    public void startService() {
        try {
            // GET_META_DATA is needed for metaData to be filled in. If the package lookup throws,
            // the stack trace is printed and mtaReportInfo stays without key and channel.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String mtaKey = appInfo.metaData.getString("TA_APPKEY");
            String channelId = appInfo.metaData.getString("InstallChannel");
            mtaReportInfo.setAppKey(mtaKey);
            mtaReportInfo.setInstallChannel(channelId);
            // A failing SDK start is only logged under the "DEBUG" tag and is not rethrown, so
            // callers cannot tell it failed.
            StatService.startStatService(context, mtaKey, "3.1.4");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (MtaSDkException e) {
            Log.e("DEBUG", "MTA init Failed.");
        }
    }

    public void onResume(Activity activity) {
        calledBeforeStat();
        StatServiceImpl.onResume(activity, mtaReportInfo);
    }

    public void onPause(Activity activity) {
        calledBeforeStat();
        StatServiceImpl.onPause(activity, mtaReportInfo);
    }

    /**
     * properties字段为String,String形式
     **/
    public void reportKVEvent(String eventId, Properties properties) {
        calledBeforeStat();
        StatServiceImpl.trackCustomKVEvent(context, eventId, properties, mtaReportInfo);
    }

    /**
     * properties字段为String,String形式
     **/
    public void reportBeginKVEvent(String eventId, Properties properties) {
        calledBeforeStat();
        StatServiceImpl.trackCustomBeginKVEvent(context, eventId, properties, mtaReportInfo);
    }

    /**
     * 自定义结束事件
     * properties字段为String,String形式
     **/
    public void reportEndKVEvent(String eventId, Properties properties) {
        calledBeforeStat();
        StatServiceImpl.trackCustomEndKVEvent(context, eventId, properties, mtaReportInfo);
    }

    /**
     * Only toggles the SDK debug flag; unlike setDebug it neither swaps the reporting settings nor
     * updates isDebug.
     */
    public void enableDebug(boolean flag) {
        StatConfig.setDebugEnable(flag);
    }


    /**
     * 开启debug模式。
     */
    public void debugCalledBeforeStat() {
        Log.i(TAG, "--------开启debug模式-----------");
        StatConfig.setEnableSmartReporting(false);
        // Replaces the process-wide default handler. Any uncaught exception prints its stack trace
        // and then ends the process with exit status 0.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {

                logger.error("setDefaultUncaughtExceptionHandler1");
                throwable.printStackTrace();
                System.exit(0);
                Log.i(TAG, "---------setDefaultUncaughtExceptionHandler1----" + throwable.getMessage());
            }
        });

        StatConfig.setEnableSmartReporting(false);
        // Debug settings: smart reporting off and periodic sending every minute, against every ten
        // minutes in calledBeforeStat.
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(1);
    }

    public void calledBeforeStat() {
        StatConfig.setEnableSmartReporting(true);
        StatConfig.setAutoExceptionCaught(true);
        StatConfig.setStatSendStrategy(StatReportStrategy.PERIOD);
        StatConfig.setSendPeriodMinutes(10);
        StatConfig.setEnableConcurrentProcess(true);
        // Native crash reports are set up under FileUtil.getRootPath(). This runs again on every
        // tracked event, because each one calls this method.
        StatConfig.initNativeCrashReport(context, FileUtil.getRootPath());
    }

    /**
     * 设置用户ID
     */
    public void setMTAUin(String uid) {
        calledBeforeStat();
        // Sets the custom user id in the config first, then reports the same id through the shared
        // report info.
        StatConfig.setCustomUserId(context, uid);
        StatServiceImpl.reportQQ(context, uid, mtaReportInfo);
    }

    public void reportTimeKVEvent(String eventId, Properties properties, int timeInterval) {
        calledBeforeStat();
        StatServiceImpl.trackCustomKVTimeIntervalEvent(context, eventId, properties, timeInterval, mtaReportInfo);
    }

    public void trackBeginPage(String pageName) {
        calledBeforeStat();
        StatServiceImpl.trackBeginPage(context, pageName, mtaReportInfo);
    }

    public void trackEndPage(String pageName) {
        calledBeforeStat();
        StatServiceImpl.trackEndPage(context, pageName, mtaReportInfo);
    }

    public void reportException(Throwable e) {
        // Reports with whatever settings are currently active, because it does not call
        // calledBeforeStat.
        StatService.reportException(context, e);
    }

    public void reportError(String info) {
        StatService.reportError(context, info);
    }

    private boolean isDebug;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        // The order is SDK debug flag, then the matching settings, then the recorded flag. isDebug
        // reflects only the last setDebug call.
        StatConfig.setDebugEnable(debug);
        if (debug) {
            debugCalledBeforeStat();
        } else {
            calledBeforeStat();
        }
        isDebug = debug;
    }

}
