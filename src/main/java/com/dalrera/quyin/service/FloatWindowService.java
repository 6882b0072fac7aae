/*
 * Keeps either a floating icon or a floating content window on screen and switches between them.
 * visibleFlag tracks which one is showing; showFloatingIconView and showFloatingContentView
 * dismiss the other window first and skip show when their window is already visible. An intent
 * extra "action" of "open" shows the icon and "close" hides it. Clicking the icon opens the
 * content window, and the content window's enter-app, dismiss, back-key and Home callbacks all
 * return to the icon.
 */
package com.dalrera.quyin.service;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalrera.quyin.activity.MainActivity;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.listener.OnFloatingContentWindowListener;
import com.dalrera.quyin.listener.OnFloatingIconWindowListener;
import com.dalrera.quyin.listener.OnHomeListener;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.widget.MyFloatingContentWindow;
import com.dalrera.quyin.widget.MyFloatingIconWindow;

public class FloatWindowService extends Service {
    private static final String TAG = "FloatWindowService";
    private MyFloatingIconWindow floatingIconView;
    private MyFloatingContentWindow floatingContentView;
    /**
     * 0 means nothing shown, 1 the icon, 2 the content window; it is public static, so it is
     * shared process-wide and reset in initData and onDestroy.
     */
    public static int visibleFlag;
    public static WindowManager mWindowManager;
    private String aciton;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service is only reached through onStartCommand
        // intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "--onStartCommand-----" + visibleFlag);
        // A null intent, as delivered when the system restarts a sticky service, is skipped and
        // leaves the windows as they are.
        if (intent != null) {
            aciton = intent.getStringExtra("action");
            if("open".equals(aciton)) {
                showFloatingIconView();
            }else if("close".equals(aciton)) {
                // close only hides the icon; when the content window is showing (flag 2), nothing
                // is dismissed and the flag stays 2.
                if(visibleFlag ==1) {
                    floatingIconView.dismiss();
                    visibleFlag = 0;
                }
            }
            // The long toast is shown for every non-null intent, open or close alike, whenever
            // QuyinApplication.getAppOps() returns false.
            if(!QuyinApplication.getInstance().getAppOps()){
                ToastUtil.showLong("请到手机设置打开趣音悬浮窗权限！");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initData() {
        Application application = getApplication();
        mWindowManager = (WindowManager) application.getSystemService(Application.WINDOW_SERVICE);
        floatingIconView = new MyFloatingIconWindow(this);
        floatingContentView = new MyFloatingContentWindow(this);
        // A newly created service starts with neither window shown, so any value left from an
        // earlier instance is discarded.
        visibleFlag = 0;

        floatingIconView.setOnFloatingWindowIconClick(new OnFloatingIconWindowListener() {
            @Override
            public void onClick() {
                showFloatingContentView();
            }
        });
        floatingContentView.setOnFlotingContentWindowListener(new OnFloatingContentWindowListener() {
            @Override
            public void onEnterApp() {
                // The content window is swapped for the icon before MainActivity is launched, so
                // the icon stays visible over the app.
                showFloatingIconView();
                enterApp();
            }

            @Override
            public void onViewDismiss() {
                showFloatingIconView();
            }
        });
        /**
         *   listen keyDown event of floatingContentView
         */
        floatingContentView.setFocusableInTouchMode(false);
        // Returning false leaves the key event unconsumed, so other handlers still receive it
        // after the switch to the icon.
        floatingContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.i(TAG,"-----KeyCode------"+keyCode);

                // '4' is Android back key !
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showFloatingIconView();
                }

                return false;
            }
        });
        floatingContentView.setOnHomeListener(new OnHomeListener() {
            @Override
            public void onHomePressed() {
                showFloatingIconView();
            }
        });
    }

    private void enterApp() {
        Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service context;
        // EXCLUDE_FROM_RECENTS keeps the launched task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    /**
     * Hides only the window the flag names and then sets the flag to 0; with flag 0 nothing is
     * dismissed.
     */
    private void dismissFloatingWindows() {
        if (visibleFlag == 1) {
            floatingIconView.dismiss();
        }
        if (visibleFlag == 2) {
            floatingContentView.dismiss();
        }
        visibleFlag = 0;
    }

    /**
     * Example: with flag 2 the content window is dismissed, the icon is shown and the flag becomes
     * 1; with flag already 1 nothing changes, so repeated calls never show the icon twice.
     */
    private void showFloatingIconView() {
        Log.i(TAG, "--showFloatingIconView--FLAG--start-----" + visibleFlag);
        if (visibleFlag == 2) {
            floatingContentView.dismiss();
        }
        if (visibleFlag != 1) {
            floatingIconView.show();
            visibleFlag = 1;
        }
        Log.i(TAG, "--showFloatingIconView--FLAG--end-----" + visibleFlag);
    }

    /**
     * Mirror of showFloatingIconView: from flag 1 the icon is removed, then the content window is
     * shown and the flag is set to 2.
     */
    private void showFloatingContentView() {
        Log.i(TAG, "--showFloatingContentView--FLAG--start-----" + visibleFlag);
        if (visibleFlag == 1) {
            floatingIconView.dismiss();
        }
        if (visibleFlag != 2) {
            floatingContentView.show();
            visibleFlag = 2;
        }
        Log.i(TAG, "--showFloatingContentView--FLAG---end----" + visibleFlag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "------onDestroy-------");
        // Both windows are dismissed regardless of visibleFlag, unlike dismissFloatingWindows,
        // which touches only the flagged one.
        if (floatingIconView != null) {
            floatingIconView.dismiss();
        }
        if (floatingContentView != null) {
            floatingContentView.dismiss();
        }

        visibleFlag = 0;
    }
}
