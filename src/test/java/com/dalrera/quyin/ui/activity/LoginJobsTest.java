/*
 * Robolectric tests for LoginActivity against a local QuyinServer, which is started before each
 * test and stopped after it. The logIn helper clicks a login button, checks that MainActivity is
 * started and that the login screen finishes, then reads the uid saved in MyPreferenceManager.
 * Tests then inspect that store and the profile cached by UserInfoManager. Other tests cover a
 * failed request, the toast shown when the client package is missing, the agreement page and the
 * storage permission request.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.UserInfoManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.User;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    private QuyinServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks a login button and returns the uid stored when MainActivity opens. */
    private static String logIn(LoginActivity login, int button) throws Exception {
        login.findViewById(button).performClick();
        // Screens.nextIntent takes the next started intent, so each call of logIn consumes exactly
        // one.
        assertEquals(MainActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
        assertTrue(login.isFinishing());
        return MyPreferenceManager.getInstance().getUID();
    }

    @Test
    public void logInWithWechat() throws Exception {
        // The package is installed before the screen starts; logInWithQq shows that without its
        // package a login ends in a toast and starts nothing.
        Screens.install("com.tencent.mm");
        LoginActivity login = Screens.start(LoginActivity.class, null);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse("no empty progress dialog over the buttons (J17)", shown != null && shown.isShowing());

        String uid = logIn(login, R.id.btn_login_wechat);
        MyPreferenceManager prefs = MyPreferenceManager.getInstance();
        assertEquals("u10001", uid);
        // The token limit saved with the login must still lie in the future by DateUtil's check.
        assertFalse(DateUtil.isTokenExpired(prefs.getTokenLimit()));
        User user = UserInfoManager.getInstance().getCachedUserJson().getResult();
        assertEquals(uid, user.getUid());
        assertTrue(user.getNickname(), user.getNickname().startsWith("微信用户"));
        // Setting a third-party id afterwards must not change the stored uid.
        prefs.setThirdID("wx-account");
        assertEquals(uid, prefs.getUID());

        // Signing in again keeps the profile: the server's copy comes back with the login (M2, M4).
        assertEquals(uid, logIn(Screens.start(LoginActivity.class, null), R.id.btn_login_wechat));
        // The nickname after the second login is compared with the one cached by the first.
        assertEquals(user.getNickname(), UserInfoManager.getInstance().getCachedUserJson().getResult().getNickname());
    }

    @Test
    public void aFailedLoginFreesTheButtons() throws Exception {
        Screens.install("com.tencent.mm");
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The server is stopped after setup and before the click, so the login request fails.
        server.stop();
        login.get().findViewById(R.id.btn_login_wechat).performClick();
        // The progress dialog the click opened is captured now, so the later checks look at that
        // dialog and not a newer one.
        Dialog progress = ShadowDialog.getLatestDialog();
        Screens.until(() -> !progress.isShowing());
        // Pausing and resuming the screen must not bring the closed dialog back.
        login.pause().resume();
        assertFalse(progress.isShowing());
    }

    @Test
    public void logInWithQq() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        // Clearing started activities first means the assertNull below sees only what the QQ click
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        login.findViewById(R.id.btn_login_qq).performClick();
        Screens.settle(300);
        assertEquals("你还没有安装QQ，请安装QQ后登陆", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Screens.install("com.tencent.mobileqq");
        // A cached profile that parses to nothing is replaced, not a crash.
        FileUtil.cacheUserInfoJson("null");
        assertEquals("u10001", logIn(login, R.id.btn_login_qq));
        assertTrue(UserInfoManager.getInstance().getCachedUserJson().getResult().getNickname().startsWith("QQ用户"));
    }

    @Test
    public void readTheUserAgreement() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        login.findViewById(R.id.txt_agreement).performClick();
        // The agreement opens WebviewActivity, with the address and title passed as the
        // webview_url and webview_name extras.
        Intent web = Screens.nextIntent();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://agreement.example/folder_agreement/", web.getStringExtra("webview_url"));
        assertEquals("用户协议", web.getStringExtra("webview_name"));
    }

    @Test
    public void storagePermissionMakesTheAppFoldersEvenWhenRefused() throws Exception {
        LoginActivity login = Screens.start(LoginActivity.class, null);
        // Starting the screen requests storage with request code 2, and at that point the image
        // folder does not exist yet.
        assertEquals(2, shadowOf(login).getLastRequestedPermission().requestCode);
        assertFalse(new File(FileUtil.getImageDir()).exists());
        // The result is delivered by hand as a refusal; both app folders must be created anyway.
        login.onRequestPermissionsResult(2, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(new File(FileUtil.getImageDir()).isDirectory());
        assertTrue(new File(FileUtil.getCacheDir()).isDirectory());
    }
}
