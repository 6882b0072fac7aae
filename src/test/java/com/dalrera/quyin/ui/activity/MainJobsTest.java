/*
 * Robolectric tests for MainActivity against a local QuyinServer. They cover tab switching, the
 * login check that either refreshes the token or sends the user back to LoginActivity, the avatar
 * upload after a clip, the play panel and the version upgrade. Most tests call Screens.signIn
 * first, so a uid and token are stored before MainActivity starts. Background work is awaited with
 * await(), which polls a condition for up to ten seconds and then returns either way, so the
 * assertions that follow decide pass or fail. The upgrade test drives VersionUpdateManager through
 * update() and changes the storage state and archive signatures between rounds.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.VersionUpdateManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    private QuyinServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void switchHomeAndMeTabs() throws Exception {
        Screens.signIn("wx-test");
        MainActivity main = Screens.start(MainActivity.class, null);
        ViewPager pages = (ViewPager) main.findViewById(R.id.viewpage_fragments);
        RadioButton home = (RadioButton) main.findViewById(R.id.btn_radio_home);
        RadioButton me = (RadioButton) main.findViewById(R.id.btn_radio_user);
        assertTrue(home.isChecked());
        // Clicking the me button moves the pager to page 1, and moving the pager back to 0 must
        // update both buttons, so the link works in both directions.
        me.performClick();
        assertEquals(1, pages.getCurrentItem());
        assertTrue(me.isChecked());
        pages.setCurrentItem(0);
        assertTrue(home.isChecked());
        assertFalse(me.isChecked());
    }

    @Test
    public void loginCheckAndReauth() throws Exception {
        Screens.signIn("wx-test");
        MyPreferenceManager prefs = MyPreferenceManager.getInstance();
        String token = prefs.getToken();
        MainActivity main = Screens.start(MainActivity.class, null);
        // Starting the screen refreshes the token. The test waits for the stored token to change,
        // then checks that no activity was started and that the screen stays open.
        await(() -> !token.equals(prefs.getToken()));
        assertNotEquals(token, prefs.getToken());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // A uid the server refuses, then also an expired token: one LoginActivity each, no MainActivity left behind (J19).
        prefs.setUID("u99999");
        // The first round keeps the current, valid limit, so only the refused uid is tested; the
        // second round adds a limit in the past.
        for (String limit : new String[]{prefs.getTokenLimit(), "2000-01-01 00:00:00"}) {
            prefs.setTokenLimit(limit);
            main = Screens.start(MainActivity.class, null);
            // Each round must start exactly one LoginActivity: nextIntent consumes it, and after a
            // further 300 ms nothing else has been started.
            assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
            assertTrue(main.isFinishing());
            Screens.settle(300);
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void uploadTheNewAvatarAfterTheClip() throws Exception {
        String uid = Screens.signIn("wx-test");
        MainActivity main = Screens.start(MainActivity.class, null);
        // The clipped bitmap is saved through FileUtil before the result arrives; the byte
        // comparison below shows the upload sends the file saved here.
        FileUtil.setUserClipedHeadBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // These are the result code and status extra that PhotoJobsTest shows PhotoSelectActivity
        // returning after a clip.
        main.onActivityResult(4099, 8194, new Intent().putExtra("head_image_clipped_status", 12289));
        // The upload is expected under files/avatar/ with the uid and the suffix _1.jpg, and the
        // test polls that URL until it answers 200.
        URL avatar = new URL(server.getBaseUrl() + "files/avatar/" + uid + "_1.jpg");
        await(() -> ((HttpURLConnection) avatar.openConnection()).getResponseCode() == 200);
        byte[] clipped = Files.readAllBytes(new File(FileUtil.getImageDir() + uid + "_header.jpg").toPath());
        try (InputStream in = avatar.openStream()) {
            assertArrayEquals(clipped, in.readAllBytes());
        }
    }

    @Test
    public void showThePlayPanel() throws Exception {
        Screens.signIn("wx-test");
        Music music = new Music();
        music.setName("掌声");
        ArrayList<Music> queue = new ArrayList<>();
        queue.add(music);
        // A one-item queue is marked as playing before the screen opens, and the panel must then
        // be attached to music_pannel.
        PlayListManager.getInstance().markPlayingMusic("app_records", "我的录音", queue, 0);
        MainActivity main = Screens.start(MainActivity.class, null);
        assertEquals(main.findViewById(R.id.music_pannel), MusicPlayPannel.getInstance().getParent());
    }

    @Test
    public void upgradeTheApp() throws Exception {
        Screens.signIn("wx-test");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The app's own package info is changed in place: a version name of 0.9, after which the
        // server's update prompt appears, and a signature that downloaded archives are compared
        // with.
        PackageInfo app = pm.getInternalMutablePackageInfo("com.dalrera.quyin");
        app.versionName = "0.9";
        app.signatures = new Signature[]{new Signature("c0ffee")};
        MainActivity main = Screens.start(MainActivity.class, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复了一些问题", shadowOf(prompt).getMessage().toString());
        // Declining closes the prompt without starting a download.
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.settle(100);
        assertFalse(prompt.isShowing());

        // External storage is not mounted yet, so the accepted update ends with the storage toast.
        update(main);
        assertEquals("内存不可用，不能下载更新apk", ShadowToast.getTextOfLatestToast());

        // A downloaded package signed by someone else is refused; one signed like the app is installed.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.packageName;
        archive.signatures = new Signature[]{new Signature("beef")};
        // The archive info registered for the download path has the app's package name but another
        // signature, so the install is refused with the failure toast.
        pm.setPackageArchiveInfo(FileUtil.getLocalAPkUrl(), archive);
        update(main);
        assertEquals("下载更新apk失败", ShadowToast.getTextOfLatestToast());

        // Reusing the app's signature array makes the signatures match. The install intent is then
        // started with the apk MIME type, and the process is killed.
        archive.signatures = app.signatures;
        update(main);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(FileUtil.getLocalAPkUrl())), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    /** Runs the version check and accepts the upgrade. */
    private static void update(MainActivity main) throws Exception {
        // The latest dialog is remembered before the check, so the wait below ends only when a new
        // prompt appears.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        VersionUpdateManager.getInstance().checkVersionUpdate(main, null);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The download's progress dialog closes on every outcome.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /**
     * Calls done every 50 ms until it returns true or ten seconds pass. It never fails on timeout,
     * but an exception thrown by done is passed on to the caller.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !done.call() && System.currentTimeMillis() < end; ) {
            Screens.settle(50);
        }
    }
}
