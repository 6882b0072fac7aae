/*
 * Application subclass that stores itself in a static field in onCreate, so managers can reach a
 * Context through getInstance; getInstance returns null before onCreate. It starts statistics
 * through MTAStaticsManager and UmengManager and installs MultiDex in attachBaseContext. Its
 * helpers read the process name for a pid, the package version, the manifest channel code, the
 * device-based user ID and the EPG metadata bundled in assets. It also checks an AppOps operation
 * by reflection.
 */
package com.dalrera.quyin.model.manager;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.danikula.videocache.HttpProxyCacheServer;
import com.dalrera.quyin.model.bean.EPGMeta;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.model.utils.MyDeviceUtil;
import com.dalrera.third.tencent.MTAStaticsManager;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

public class QuyinApplication extends Application {

	private static final String TAG = "QuyinApplication";
	private static QuyinApplication mInstance;
	private HttpProxyCacheServer proxy;

	private String userID;

	/*
	 *true 可以新建浮动窗口，
	 *false 禁止新建浮动窗口。
	 */
	private boolean floatingFlag;
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before the other setup so that code run during it can already call getInstance.
		mInstance = this;
		MTAStaticsManager.getInstance(this).init();
		UmengManager.getInstance().initConfig(this);

	}

	public static QuyinApplication getInstance(){
		return mInstance;
	}

	/**
	 * Scans the running processes for the matching pid. It returns null when none matches, and
	 * MyEMClientManager.init treats null as not the main process.
	 */
	public String getAppName(int pID) {
	    String processName = null;
	    ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
	    List processes = am.getRunningAppProcesses();
	    Iterator iterator = processes.iterator();
	    while (iterator.hasNext()) {
        try {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo)(iterator.next());

            if(info.pid == pID) {
            	processName = info.processName;
            break;
       }
        } catch(Exception e) {
            e.printStackTrace();
        }
	}

	return processName;

	}

	public String getVersionName(){
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		// Returns "" when the package cannot be found.
		String versionName = "";
		try {

			packageInfo = pm.getPackageInfo(getPackageName(),0);
			versionName = packageInfo.versionName;

			Log.i(TAG,"-------versionName------"+versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;

	}


	public String getVersionCode(){
		PackageManager pm = getPackageManager();
		PackageInfo packageInfo;
		String versionCode = "";
		try {

			packageInfo = pm.getPackageInfo(getPackageName(),0);
			// The int versionCode is turned into a string, and "" is returned on failure.
			versionCode = packageInfo.versionCode + "";

			Log.i(TAG,"------versionCode--------"+versionCode);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	public String getChannelCode() {
		ApplicationInfo appInfo = null;
		try {
			appInfo = getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			// Returns "" when the package or its metadata is missing. A present Bundle without the
			// "ChannelCode" key returns null from getString.
			if (appInfo.metaData != null) {
				//配置文件里的key  代表渠道ID
				return appInfo.metaData.getString("ChannelCode");
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}


	public boolean isFloatingFlag() {
		return floatingFlag;
	}

	public void setFloatingFlag(boolean floatingFlag) {
		this.floatingFlag = floatingFlag;
	}

	/**
	 * 使用设备ID作为用户ID
	 * @return
	 */
	public  String getUserID(){
		Log.i(TAG,"----userID------"+MyDeviceUtil.getDeviceId(this));
		// Always returns the device ID from MyDeviceUtil, whatever setUserID stored.
		return MyDeviceUtil.getDeviceId(this);
	}
	public void setUserID(String userID){
		// Only stored; getUserID never reads this field.
		this.userID = userID;
	}

	@Override
	protected void attachBaseContext(Context base) {
		// MultiDex supports
		super.attachBaseContext(base);
		// Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
		// when onCreate runs.
		MultiDex.install(this);
	}

	public EPGMeta getLocalMeta() {
		// Reads localdata.json from assets and parses it into EPGMeta with JsonUtil.
		String localData = FileUtil.getStringFromAssets(this, "localdata.json");
		return JsonUtil.fromJson(localData, EPGMeta.class);


	}


	/**
	 * 通过AppOps检测操作码24（悬浮窗）是否被允许
	 */
	public boolean getAppOps() {
		try {
			Object appOps = this.getSystemService(Context.APP_OPS_SERVICE);
			if (appOps == null) {
				return false;
			}
			// checkOp(int, int, String) is looked up by reflection. Any exception, including a
			// missing method, falls through to false.
			Class appOpsClass = appOps.getClass();
			Class[] paramTypes = new Class[3];
			paramTypes[0] = Integer.TYPE;
			paramTypes[1] = Integer.TYPE;
			paramTypes[2] = String.class;
			Method method = appOpsClass.getMethod("checkOp", paramTypes);
			if (method == null) {
				return false;
			}
			Object[] args = new Object[3];
			args[0] = 24;
			// Outside an incoming IPC call, Binder.getCallingUid returns this app's own UID.
			args[1] = Binder.getCallingUid();
			args[2] = getPackageName();
			int mode = (Integer) method.invoke(appOps, args);
			// Only MODE_ALLOWED counts as true; ignored, errored or default modes return false.
			if (mode == AppOpsManager.MODE_ALLOWED) {
				return true;
			}
		} catch (Exception ex) {
		}
		return false;
	}

}
