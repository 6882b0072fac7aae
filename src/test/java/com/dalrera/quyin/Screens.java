package com.dalrera.quyin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrera.quyin.network.entity.HttpConst;
import com.dalrera.quyin.server.QuyinServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens under Robolectric as a user would: the start and the job tests share it. */
public final class Screens {

    private Screens() {
    }

    /** Drops the app's singletons that hold the previous test's preferences, database or screens. */
    public static void fresh() throws Exception {
        for (String name : new String[]{"model.manager.MyPreferenceManager.mPreferencemManager", "model.dao.QuyinDBHelper.instance",
                "model.dao.FuctionSwitchDao.instance", "model.manager.PlayListManager.instance",
                "ui.view.widget.MusicPlayPannel.instance"}) {
            int dot = name.lastIndexOf('.');
            ReflectionHelpers.setStaticField(Class.forName("com.dalrera.quyin." + name.substring(0, dot)), name.substring(dot + 1), null);
        }
    }

    /** Starts the local server and points the app at it. */
    public static QuyinServer server() throws Exception {
        QuyinServer server = QuyinServer.start();
        HttpConst.BASE_PATH = server.getBaseUrl();
        return server;
    }

    /** Makes a client app (e.g. WeChat "com.tencent.mm") count as installed. */
    public static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts a screen with its intent as Android would, then lets its first work settle. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Waits for the next screen of the app that is started, and starts it. */
    public static Activity next() throws Exception {
        Intent intent = nextIntent();
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(target, intent);
    }

    /** Waits for the next intent that opens a screen of the app. */
    public static Intent nextIntent() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        // Intents without a component (the permission prompt) go to the system, not to a screen of the app.
        while (((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                || intent.getComponent() == null) && System.currentTimeMillis() < end) {
            settle(50);
        }
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        return intent;
    }

    /** Lets background work (HTTP, threads) finish and the main thread run what it posts. */
    public static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The texts of the screen's visible views, in layout order. */
    public static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
