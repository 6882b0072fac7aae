/*
 * visibleFlag is the one state all methods read. showFloatingIconView and showFloatingContentView
 * switch between the two windows, and dismissWindow hides both; each step acts only when the flag
 * says its window is up or down. The icon's click listener opens the content window. The back key
 * and the home-and-recents receiver, which is registered only while the content window shows, call
 * showFloatingIconView to fold it back. initWindows builds both windows once, and they are reused
 * after that.
 */
package com.dalrera.quyin.model.manager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.listener.OnFloatingIconWindowListener;
import com.dalrera.quyin.ui.view.widget.MyFloatingContentWindow;
import com.dalrera.quyin.ui.view.widget.MyFloatingIconWindow;

/**
 * The floating window over other apps: an edge icon that opens the content window, and back,
 * home or recent apps that fold the content window back into the icon. visibleFlag: 0 nothing
 * shown, 1 the icon, 2 the content window.
 */
public class FloatWindowManager {
    private static final String TAG = "FloatWindowManager";
    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static FloatWindowManager instance;
    private Context mContext;
    private WindowManager mWindowManager;
    private MyFloatingIconWindow floatingIconView;
    private MyFloatingContentWindow floatingContentView;
    /**
     * Starts at 0; only the show and dismiss methods below change it, which keeps the register and
     * unregister calls for homeReceiver paired.
     */
    private int visibleFlag;

    // 监听home,最近任务键
    private BroadcastReceiver homeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // The close-system-dialogs broadcast carries the reason; any other reason leaves the
            // content window up.
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                showFloatingIconView();
            }
        }
    };

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    private FloatWindowManager() {
        mContext = QuyinApplication.getInstance();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    public WindowManager getWindowManager() {
        return mWindowManager;
    }

    /**
     * The windows are built on first use; the content window loads its pages when shown.
     */
    private void initWindows() {
        // Both windows are built together, so the icon's click always finds a content window, even
        // though showFloatingContentView does not call initWindows.
        if (floatingIconView != null) return;
        floatingIconView = new MyFloatingIconWindow(mContext);
        floatingContentView = new MyFloatingContentWindow(mContext);
        floatingIconView.setOnFloatingWindowIconClick(new OnFloatingIconWindowListener() {
            @Override
            public void onClick() {
                showFloatingContentView();
            }
        });
        floatingContentView.setFocusableInTouchMode(false);
        floatingContentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    showFloatingIconView();
                }
                // Returning false leaves the key unhandled; the back key's down and up events both
                // call showFloatingIconView, and the second call finds visibleFlag already 1 and
                // does nothing.
                return false;
            }
        });
    }

    /**
     * Overlay permission: granted at install below Android 4.4, afterwards AppOps decides.
     */
    public boolean checkPermission(Activity activity) {
        return canDrawOverlays();
    }

    private static boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || QuyinApplication.getInstance().getAppOps();
    }

    /**
     * Opens the system page where the user grants the overlay permission.
     */
    public void applyPermission(Activity activity) {
        ToastUtil.showLong("请到手机设置打开趣音悬浮窗权限！");
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        // From API level M the overlay permission has its own settings page for this package;
        // below that, the app's details page is opened.
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        activity.startActivity(intent);
    }

    /**
     * Shows the floating icon when the permission is there (true), otherwise asks for it (false).
     */
    public boolean applyOrShowFloatWindow(Activity activity) {
        if (checkPermission(activity)) {
            showWindow();
            return true;
        }
        applyPermission(activity);
        return false;
    }

    /**
     * Shows the icon, unless the overlay permission was taken back meanwhile.
     */
    public void showWindow() {
        if (canDrawOverlays()) {
            showFloatingIconView();
        }
    }

    public void showFloatingIconView() {
        Log.i(TAG, "--showFloatingIconView-----" + visibleFlag);
        initWindows();
        // From state 2 the content window is dismissed first, which unregisters the receiver and
        // sets the flag to 0, so the icon is then shown.
        if (visibleFlag == 2) {
            dismissContentWindows();
        }
        if (visibleFlag != 1) {
            floatingIconView.show();
            visibleFlag = 1;
        }
    }

    private void showFloatingContentView() {
        Log.i(TAG, "--showFloatingContentView-----" + visibleFlag);
        if (visibleFlag == 1) {
            floatingIconView.dismiss();
        }
        if (visibleFlag != 2) {
            floatingContentView.show();
            // Registered only when entering state 2, so it is registered once for each showing of
            // the content window.
            mContext.registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            visibleFlag = 2;
        }
    }

    public void dismissContentWindows() {
        if (visibleFlag == 2) {
            floatingContentView.dismiss();
            // Unregistering only when leaving state 2 avoids unregistering a receiver that is not
            // registered, which Android rejects with an exception.
            mContext.unregisterReceiver(homeReceiver);
            visibleFlag = 0;
        }
    }

    public void dismissWindow() {
        if (visibleFlag == 1) {
            floatingIconView.dismiss();
        }
        dismissContentWindows();
        // Ends at 0 whichever window was up: the icon is dismissed from state 1, the content
        // window from state 2.
        visibleFlag = 0;
    }

    /**
     * 进入应用界面
     */
    public void enterApp() {
        Intent intent = new Intent(mContext, MainActivity.class);
        // NEW_TASK is needed to start an activity from a context outside an activity;
        // EXCLUDE_FROM_RECENTS keeps the task out of the recent apps list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        mContext.startActivity(intent);
    }
}
