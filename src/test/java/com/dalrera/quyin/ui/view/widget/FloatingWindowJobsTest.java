/*
 * Drives the app's floating window under Robolectric. A signed-in user with the floating switch on
 * sends LocalMusicActivity to the background, which should put a single icon window into
 * FloatWindowManager's window manager; tapping that icon swaps it for the content panel. Tests
 * reach the panel through openPanel, pick a tab and tap a row found by its text, then read the
 * play request and player state through played() and PlayListManager. windows(), shown() and
 * params() read the window manager's shadow, so each test must leave at most one floating window,
 * which tearDown dismisses along with the fake server.
 */
package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.LocalMusicActivity;
import com.dalrera.quyin.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The floating window over other apps: its icon, and the panel's four pages played through the app's player. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowJobsTest {

    /**
     * The Robolectric application: it gives the files directory that recordings and local songs
     * live in, and the context for the favourites cache and the home-key broadcast.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private QuyinServer server;
    /**
     * Moving this activity through pause/stop and restart/start/resume is how the tests send the
     * app to the background and bring it back.
     */
    private ActivityController<LocalMusicActivity> host;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh fake server, stopped in tearDown; sign-in, favourites and live
        // sounds below go through it.
        server = Screens.server();
        Screens.signIn("wx-test");
        // With the switch on, leaving the app shows the icon; iconFollowsTheAppsVisibility turns
        // it off to check the opposite.
        MyPreferenceManager.getInstance().setFloatingSwitchStatus(true);
        host = Robolectric.buildActivity(LocalMusicActivity.class).setup();
    }

    @After
    public void tearDown() {
        // FloatWindowManager is a singleton shared by all tests, so a window left shown here would
        // make the next test's shown() see two.
        FloatWindowManager.getInstance().dismissWindow();
        server.stop();
    }

    @Test
    public void iconFollowsTheAppsVisibility() {
        // Stopping the only visible screen puts the app in the background, so exactly one floating
        // window, the icon, must appear.
        host.pause().stop();
        assertTrue(shown() instanceof MyFloatingIconWindow);
        // Coming back to the front must remove it again.
        host.restart().start().resume();
        assertTrue(windows().isEmpty());
        // From one screen of the app to another the app stays visible.
        host.pause();
        // A second screen is built and resumed while the first is only paused, so stopping the
        // first still leaves a visible screen and no icon may appear.
        ActivityController<LocalMusicActivity> other = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        host.stop();
        assertTrue(windows().isEmpty());
        // Once the switch is off, not even the last screen stopping shows anything.
        MyPreferenceManager.getInstance().setFloatingSwitchStatus(false);
        other.pause().stop();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void dragTheIconSnapsItToTheNearerEdge() {
        host.pause().stop();
        View icon = shown().findViewById(R.id.btn_floating_icon);
        // The icon's window is the icon's size: the screen around it takes its own touches.
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, params().height);
        // Dragging from x 10 to 250: 250 lies past half of the 320-wide screen the test assumes,
        // so the window's x must land at the right edge, 320 minus the icon's width.
        drag(icon, 10, 250);
        assertEquals(320 - icon.getWidth(), params().x);
        // Dragging back to 100, short of the middle at 160, must snap it to x 0 at the left edge.
        drag(icon, 250, 100);
        assertEquals(0, params().x);
        // A drag must not count as a tap: the icon is still the only window, with no panel opened.
        assertTrue(shown() instanceof MyFloatingIconWindow);
    }

    @Test
    public void playALiveSoundFromThePanel() throws Exception {
        // The app came to the front once more before: its bottom player took the play events meanwhile.
        host.pause().stop();
        host.restart().start().resume();
        View panel = openPanel();
        // The tap plays the sound's file, loads the player's list under the panel's own list code
        // and marks the row as the one playing.
        row(panel, "哈哈哈").performClick();
        assertTrue(played().endsWith("/1101.wav"));
        assertEquals("floating_lives_others", PlayListManager.getInstance().getListCode());
        assertEquals(View.VISIBLE, row(panel, "哈哈哈").findViewById(R.id.music_image_select).getVisibility());
        // The sound ends: its row is no longer marked, and a tap plays it again.
        shadowOf(PlayingService.mediaPlayer).invokeCompletionListener();
        assertEquals(View.GONE, row(panel, "哈哈哈").findViewById(R.id.music_image_select).getVisibility());
        row(panel, "哈哈哈").performClick();
        assertTrue(played().endsWith("/1101.wav"));
    }

    @Test
    public void playAFavouriteFromThePanel() throws Exception {
        // The favourite is added on the server before the panel opens, so the favourites tab has
        // it to show.
        FavoriteAddRequest love = new FavoriteAddRequest();
        love.setType("0");
        love.setId("1002");
        Screens.call(callback -> ClientHttpManager.getInstance().addMyLoveMusic(love, callback));
        View panel = openPanel();
        panel.findViewById(R.id.title_favorites).performClick();
        row(panel, "笑声").performClick();
        assertTrue(played().endsWith("/1002.wav"));
        assertEquals("floating_musics", PlayListManager.getInstance().getListCode());
        // Favourites the app has cached come first, each once, without asking the server.
        FileUtil.cacheFavoriteMusics(app, "{\"status\":1,\"result\":{\"auxiliaries\":[{\"id\":1003,\"name\":\"欢呼\"},{\"id\":1003,\"name\":\"欢呼\"}]}}");
        // Closing and reopening the panel makes it build its pages again, this time with the cache
        // in place.
        panel.findViewById(R.id.btn_tab_floating_cancel).performClick();
        panel = openPanel();
        // layout() gives the reopened panel a layout pass so its rows exist; the following count
        // reuses that pass, and finding no 笑声 shows the server's list was not used.
        assertEquals(1, count(layout(panel), "欢呼"));
        assertEquals(0, count(panel, "笑声"));
    }

    @Test
    public void playARecordingFromThePanel() throws Exception {
        // Two recordings, so there is a second one a continuing player could move on to.
        addRecording("我的录音", "voice.mp3");
        addRecording("第二段", "voice2.mp3");
        // A first visit ends in the app, which then goes to the background again.
        openPanel().findViewById(R.id.btn_tab_floating_enter).performClick();
        // Entering the app left no floating window; bringing the host back to the front lets
        // openPanel stop it again and bring the icon back.
        host.restart().start().resume();
        View panel = openPanel();
        panel.findViewById(R.id.title_records).performClick();
        row(panel, "我的录音").performClick();
        // Recordings play from their stored path: the files directory plus the file name
        // addRecording gave.
        assertEquals(app.getFilesDir() + "/voice.mp3", played());
        assertEquals("floating_records", PlayListManager.getInstance().getListCode());
        // The panel plays one sound a tap: nothing follows it.
        shadowOf(PlayingService.mediaPlayer).invokeCompletionListener();
        assertNull(PlayingService.mediaPlayer);
    }

    @Test
    public void playALocalSongFromThePanel() throws Exception {
        LocalMusic song = new LocalMusic();
        song.setTitle("本地歌");
        song.setArtist("歌手");
        song.setUrl(app.getFilesDir() + "/song.mp3");
        LocalMusicDao.getInstance(app).addLocalMusic(song);
        View panel = openPanel();
        // The local tab lists songs from LocalMusicDao; the row is found by the song's title.
        panel.findViewById(R.id.title_locals).performClick();
        row(panel, "本地歌").performClick();
        assertEquals(app.getFilesDir() + "/song.mp3", played());
        assertEquals("floating_local_selected", PlayListManager.getInstance().getListCode());
    }

    /** Swiping between the panel's pages leaves the tab line its width. */
    @Test
    public void swipingKeepsTheTabLineWidth() throws Exception {
        // The panel is laid out first so the pager and the tab line have real sizes to work with.
        View panel = layout(openPanel());
        ViewPager pager = panel.findViewById(R.id.view_pager);
        View line = panel.findViewById(R.id.tab_line);
        // Width before any swipe; the loop then visits pages 1, 2, back to 1 and 0.
        int width = line.getLayoutParams().width;
        for (int page : new int[]{1, 2, 1, 0}) {
            pager.beginFakeDrag();
            // The drag covers 90% of the pager's width toward the target page: from page 0 to 1 it
            // is (0 - 1) × width × 0.9, a leftward drag that carries the pager past halfway so it
            // settles on page 1.
            pager.fakeDragBy((pager.getCurrentItem() - page) * pager.getWidth() * 0.9f);
            pager.endFakeDrag();
            // Running the main looper for a second lets the settle scroll begun by endFakeDrag
            // play out; computeScroll then applies its last position before the page is checked.
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            pager.computeScroll();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals(width, line.getLayoutParams().width);
    }

    @Test
    public void moveThePanelToTopAndBottom() throws Exception {
        View panel = openPanel();
        // Moving the panel up anchors its window at the top and swaps the move buttons, so only
        // the move-down one is visible.
        panel.findViewById(R.id.btn_floating_view_head_up).performClick();
        assertEquals(Gravity.TOP, params().gravity);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.father_layout_floating_view_head_down).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.father_layout_floating_view_head_up).getVisibility());
        panel.findViewById(R.id.btn_floating_view_head_down).performClick();
        // Moving down restores bottom gravity and shows the move-up button again.
        assertEquals(Gravity.BOTTOM, params().gravity);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.father_layout_floating_view_head_up).getVisibility());
    }

    @Test
    public void closeThePanelByCancelHomeOrBack() throws Exception {
        // Each way of closing must turn the panel back into the icon, still as the only window.
        openPanel().findViewById(R.id.btn_tab_floating_cancel).performClick();
        assertTrue(shown() instanceof MyFloatingIconWindow);
        openPanel();
        // A close-system-dialogs broadcast with reason homekey is what a home press sends;
        // Screens.settle lets the receiver run before the check.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Screens.settle(50);
        assertTrue(shown() instanceof MyFloatingIconWindow);
        // Back arrives as a key-up event dispatched to the panel's own view.
        openPanel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof MyFloatingIconWindow);
    }

    @Test
    public void enterTheAppStopsPlaybackAndOpensMain() throws Exception {
        addRecording("我的录音", "voice.mp3");
        View panel = openPanel();
        panel.findViewById(R.id.title_records).performClick();
        row(panel, "我的录音").performClick();
        // Called only to take the recording's play request and confirm it is playing before the
        // app is entered.
        played();
        panel.findViewById(R.id.btn_tab_floating_enter).performClick();
        // Entering must open MainActivity; the new-task flag is needed because the start comes
        // from outside an activity.
        Intent main = Screens.nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(windows().isEmpty());
        // Playback stops as well: the list is empty, and even after Screens.playAll no player
        // exists.
        assertEquals(0, PlayListManager.getInstance().getCount());
        Screens.playAll();
        assertNull(PlayingService.mediaPlayer);
    }

    /**
     * Stores a recording whose id is its file name and whose url is that file in the app's files
     * directory, the path played() later reports.
     */
    private void addRecording(String name, String file) {
        ChangedVoice voice = new ChangedVoice();
        voice.setId(file);
        voice.setName(name);
        voice.setImage("voice_none.png");
        voice.setUrl(app.getFilesDir() + "/" + file);
        VoiceDao.getInstance(app).addVoice(voice);
    }

    private View openPanel() throws Exception {
        // If no floating window exists the app is still in front, so the host is stopped to show
        // the icon, which shown() then requires to be the only window.
        if (windows().isEmpty()) {
            host.pause().stop();
        }
        shown().findViewById(R.id.btn_floating_icon).performClick();
        Screens.settle(300);
        // After the tap the icon must have been replaced by the content window.
        assertTrue(shown() instanceof MyFloatingContentWindow);
        return shown();
    }

    /** The file the player started last, now playing. */
    private static String played() {
        // Screens.play() hands back the play request's intent; the path is read from it, then the
        // service's player must actually be running.
        String path = Screens.play().getStringExtra(PlayConst.PARAM_FILE_PATH);
        assertTrue(PlayingService.mediaPlayer.isPlaying());
        return path;
    }

    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        // Only MyFloatingWindow views count, so any other views in the shadow window manager are
        // ignored.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(FloatWindowManager.getInstance().getWindowManager())).getViews()) {
            if (v instanceof MyFloatingWindow) shown.add(v);
        }
        return shown;
    }

    private View shown() {
        // Asserting a single window makes every caller also check that the icon and the panel
        // never show together.
        assertEquals(1, windows().size());
        return windows().get(0);
    }

    private WindowManager.LayoutParams params() {
        // The window's own layout params, where drags set x and the panel's move buttons set
        // gravity.
        return (WindowManager.LayoutParams) shown().getLayoutParams();
    }

    /** The list row showing the text, after a layout pass of the panel. */
    private static View row(View panel, String text) {
        // Climbing parents stops at the RecyclerView's direct child, the item view that takes the
        // click and holds the select mark.
        View found = find(layout(panel), text);
        while (!(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static View layout(View panel) {
        // Width exactly 320 and height up to 470; RecyclerView creates row views only during
        // layout, so without this pass find() would see no rows.
        panel.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, panel.getMeasuredWidth(), panel.getMeasuredHeight());
        return panel;
    }

    private static View find(View view, String text) {
        // Depth-first: the first matching TextView in child order wins, and null means nothing
        // matched.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static int count(View view, String text) {
        // Counts the view itself and every matching descendant, so a duplicated entry shows up as
        // more than one.
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static void drag(View icon, float fromX, float toX) {
        // Down, move and up at y 200, at 0, 10 and 20 ms; only x changes, so the drag is purely
        // horizontal.
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }
}
