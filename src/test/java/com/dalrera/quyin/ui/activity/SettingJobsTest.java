/*
 * Tests the settings screen of a user who is signed in against a test QuyinServer. Each test
 * starts the server, signs in and opens SettingActivity, and the server is stopped afterwards.
 * open() taps a row by its text and reports the short class name of the activity that started. The
 * logout test also opens MainActivity, so it can check that signing out finishes both screens and
 * that a later launch asks for a sign-in again.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** 设置 of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    private QuyinServer server;
    private SettingActivity setting;

    @Before
    public void openSettings() throws Exception {
        // The server must be running before signIn, which is expected to use it.
        server = Screens.server();
        Screens.signIn("wechat-setting");
        setting = Screens.start(SettingActivity.class, null);
    }

    @After
    public void stop() {
        // Stops the server after each test, so the next test can start a fresh one.
        server.stop();
    }

    private String open(String row) throws InterruptedException {
        Screens.click(setting.getWindow().getDecorView(), row);
        // nextIntent returns the intent the tap started. A short name such as
        // ".ui.activity.QuestionActivity" is relative to the app package.
        return Screens.nextIntent().getComponent().getShortClassName();
    }

    @Test
    public void rowsOpenProfileHelpAndAbout() throws Exception {
        assertEquals(".ui.activity.UserInfoActivity", open("个人资料"));
        assertEquals(".ui.activity.QuestionActivity", open("帮助与反馈"));
        assertEquals(".ui.activity.UsDetailActivity", open("关于趣音"));
    }

    @Test
    public void versionCheckSaysTheAppIsTheNewest() throws Exception {
        Screens.click(setting.getWindow().getDecorView(), "检测新版本");
        Dialog checking = ShadowDialog.getLatestDialog();
        // The checking dialog has no id for its text, so the first child of its content view is
        // read.
        TextView message = (TextView) ((ViewGroup) checking.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("正在检查更新...", message.getText().toString());
        // The same message view is expected to switch to the newest-version text, and the dialog
        // to stay open.
        Screens.until(() -> "当前已是最新版".contentEquals(message.getText()));
        assertEquals("当前已是最新版", message.getText().toString());
        assertTrue(checking.isShowing());
    }

    @Test
    public void logoutAsksThenSignsOut() throws Exception {
        MainActivity main = Screens.start(MainActivity.class, null);
        // Clears the intent that started MainActivity, so that nextIntent later returns the
        // LoginActivity intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(setting.getWindow().getDecorView(), "退出登录");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.txt_dialog_content)).getText().toString());
        // No must leave both screens open.
        confirm.findViewById(R.id.btn_dialog_no).performClick();
        assertFalse(main.isFinishing());
        assertFalse(setting.isFinishing());

        Screens.click(setting.getWindow().getDecorView(), "退出登录");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_yes).performClick();
        assertEquals(".ui.activity.LoginActivity", Screens.nextIntent().getComponent().getShortClassName());
        assertTrue(setting.isFinishing() && main.isFinishing());
        // The next launch asks for a sign-in again.
        Screens.start(WelcomeActivity.class, null);
        // After signing out, WelcomeActivity must go to LoginActivity.
        assertEquals(".ui.activity.LoginActivity", Screens.nextIntent().getComponent().getShortClassName());
    }
}
