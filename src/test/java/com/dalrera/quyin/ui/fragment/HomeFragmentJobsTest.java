/*
 * Exercises the home page of MainActivity against a local test server started before each test and
 * stopped after it: the feed, the banner, pull-to-refresh, the menus and the header. Most tests
 * sign in through startHome, whose launch helper waits until the grid is drawn and, when online,
 * until FileUtil holds the server's feed. Cached versus fresh behaviour is tested by writing
 * oldFeed, a copy of that cached feed with one category renamed, and by moving the stored CDN
 * stamp forward or back. Banner taps go through bannerPage. Banner modes are checked on a
 * standalone HomeHeaderView that header builds from a freshly written switch table.
 */
package com.dalrera.quyin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.dao.FuctionSwitchDao;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.manager.TitlePopWindowMangaer;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.network.bean.FuctionSwitch;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;
import com.dalrera.quyin.ui.activity.LiveMusicActivity;
import com.dalrera.quyin.ui.activity.LocalMusicActivity;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.activity.RecordActivity;
import com.dalrera.quyin.ui.activity.WebviewActivity;
import com.dalrera.quyin.ui.view.widget.AddButton;
import com.dalrera.quyin.ui.view.widget.HomeHeaderView;
import com.dalrera.quyin.ui.view.widget.MyPopWindowView;
import com.dalrera.quyin.ui.view.widget.RecommendBanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Jobs of the home page (HomeFragment and its header HomeHeaderView). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentJobsTest {
    private QuyinServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
    }

    @After
    public void tearDown() {
        server.stop();
        // The pop window manager is reached through getInstance, so its window is released here
        // and is not carried into the next test.
        TitlePopWindowMangaer.getInstance().releasePopWindow();
    }

    /** Signs a user in, then opens the home screen. */
    public static MainActivity startHome() throws Exception {
        Screens.signIn("home-user");
        return launch(true);
    }

    /** Opens the home screen and waits for its grid and, online, for the server's feed to be handled. */
    private static MainActivity launch(final boolean online) throws Exception {
        final MainActivity main = Screens.start(MainActivity.class, null);
        // The feed half of the condition reads the file cache, not the screen, so an online launch
        // waits until the network answer is stored. Offline callers pass false, because that half
        // could not become true without the server.
        Screens.until(() -> Screens.texts(main).contains("新上架")
                && (!online || String.valueOf(FileUtil.getHomeEpgJson()).contains("热门专辑")));
        // Lets main-thread work queued while the feed was handled run before callers read the
        // screen.
        Screens.settle(100);
        return main;
    }

    /** The server's feed with its first category renamed, to tell a cached feed from the fresh one. */
    private static String oldFeed() {
        // Needs a feed already cached, since replace is called on what FileUtil returns; callers
        // run an online launch first.
        return FileUtil.getHomeEpgJson().replace("热门专辑", "旧的专辑");
    }

    private static void tapBanner(Activity main, int position) throws Exception {
        bannerPage(main, position).performClick();
        Screens.settle(300);
    }

    private static View bannerPage(Activity main, int position) {
        RecommendBanner banner = main.findViewById(R.id.recommend_banner);
        // Jumps without animation so the page is in place at once.
        banner.setCurrentItem(position, false);
        // Called for what it does to the view tree before the pages are searched; its result is
        // dropped.
        Screens.texts(main);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // The page in view is the child whose left edge equals the banner's scroll offset. If
            // no child matches, the error below names the position.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                return banner.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    /** The header view, switches stored as WelcomeActivity stores them ("code" on for this channel). */
    private static HomeHeaderView header(String... on) throws Exception {
        FuctionSwitchDao dao = FuctionSwitchDao.getInstance(RuntimeEnvironment.getApplication());
        // The table is cleared first so switches from an earlier call or test cannot change this
        // header's mode.
        dao.clearTable();
        for (String code : on) {
            // Each code is stored on (value 1) for the app's own channel code, so it applies to
            // this install.
            dao.addFutctionSwitch(JsonUtil.fromJson("{code:'" + code + "',value:1,channels:['"
                    + QuyinApplication.getInstance().getChannelCode() + "']}", FuctionSwitch.class));
        }
        // A bare activity hosts the header, so the mode checks need neither the home screen nor a
        // sign-in.
        HomeHeaderView header = new HomeHeaderView(Robolectric.buildActivity(Activity.class).setup().get());
        Screens.settle(100);
        return header;
    }

    @Test
    public void browseHomeFeedCachedThenNetwork() throws Exception {
        List<String> texts = Screens.texts(startHome());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("热门专辑", "搞笑音效", "动物叫声", "新上架")));
        assertTrue(FileUtil.getHomeEpgJson().contains("热门专辑"));
        // With the server stopped, launch(false) can only show the cached renamed feed, which
        // proves the cache is read offline.
        server.stop();
        FileUtil.cacheHomeEpgJson(oldFeed());
        texts = Screens.texts(launch(false));
        assertTrue(texts.toString(), texts.contains("旧的专辑"));
    }

    /** On launch the fresh feed replaces the cached one only once the CDN stamp has passed; with no cache it is always shown. */
    @Test
    public void launchShowsFreshFeedWithoutCacheOrOnceCdnStampPassed() throws Exception {
        // A stamp one hour ahead would keep a cache on screen, yet with no cache the first launch
        // still shows the server's feed.
        MyPreferenceManager.getInstance().setCdnTimeStamp(System.currentTimeMillis() + 3600_000);
        assertFalse(FileUtil.isHomeEpgExist());
        assertTrue(Screens.texts(startHome()).contains("热门专辑"));
        FileUtil.cacheHomeEpgJson(oldFeed());
        // With a cache and the future stamp, the old feed stays even though the server answers.
        List<String> texts = Screens.texts(launch(true));
        assertTrue(texts.toString(), texts.contains("旧的专辑") && !texts.contains("热门专辑"));
        // Stamp 0 has passed, so the next launch replaces the cache with the fresh feed.
        MyPreferenceManager.getInstance().setCdnTimeStamp(0);
        FileUtil.cacheHomeEpgJson(oldFeed());
        texts = Screens.texts(launch(true));
        assertTrue(texts.toString(), texts.contains("热门专辑") && !texts.contains("旧的专辑"));
    }

    /** Pulls the home list down far enough to refresh it. */
    private static View pull(MainActivity main) {
        View list = main.findViewById(R.id.album_list_view);
        // All events share down time t, and event times grow with y, so the gesture lasts 700 ms.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        // Ten moves from y 150 to 600 in 50-pixel steps: a 500-pixel pull from the press at y 100.
        for (int y = 150; y <= 600; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        return list;
    }

    @Test
    public void pullToRefreshShowsFreshFeed() throws Exception {
        // The first launch stores the server's feed so that oldFeed has something to rename.
        startHome();
        FileUtil.cacheHomeEpgJson(oldFeed());
        // The future stamp keeps the old cached feed on launch, so only the pull can bring the
        // fresh one.
        MyPreferenceManager.getInstance().setCdnTimeStamp(System.currentTimeMillis() + 3600_000);
        MainActivity main = launch(true);
        assertTrue(Screens.texts(main).contains("旧的专辑"));
        View list = pull(main);
        Screens.until(() -> Screens.texts(main).contains("热门专辑"));
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("热门专辑") && !texts.contains("旧的专辑"));
        // Once the refresh is done, the list's first child has collapsed to zero height.
        assertEquals(0, ((ViewGroup) list).getChildAt(0).getHeight());
    }

    /** Offline, a pull-to-refresh ends and the feed shown stays. */
    @Test
    public void pullToRefreshOfflineEnds() throws Exception {
        MainActivity main = startHome();
        server.stop();
        View list = pull(main);
        // Right after the pull, the first child is held open. The wait below shows that the failed
        // offline refresh still closes it.
        assertTrue(((ViewGroup) list).getChildAt(0).getLayoutParams().height > 0);
        Screens.until(() -> ((ViewGroup) list).getChildAt(0).getLayoutParams().height == 0);
        assertEquals(0, ((ViewGroup) list).getChildAt(0).getLayoutParams().height);
        assertTrue(Screens.texts(main).contains("热门专辑"));
    }

    @Test
    public void tapBannerBackerOpensItsWebPage() throws Exception {
        // Position 2 is the backer entry, whose id 301 appears in the server feed and in its page
        // URL.
        tapBanner(startHome(), 2);
        Intent intent = Screens.nextIntent();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(server.getBaseUrl() + "files/page/backer_301.html", intent.getStringExtra("webview_url"));
        assertEquals("主播小鱼", intent.getStringExtra("webview_name"));
    }

    /** A banner left in the cache whose backer the server no longer knows leads nowhere, and the home page stays. */
    @Test
    public void tapBannerOfUnknownBackerStaysHome() throws Exception {
        startHome();
        // Changes the backer id in the cached feed to 399, which the server does not know. The
        // future stamp keeps this cache on screen.
        FileUtil.cacheHomeEpgJson(oldFeed().replace("\"id\":301", "\"id\":399"));
        MyPreferenceManager.getInstance().setCdnTimeStamp(System.currentTimeMillis() + 3600_000);
        MainActivity main = launch(true);
        tapBanner(main, 2);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Screens.texts(main).contains("旧的专辑"));
    }

    @Test
    public void tapBannerTrackPlaysItInPanel() throws Exception {
        MainActivity main = startHome();
        tapBanner(main, 1);
        // Position 1 is a track: tapping it loads the recommend_home_music list and opens no
        // screen.
        assertEquals("recommend_home_music", PlayListManager.getInstance().getListCode());
        assertEquals("掌声", PlayListManager.getInstance().getQueueCurrent().getName());
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("掌声") && texts.contains("新上架"));
    }

    /** The user taps a track banner and leaves the app before it arrives: it still plays. */
    @Test
    public void tapBannerTrackThenLeave() throws Exception {
        Screens.signIn("home-user");
        // Built directly, not through Screens.start, so the test can pause, stop and destroy the
        // activity before the track arrives.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.until(() -> Screens.texts(home.get()).contains("新上架"));
        bannerPage(home.get(), 1).performClick();
        // Torn down right after the click, with no settling, so the answer arrives when no
        // activity is alive.
        home.pause().stop().destroy();
        Screens.until(() -> "recommend_home_music".equals(PlayListManager.getInstance().getListCode()));
        Screens.settle(100);
        assertEquals("掌声", PlayListManager.getInstance().getQueueCurrent().getName());
    }

    @Test
    public void tapBannerAlbumOpensAlbumDetail() throws Exception {
        // Position 0 is the album with id 101.
        tapBanner(startHome(), 0);
        Intent intent = Screens.nextIntent();
        assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("album_id"));
    }

    @Test
    public void openAlbumFromGrid() throws Exception {
        Screens.row(startHome(), R.id.album_list_view, "搞笑音效").performClick();
        Intent intent = Screens.nextIntent();
        assertEquals(AlbumDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("album_id"));
        assertEquals(server.getBaseUrl() + "files/img/album_101.png", intent.getStringExtra("album_url"));
    }

    @Test
    public void openPlusMenu() throws Exception {
        ((ViewGroup) startHome().findViewById(R.id.add_button)).getChildAt(2).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView() instanceof MyPopWindowView);
    }

    /** The first switch on wins; none on is recommends only; ads and recommends shows the ads 15.1 s, hides them 14.8 s, until the screen is left. */
    @Test
    public void chooseBannerModeFromStoredSwitches() throws Exception {
        // The first pass stores no switches. The second stores recommends-only before ads-only.
        // Both must show only the recommend banner.
        for (String[] on : new String[][]{{}, {"home_banner_recommends_only", "home_banner_ads_only"}}) {
            HomeHeaderView header = header(on);
            assertEquals(View.VISIBLE, header.findViewById(R.id.recommend_banner).getVisibility());
            assertEquals(View.GONE, header.findViewById(R.id.ads_container).getVisibility());
        }
        // Ads-only, stored first, wins over ads-and-recommends.
        HomeHeaderView header = header("home_banner_ads_only", "home_banner_ads_and_recommends");
        assertEquals(View.GONE, header.findViewById(R.id.recommend_banner).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.ads_container).getVisibility());
        header = header("home_banner_ads_and_recommends");
        View ads = header.findViewById(R.id.ads_container);
        assertEquals(View.VISIBLE, header.findViewById(R.id.recommend_banner).getVisibility());
        assertEquals(View.VISIBLE, ads.getVisibility());
        // 15.1 s of idling hides the ads. 14.8 s more, 29.9 s in all, shows them again.
        ShadowLooper.idleMainLooper(15100, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, ads.getVisibility());
        ShadowLooper.idleMainLooper(14800, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ads.getVisibility());
        ((Activity) header.getContext()).finish();
        ShadowLooper.idleMainLooper(15100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, ads.getVisibility());
    }

    /** A "+" built in code takes its colour and clicks like the one of the title bar. */
    @Test
    public void plusBuiltInCodeTakesClicks() {
        // Built in code and recoloured before the click. The click must still reach the listener
        // set on the whole button.
        AddButton plus = new AddButton(Robolectric.buildActivity(Activity.class).setup().get());
        // One-element array so the lambda can record the click.
        final boolean[] clicked = {false};
        plus.setOnClickListener(v -> clicked[0] = true);
        plus.setAddColor(Color.RED);
        plus.getChildAt(2).performClick();
        assertTrue(clicked[0]);
    }

    @Test
    public void loadNativeAdServesNone() throws Exception {
        HomeHeaderView header = header("home_banner_ads_only");
        // In ads-only mode with no ad served, the container stays empty.
        assertEquals(0, ((ViewGroup) header.findViewById(R.id.ads_container)).getChildCount());
    }

    @Test
    public void fetchQQGroupKey() throws Exception {
        startHome();
        // The key is fetched during home startup and stored in preferences.
        assertEquals("quyin_group_key", MyPreferenceManager.getInstance().getQQGroupKey());
    }

    @Test
    public void openLiveSoundsRecordAndLocalSongs() throws Exception {
        MainActivity main = startHome();
        // Screens and menu ids are paired by index.
        Class<?>[] screens = {LiveMusicActivity.class, RecordActivity.class, LocalMusicActivity.class};
        int[] menus = {R.id.view_menu_live, R.id.view_menu_record, R.id.view_menu_local};
        for (int i = 0; i < menus.length; i++) {
            main.findViewById(menus[i]).performClick();
            assertEquals(screens[i].getName(), Screens.nextIntent().getComponent().getClassName());
        }
    }

    /** With QQ installed the group's join link carries the stored key; without it a toast asks to install QQ. */
    @Test
    public void joinQQGroup() throws Exception {
        MainActivity main = startHome();
        main.findViewById(R.id.view_menu_qq).performClick();
        // The first tap, with the package not installed, only shows the toast.
        assertEquals("本机还未安装QQ，请先安装QQ", ShadowToast.getTextOfLatestToast());
        // Registers the package so that the second tap launches the join link.
        Screens.install("com.tencent.mobileqq");
        main.findViewById(R.id.view_menu_qq).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // "%26k%3D" is the URL-encoded "&k=", so the link ends with the key the server supplied.
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("%26k%3Dquyin_group_key"));
    }
}
