/*
 * Drives the welcome screen against a local test server and checks where it routes next. Each test
 * starts WelcomeActivity through nextScreen, which returns the class name of the activity it
 * launched and requires the welcome screen to be finishing. The server is created before each test
 * and stopped after it, so a test that stops it early checks offline behaviour. Switches fetched
 * while online are read back through FuctionSwitchDao, and sign-in state is seeded through
 * MyPreferenceManager before routing.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.dao.FuctionSwitchDao;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class WelcomeJobsTest {

    private QuyinServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts a fresh WelcomeActivity on each call, so one test can route several times with
     * different stored state.
     */
    private static String nextScreen() throws Exception {
        WelcomeActivity welcome = Screens.start(WelcomeActivity.class, null);
        String next = Screens.nextIntent().getComponent().getClassName();
        assertTrue(welcome.isFinishing());
        return next;
    }

    @Test
    public void showSplashAdWithoutAnAdOpensTheNextScreenOnce() throws Exception {
        assertEquals(LoginActivity.class.getName(), nextScreen());
        // The switch answer (open_adv is on) arrives after onNoAD: it opens no second screen (J18).
        Screens.settle(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void fetchFeatureSwitchesStoresThemAndKeepsThemOffline() throws Exception {
        nextScreen();
        // Gives the switch request time to be answered and stored before the table is read.
        Screens.settle(500);
        FuctionSwitchDao switches = FuctionSwitchDao.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList("quyin_official"), switches.getChannels("open_adv"));
        assertTrue(switches.isFuctionEffect("open_adv", "quyin_official"));
        assertFalse(switches.isFuctionEffect("home_banner_ads_only", "quyin_official"));

        // With the server stopped the second launch gets no switch answer, so the last assertion
        // shows the stored switch was kept rather than cleared.
        server.stop();
        assertEquals(LoginActivity.class.getName(), nextScreen());
        Screens.settle(500);
        assertTrue(switches.isFuctionEffect("open_adv", "quyin_official"));
    }

    @Test
    public void routeToTheNextScreenBySignIn() throws Exception {
        MyPreferenceManager prefs = MyPreferenceManager.getInstance();
        prefs.setUID("u1");
        prefs.setToken("t");
        // A uid, a token and a limit one hour (3600000 ms) ahead route to the main screen.
        prefs.setTokenLimit(String.valueOf(System.currentTimeMillis() + 3600000));
        assertEquals(MainActivity.class.getName(), nextScreen());

        // A limit in the past routes to login, and so does a missing token even with a future
        // limit.
        prefs.setTokenLimit("2000-01-01 00:00:00");
        assertEquals(LoginActivity.class.getName(), nextScreen());

        prefs.setTokenLimit(String.valueOf(System.currentTimeMillis() + 3600000));
        prefs.setToken(null);
        assertEquals(LoginActivity.class.getName(), nextScreen());
    }
}
