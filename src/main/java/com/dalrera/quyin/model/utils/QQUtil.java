/*
 * Opens a group-join page in an installed messaging app through a deep-link intent. The group key
 * comes from preferences, with a fixed default. The app is first checked for by package name, and
 * the return value says whether the activity was launched.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.dalrera.quyin.model.manager.MyPreferenceManager;

public class QQUtil {

    private static final String TAG = "QQUtil";

    /****************
     *
     * 发起添加群流程
     *
     * @param context
     * @return
     */
    public static boolean joinQQGroup(Context context) {
        boolean isSuccess = false;
        String key = MyPreferenceManager.getInstance().getQQGroupKey();
        // A null or empty stored key falls back to the built-in default.
        if(key == null || "".equals(key)){
            key = "YOUR_QQ_GROUP_KEY";
        }
        Log.i(TAG, "-----key---" + key);
        if(checkApkExist(context,"com.tencent.mobileqq")){
            Intent intent = new Intent();
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
            // startActivity throws when no activity handles the link; the exception is caught and
            // the method reports false.
            try {
                context.startActivity(intent);
                isSuccess = true;
            } catch (Exception e) {
                // 未安装手Q或安装的版本不支持
                Log.i(TAG, "-----key-Exception--" + e.toString());
                e.printStackTrace();
            }
        }else {
            ToastUtil.showLong("本机还未安装QQ，请先安装QQ");
        }

        return isSuccess;
    }

    /**
     * 检查包是否存在
     *
     * @param packageName
     * @return
     */
    private static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))

            return false;
        try {
            // This flag also finds packages that were uninstalled but whose data was kept. A
            // missing package throws NameNotFoundException, which is mapped to false.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
