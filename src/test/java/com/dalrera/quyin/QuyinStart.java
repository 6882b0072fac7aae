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
import com.dalrera.quyin.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app against the local server, from the launcher on, as a user would, and prints
 * each screen it reaches (its activity and the texts of its visible views).
 * Run: mvn -B -q test -Dtest=QuyinStart
 */
@RunWith(RobolectricTestRunner.class)
public class QuyinStart {

    @Test
    public void start() throws Exception {
        QuyinServer server = QuyinServer.start();
        HttpConst.BASE_PATH = server.getBaseUrl();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        try {
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            print(welcome);
            Activity login = next(welcome);
            print(login);
            login.findViewById(R.id.btn_login_wechat).performClick();
            Activity main = next(login);
            settle(3000);
            print(main);
        } finally {
            server.stop();
        }
    }

    /** Waits for the screen that {@code from} starts, then starts it as Android would. */
    static Activity next(Activity from) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        Intent intent;
        // Intents without a component (the permission prompt) go to the system, not to a screen of the app.
        while (((intent = shadowOf(from).getNextStartedActivity()) == null || intent.getComponent() == null)
                && System.currentTimeMillis() < end) {
            settle(50);
        }
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        Class<? extends Activity> target = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity next = Robolectric.buildActivity(target, intent).setup().get();
        settle(300);
        return next;
    }

    /** Lets background work (HTTP) finish and the main thread run what it posts. */
    static void settle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    static void print(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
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
