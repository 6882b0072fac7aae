/*
 * End-to-end start-up walk-through: it resets the app against the local server, marks the package
 * com.tencent.mm as installed, and follows the launcher, login and main screens through Screens.
 * At each screen it prints the activity name and its visible texts.
 */
package com.dalrera.quyin;

import android.app.Activity;

import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app against the local server, from the launcher on, as a user would, and prints
 * each screen it reaches (its activity and the texts of its visible views).
 * Run: mvn -B -q test -Dtest=QuyinStart
 */
@RunWith(RobolectricTestRunner.class)
public class QuyinStart {

    @Test
    public void start() throws Exception {
        QuyinServer server = Screens.server();
        // Registered before the welcome screen starts, so the login screen treats that client as
        // installed.
        Screens.install("com.tencent.mm");
        try {
            print(Screens.start(WelcomeActivity.class, null));
            Activity login = Screens.next();
            print(login);
            login.findViewById(R.id.btn_login_wechat).performClick();
            Activity main = Screens.next();
            // The main screen loads its content from the server, so three seconds of settling pass
            // before its texts are collected.
            Screens.settle(3000);
            print(main);
        } finally {
            // The server is stopped in finally so a failed step does not leave it running for the
            // next test.
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + Screens.texts(activity));
    }
}
