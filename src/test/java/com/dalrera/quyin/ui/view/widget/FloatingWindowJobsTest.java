package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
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
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.dao.QuyinDBHelper;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.NetFileCacheManger;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.BaseActivity;
import com.dalrera.quyin.ui.activity.LocalMusicActivity;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.squareup.okhttp.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/** The floating window over other apps: icon, panel and its four pages, played through the app's own player. */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private QuyinServer server;
    private ServiceController<PlayingService> player;
    private ActivityController<LocalMusicActivity> host;

    @Before
    public void setUp() throws Exception {
        // The app's singletons outlive a test: each test starts with a fresh app.
        for (Class<?> c : new Class<?>[]{FloatWindowManager.class, MyPreferenceManager.class, PlayListManager.class,
                CachedPlayManager.class, MusicPlayPannel.class, ClientHttpManager.class, QuyinDBHelper.class,
                VoiceDao.class, LocalMusicDao.class, FavoriteDao.class, NetFileCacheManger.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        PlayingService.mediaPlayer = null;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        server = Screens.server();
        String[] reply = call();
        ClientHttpManager.getInstance().loginNew("1", "wx-floating", callback(reply));
        LoginResult login = new MsgResponse<LoginResult>().fromJson(await(reply), LoginResult.class).getResult();
        MyPreferenceManager.getInstance().setToken(login.getToken());
        MyPreferenceManager.getInstance().setTokenLimit(login.getDate());
        MyPreferenceManager.getInstance().setUID(login.getUid());
        MyPreferenceManager.getInstance().setFloatingSwitchStatus(true);
        host = Robolectric.buildActivity(LocalMusicActivity.class).setup();
    }

    @After
    public void tearDown() {
        FloatWindowManager.getInstance().dismissWindow();
        server.stop();
    }

    @Test
    public void iconFollowsTheAppsVisibility() {
        host.pause().stop();
        assertTrue(shown() instanceof MyFloatingIconWindow);
        host.restart().start().resume();
        assertTrue(windows().isEmpty());
        // From one screen of the app to another: the app stays visible.
        host.pause();
        ActivityController<LocalMusicActivity> other = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        host.stop();
        assertTrue(windows().isEmpty());
        other.pause().stop();
        assertTrue(shown() instanceof MyFloatingIconWindow);
        other.restart().start().resume();
        MyPreferenceManager.getInstance().setFloatingSwitchStatus(false);
        other.pause().stop();
        assertTrue(windows().isEmpty());
    }

    @Test
    public void dragTheIconSnapsItToTheNearerEdge() throws Exception {
        host.pause().stop();
        View icon = shown().findViewById(R.id.btn_floating_icon);
        int width = ((WindowManager.LayoutParams) shown().getLayoutParams()).width;
        drag(icon, 10, 250);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) shown().getLayoutParams();
        assertEquals(320 - icon.getWidth(), params.x);
        assertEquals(width, params.width);
        drag(icon, 250, 100);
        assertEquals(0, ((WindowManager.LayoutParams) shown().getLayoutParams()).x);
        assertTrue(shown() instanceof MyFloatingIconWindow);
    }

    @Test
    public void playALiveSoundFromThePanel() throws Exception {
        // The app was back in front once before: its bottom player took the play events meanwhile.
        host.pause().stop();
        host.restart().start().resume();
        View panel = openPanel();
        View row = row(panel, "哈哈哈");
        row.performClick();
        assertEquals(server.getBaseUrl() + "files/audio/1101.wav", played());
        assertEquals("floating_lives_others", PlayListManager.getInstance().getListCode());
        assertEquals(View.VISIBLE, layout(row(panel, "哈哈哈")).findViewById(R.id.music_image_select).getVisibility());
        // The sound ends: its row is no longer marked, and a tap plays it again.
        shadowOf(PlayingService.mediaPlayer).invokeCompletionListener();
        assertEquals(View.GONE, layout(row(panel, "哈哈哈")).findViewById(R.id.music_image_select).getVisibility());
        row(panel, "哈哈哈").performClick();
        assertTrue(played().endsWith("/1101.wav"));
    }

    @Test
    public void playAFavouriteFromThePanel() throws Exception {
        FavoriteAddRequest love = new FavoriteAddRequest();
        love.setType("0");
        love.setId("1002");
        String[] reply = call();
        ClientHttpManager.getInstance().addMyLoveMusic(love, callback(reply));
        await(reply);
        View panel = openPanel();
        panel.findViewById(R.id.title_favorites).performClick();
        row(panel, "笑声").performClick();
        assertEquals(server.getBaseUrl() + "files/audio/1002.wav", played());
        assertEquals("floating_musics", PlayListManager.getInstance().getListCode());
        // Favourites the app has cached come first, each once, without asking the server.
        FileUtil.cacheFavoriteMusics(app, "{\"status\":1,\"result\":{\"auxiliaries\":[{\"id\":1003,\"name\":\"欢呼\"},{\"id\":1003,\"name\":\"欢呼\"}]}}");
        panel.findViewById(R.id.btn_tab_floating_cancel).performClick();
        panel = openPanel();
        assertEquals(1, count(panel, "欢呼"));
        assertEquals(0, count(panel, "笑声"));
    }

    @Test
    public void playARecordingFromThePanel() throws Exception {
        addRecording("我的录音", "voice.mp3");
        addRecording("第二段", "voice2.mp3");
        // A first visit ends in the app, which then goes to the background again.
        openPanel().findViewById(R.id.btn_tab_floating_enter).performClick();
        host.restart().start().resume();
        View panel = openPanel();
        panel.findViewById(R.id.title_records).performClick();
        row(panel, "我的录音").performClick();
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
        panel.findViewById(R.id.title_locals).performClick();
        row(panel, "本地歌").performClick();
        assertEquals(app.getFilesDir() + "/song.mp3", played());
        assertEquals("floating_local_selected", PlayListManager.getInstance().getListCode());
    }

    @Test
    public void movePanelToTopAndBottom() throws Exception {
        View panel = openPanel();
        panel.findViewById(R.id.btn_floating_view_head_up).performClick();
        assertEquals(Gravity.TOP, ((WindowManager.LayoutParams) shown().getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.father_layout_floating_view_head_down).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.father_layout_floating_view_head_up).getVisibility());
        panel.findViewById(R.id.btn_floating_view_head_down).performClick();
        assertEquals(Gravity.BOTTOM, ((WindowManager.LayoutParams) shown().getLayoutParams()).gravity);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.father_layout_floating_view_head_up).getVisibility());
    }

    @Test
    public void closeThePanelByCancelHomeOrBack() throws Exception {
        openPanel().findViewById(R.id.btn_tab_floating_cancel).performClick();
        assertTrue(shown() instanceof MyFloatingIconWindow);
        openPanel();
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        Screens.settle(50);
        assertTrue(shown() instanceof MyFloatingIconWindow);
        openPanel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(shown() instanceof MyFloatingIconWindow);
    }

    @Test
    public void enterTheAppStopsPlaybackAndOpensMain() throws Exception {
        addRecording("我的录音", "voice.mp3");
        View panel = openPanel();
        panel.findViewById(R.id.title_records).performClick();
        row(panel, "我的录音").performClick();
        played();
        panel.findViewById(R.id.btn_tab_floating_enter).performClick();
        Intent main = Screens.nextIntent();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(windows().isEmpty());
        assertEquals(0, PlayListManager.getInstance().getCount());
        played();
        assertNull(PlayingService.mediaPlayer);
    }

    // --- steps

    private void addRecording(String name, String file) {
        ChangedVoice voice = new ChangedVoice();
        voice.setId(file);
        voice.setName(name);
        voice.setImage("voice_none.png");
        voice.setUrl(app.getFilesDir() + "/" + file);
        VoiceDao.getInstance(app).addVoice(voice);
    }

    private View openPanel() throws Exception {
        if (windows().isEmpty()) {
            host.pause().stop();
        }
        shown().findViewById(R.id.btn_floating_icon).performClick();
        Screens.settle(300);
        View panel = shown();
        assertTrue(panel instanceof MyFloatingContentWindow);
        return layout(panel);
    }

    /** Hands the player commands sent meanwhile to the playing service; answers the last file started. */
    private String played() {
        String path = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (player == null) player = Robolectric.buildService(PlayingService.class, i).create();
            player.withIntent(i).startCommand(0, 1);
            if (PlayConst.ACTION_START.equals(i.getStringExtra(PlayConst.PARAM_ACTION))) {
                path = i.getStringExtra(PlayConst.PARAM_FILE_PATH);
                assertTrue(PlayingService.mediaPlayer.isPlaying());
            }
        }
        return path;
    }

    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(FloatWindowManager.getInstance().getWindowManager())).getViews()) {
            if (v instanceof MyFloatingWindow) shown.add(v);
        }
        return shown;
    }

    private View shown() {
        List<View> shown = windows();
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    private static View layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return view;
    }

    /** The list row (a direct child of its list) that shows the text. */
    private static View row(View panel, String text) {
        View found = find(layout(panel), text);
        assertNotNull(text, found);
        while (!(found.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    private static int count(View view, String text) {
        int n = view instanceof TextView && text.equals(((TextView) view).getText().toString()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += count(((ViewGroup) view).getChildAt(i), text);
        }
        return n;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void drag(View icon, float fromX, float toX) {
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 200, 0));
    }

    private static String[] call() {
        return new String[1];
    }

    private static HttpResultCallback<String> callback(final String[] reply) {
        return new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                reply[0] = "error " + e;
            }

            @Override
            public void onResponse(String response) {
                reply[0] = response;
            }
        };
    }

    private static String await(String[] reply) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; reply[0] == null && System.currentTimeMillis() < end; ) {
            Screens.settle(20);
        }
        return reply[0];
    }
}
