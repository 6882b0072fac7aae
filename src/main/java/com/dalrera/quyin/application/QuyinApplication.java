/*
 * Sets up process-wide services when the app starts and offers helpers used across the app.
 * attachBaseContext installs MultiDex first. onCreate then publishes the instance for getInstance,
 * creates directories through FileUtil, starts MTA statistics and configures the Umeng share SDK
 * for WeChat and QQ. Other helpers find a process name by pid and read the package's version name
 * and code. They also load bundled data from localdata.json, relay playback status to one
 * registered listener, and check through the app-ops service whether the floating window op is
 * allowed.
 */
package com.dalrera.quyin.application;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.dalrera.quyin.entity.EPGMeta;
import com.dalrera.quyin.listener.OnPlayingStartListener;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.model.utils.MyDeviceUtil;
import com.dalrera.third.tencent.MTAStaticsManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class QuyinApplication extends Application {

    private static final String TAG = "QuyinApplication";

    /**
     * Set in onCreate; null until the framework has created the Application.
     */
    private static QuyinApplication mInstance;
    private boolean floatingFlag;
    private String userID;

    private OnPlayingStartListener playingStartListener;

    public static QuyinApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other init calls so code they run can already use getInstance.
        mInstance = this;

        FileUtil.makeDirectories();
        MTAStaticsManager.getInstance(this).init();
		initUmeng ();
    }


    private void initHuanxin() {

    }

    private void initUmeng() {
        //友盟 第三方登录授权，分享的SDK初始化
        UMShareAPI.get(this);
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //微信 appid appsecret
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // QQ和Qzone appid appkey
    }

    /**
     * Scans running processes and returns the name of the one whose pid equals pID, or null when
     * none matches.
     */
    public String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) this
                .getSystemService(Context.ACTIVITY_SERVICE);
        List processes = am.getRunningAppProcesses();
        Iterator iterator = processes.iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (iterator
                    .next());
            try {

                if (info.pid == pID) {

                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return processName;
    }


    /**
     * 获取当前版本名称
     */
    public String getVersionName() {
        // Returns an empty string when the package lookup fails.
        PackageManager manager = this.getPackageManager();
        String versionName = "";
        try {
            PackageInfo packageInfo = manager.getPackageInfo(
                    getPackageName(),
                    0
            );
            versionName = packageInfo.versionName;
            Log.i(TAG, "-------versionName------" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前版本号
     */
    public String getVersionCode() {
        // Same lookup as getVersionName; the int versionCode is turned into a String, which stays
        // empty on failure.
        PackageManager manager = this.getPackageManager();
        String versionCode = "";
        try {
            PackageInfo packageInfo = manager.getPackageInfo(
                    getPackageName(),
                    0
            );
            versionCode = packageInfo.versionCode + "";
            Log.i(TAG, "------versionCode--------" + versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public boolean isFloatingFlag() {
        return floatingFlag;
    }

    public void setFloatingFlag(boolean floatingFlag) {
        this.floatingFlag = floatingFlag;
    }

    /**
     * Computes the id through MyDeviceUtil on each call, once for the log and once for the return
     * value.
     */
    public String getUserID() {
        Log.i(TAG, "----userID------" + MyDeviceUtil.getDeviceId(this));
        return MyDeviceUtil.getDeviceId(this);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can be loaded once
        // onCreate starts.
        MultiDex.install(this);
    }


    /**
     * Only one listener is kept; a new registration replaces the previous one.
     */
    public void setOnplayingStartListener(OnPlayingStartListener playingStartListener) {
        this.playingStartListener = playingStartListener;
    }

    /**
     * Forwards status to the registered listener and does nothing when none is set.
     */
    public void isMediaPlaying(int status) {
        if (playingStartListener != null)
            playingStartListener.onPlay(status);
    }


    /*
   获取本地数据
    */
    public EPGMeta getLocalMeta(){
        // Parses the asset text with JsonUtil into an EPGMeta, the same type
        // MusicsAdapter.setDatas consumes.
        String locData = FileUtil.getStringFromAssets(this,"localdata.json");
        return JsonUtil.fromJson(locData,EPGMeta.class);

    }


    /**
     * 是否打开飘窗
     */
    public boolean getAppOps(){
        boolean isOpen = false;
        // Calls checkOp(int, int, String) through reflection with the op code, the calling uid and
        // this package; only MODE_ALLOWED counts as open. A null service or any exception,
        // including a missing method, yields false.
        try {
            Object appOps = this.getSystemService(Context.APP_OPS_SERVICE);
            if (appOps == null) {
                isOpen = false;
            } else {
                Class appOpsClass = appOps.getClass();
                Class[] paramTypes = new Class[3];
                paramTypes[0] = Integer.TYPE;
                paramTypes[1] = Integer.TYPE;
                paramTypes[2] = String.class;
                Method checkOp = appOpsClass.getMethod("checkOp", paramTypes);
                if (checkOp == null) {
                    isOpen = false;
                } else {
                    Object[] args = new Object[3];
                    // 24: system alert window op
                    args[0] = Integer.valueOf(24);
                    // Outside an incoming Binder call, getCallingUid returns this process's own
                    // uid.
                    args[1] = Integer.valueOf(Binder.getCallingUid());
                    args[2] = getPackageName();
                    int mode = ((Integer) checkOp.invoke(appOps, args)).intValue();
                    isOpen = (mode == AppOpsManager.MODE_ALLOWED);
                }
            }
        } catch (Exception ex) {
            isOpen = false;
        }
        return isOpen;
    }
}
