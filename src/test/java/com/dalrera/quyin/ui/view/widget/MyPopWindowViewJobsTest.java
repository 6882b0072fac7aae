/*
 * Opens the home page's "+" menu and checks three of its entries: starting the floating window,
 * sending feedback and sharing the app. Each entry is reached through tap(), which returns the
 * popup so the test can check that choosing an entry dismissed it. tearDown stops the fake server
 * and releases the popup TitlePopWindowMangaer holds, so the next test opens a fresh menu.
 */
package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.TitlePopWindowMangaer;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.EditTextActivity;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.fragment.HomeFragmentJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs of the "+" menu (TitlePopWindowMangaer -> MyPopWindowView), opened from the home page. */
@RunWith(RobolectricTestRunner.class)
public class MyPopWindowViewJobsTest {
    private QuyinServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // HomeFragmentJobsTest.startHome brings up MainActivity on its home page, using the fake
        // server started just before.
        main = HomeFragmentJobsTest.startHome();
    }

    @After
    public void tearDown() {
        server.stop();
        TitlePopWindowMangaer.getInstance().releasePopWindow();
    }

    /** Opens the "+" menu and taps one of its entries. */
    private PopupWindow tap(int entry) {
        ((ViewGroup) main.findViewById(R.id.add_button)).getChildAt(2).performClick();
        // The menu is a PopupWindow, found as the latest one the application's shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(entry).performClick();
        return popup;
    }

    /** With the overlay permission the icon floats, the switch is stored and the host closes; without it the settings page opens. */
    @Test
    public void startFloatingWindow() {
        // The app-ops service is swapped for a bare Object, which the test expects the menu to
        // treat as lacking overlay permission; the real service is kept so it can be put back.
        ShadowContextImpl context = Shadow.extract(RuntimeEnvironment.getApplication().getBaseContext());
        Object appOps = RuntimeEnvironment.getApplication().getSystemService(Context.APP_OPS_SERVICE);
        context.setSystemService(Context.APP_OPS_SERVICE, new Object());
        PopupWindow popup = tap(R.id.layout_popwindow_floating);
        // Without permission the menu closes, the host stays open, the switch stays off and the
        // overlay-permission settings page is started.
        assertFalse(popup.isShowing());
        assertFalse(main.isFinishing());
        assertFalse(MyPreferenceManager.getInstance().getFloatingSwitchStatus());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // Restoring the real service lets the second tap take the permitted path.
        context.setSystemService(Context.APP_OPS_SERVICE, appOps);
        popup = tap(R.id.layout_popwindow_floating);
        assertTrue(!popup.isShowing() && main.isFinishing() && MyPreferenceManager.getInstance().getFloatingSwitchStatus());
        boolean icon = false;
        // The icon must be among the views held by the shadow of FloatWindowManager's window
        // manager.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(FloatWindowManager.getInstance().getWindowManager())).getViews()) {
            icon |= v instanceof MyFloatingIconWindow;
        }
        assertTrue(icon);
    }

    @Test
    public void sendFeedback() throws Exception {
        // Feedback must dismiss the menu and open EditTextActivity with edit_info_type set to
        // 4103.
        assertFalse(tap(R.id.layout_popwindow_feedback).isShowing());
        Intent intent = Screens.nextIntent();
        assertEquals(EditTextActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4103, intent.getIntExtra("edit_info_type", 0));
    }

    @Test
    public void shareAppOpensShareBoard() {
        assertFalse(tap(R.id.layout_popwindow_share).isShowing());
        // Sharing shows an AlertDialog whose list has four entries, WEIXIN first.
        AlertDialog board = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(board.isShowing());
        assertEquals(4, board.getListView().getAdapter().getCount());
        assertEquals("WEIXIN", board.getListView().getAdapter().getItem(0));
    }
}
