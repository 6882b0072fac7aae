/*
 * Robolectric tests that drive LiveMusicActivity against a local QuyinServer, which is started
 * before each test and stopped after it. Each test opens the screen through open(), which waits
 * for the sounds file to be cached, and taps rows through tap(), which clicks a row in rcv_musics
 * and collects the play intents. Playback state is read back from the shared PlayListManager and
 * MusicPlayPannel instances, and marks from LocalMusicDao. The tests therefore check what the
 * screen hands to the player as well as what it draws.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveMusicJobsTest {

    private QuyinServer server;

    @Before
    public void up() throws Exception {
        server = Screens.server();
    }

    @After
    public void down() {
        server.stop();
    }

    /**
     * Polls up to 100 times at 50 ms each, about five seconds, until FileUtil reports the sounds
     * file exists, then settles another 100 ms so the grid can bind. If the file never appears it
     * still returns the activity, and the caller's assertions fail instead.
     */
    private static Activity open() throws Exception {
        Activity live = Screens.start(LiveMusicActivity.class, null);
        for (int i = 0; i < 100 && !FileUtil.isLiveMusicsExist(); i++) {
            Screens.settle(50);
        }
        Screens.settle(100);
        return live;
    }

    /** Plays the grid's sound as the user taps it; the service runs the commands. */
    private static List<Intent> tap(Activity live, String name) {
        Screens.row(live, R.id.rcv_musics, name).performClick();
        return Screens.playAll();
    }

    /**
     * Reads which drawable resource the mark button's background was created from, so tests
     * compare R.drawable ids rather than pixels.
     */
    private static int markDrawable() {
        return shadowOf(MusicPlayPannel.getInstance().getBinding().btnMark.getBackground()).getCreatedFromResId();
    }

    @Test
    public void browseLiveSoundEffects() throws Exception {
        List<String> shown = Screens.texts(open());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("声卡音效", "欢乐", "哈哈哈", "尴尬", "喝彩", "鼓掌", "掌声")));
        // Stopping the server here makes the second open() depend only on the file the first one
        // cached.
        server.stop();
        // Without the server the cached sounds are shown.
        assertEquals(shown, Screens.texts(open()));
    }

    /** A cached reply without sounds (an error) still opens the screen; the server's sounds show next time. */
    @Test
    public void aCachedReplyWithoutSoundsStillOpens() throws Exception {
        // An error body is cached first, so open() finds a sounds file at once and renders from it
        // before the server's answer arrives.
        FileUtil.cacheLiveMusicsJson("{\"status\":0,\"message\":\"error\"}");
        Activity live = open();
        assertFalse(live.isFinishing());
        // Waits until the cached body contains "result", which shows the server's reply has
        // replaced the error body.
        Screens.until(() -> FileUtil.getLiveMusicsJson().contains("result"));
        assertTrue(Screens.texts(open()).contains("欢乐"));
    }

    @Test
    public void playASoundEffect() throws Exception {
        Activity live = open();
        List<Intent> sent = tap(live, "尴尬");
        assertEquals(1, sent.size());
        assertEquals(PlayConst.ACTION_START, sent.get(0).getStringExtra(PlayConst.PARAM_ACTION));
        assertTrue(sent.get(0).getStringExtra(PlayConst.PARAM_FILE_PATH).contains("1102"));
        // A tap in the plain grid puts the app_lives_others list code on the shared queue; the
        // marked copy uses app_lives_mark instead, as the mark test shows.
        assertEquals("app_lives_others", PlayListManager.getInstance().getListCode());
        assertEquals("尴尬", MusicPlayPannel.getInstance().getBinding().txtName.getText().toString());
        assertTrue(MusicPlayPannel.getInstance().getBinding().txtName.isShown()
                && MusicPlayPannel.getInstance().getBinding().duration.isShown());
        assertEquals(View.VISIBLE, MusicPlayPannel.getInstance().getBinding().btnMark.getVisibility());
        // The row is looked up again after the tap, so the check reads the view shown now.
        assertEquals(View.VISIBLE, Screens.row(live, R.id.rcv_musics, "尴尬").findViewById(R.id.music_image_select).getVisibility());
    }

    @Test
    public void openAndCloseTheQueueBeforeAnythingPlays() throws Exception {
        LiveMusicActivity live = (LiveMusicActivity) open();
        // Opening and closing the queue with nothing playing must leave the grid in place.
        Screens.openAndCloseQueue(live);
        assertTrue(Screens.texts(live).contains("哈哈哈"));
    }

    @Test
    public void markAndUnmarkASound() throws Exception {
        Activity live = open();
        tap(live, "哈哈哈");
        assertEquals(R.drawable.btn_mark_unselected, markDrawable());
        MusicPlayPannel.getInstance().getBinding().btnMark.performClick();
        assertEquals(R.drawable.btn_mark_selected, markDrawable());
        // Reading the marks straight from LocalMusicDao confirms the click was saved, not just
        // drawn.
        List<Music> marks = LocalMusicDao.getInstance(live).getLocalLiveMusics();
        assertEquals(1, marks.size());
        assertEquals("哈哈哈", marks.get(0).getName());

        // A new visit shows the mark first; unmarking the marked copy removes it.
        live = open();
        List<String> shown = Screens.texts(live);
        // subList(2, 6) skips the first two texts and expects the 常用标记 header, then the marked
        // copy, then the regular grid, which starts with 欢乐 and holds 哈哈哈 again.
        assertEquals(Arrays.asList("常用标记", "哈哈哈", "欢乐", "哈哈哈"), shown.subList(2, 6));
        tap(live, "哈哈哈");
        // The app_lives_mark list code shows the tap reached the marked copy rather than the grid
        // one.
        assertEquals("app_lives_mark", PlayListManager.getInstance().getListCode());
        assertEquals(R.drawable.btn_mark_selected, markDrawable());
        MusicPlayPannel.getInstance().getBinding().btnMark.performClick();
        assertEquals(R.drawable.btn_mark_unselected, markDrawable());
        assertEquals(0, LocalMusicDao.getInstance(live).getLocalLiveMusics().size());
        // The header must disappear from the screen already open, without reopening it.
        assertTrue(!Screens.texts(live).contains("常用标记"));
    }
}
