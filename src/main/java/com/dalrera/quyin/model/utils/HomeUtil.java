/*
 * Sends playback commands to PlayingService and reports whether the app's process is in the
 * background. playMedia packs the type, action and path into an intent and sets the cover image in
 * the shared playing bean before the service handles the intent. isBackground reads the running
 * process list from ActivityManager.
 */
package com.dalrera.quyin.model.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.service.PlayingService;

import java.util.List;

public class HomeUtil {

    public static int currentPlayingIcon;
    private static final String TAG = "HomeUtil";


    public static void playMedia(Context context, String imgUrl, String url, String action, String type) {
        Log.i(TAG, "----imgUrl------" + imgUrl);
        Log.i(TAG, "----filePath------" + url);
        Log.i(TAG, "----action------" + action);
        Log.i(TAG, "----type------" + type);

        Intent intent =
                new Intent(context, PlayingService.class);
        intent.putExtra(PlayConst.PARAM_FILE_TYPE, type);
        intent.putExtra(PlayConst.PARAM_ACTION, action);
        intent.putExtra(PlayConst.PARAM_FILE_PATH, url);

        //赋值图片
        if (imgUrl != null) {
            PlayConst.playingBean.setImgIcon(FileUtil.getImageFromAssets(context, imgUrl));
        }

        context.startService(intent);
    }

    public static boolean isBackground(Context context) {
        boolean isInBackground = false;

        ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.
                ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager
                .getRunningAppProcesses();
        // Only the first process whose name equals the package name decides the result. If none
        // matches, the method returns false, the same answer as foreground.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
            if (processInfo.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(), "此appimportace =" + processInfo.importance +
                        ",context.getClass().getName()=" + context.getClass().getName());
                // Any importance other than foreground, such as visible or service, counts as
                // background.
                if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台" + processInfo.processName);
                    isInBackground = true;
                } else {
                    Log.i(context.getPackageName(), "处于前台" + processInfo.processName);
                    isInBackground = false;
                }
                break;
            }
        }

        return isInBackground;
    }
}
