/*
 * Robolectric tests for two screens that share LocalMusicDao. LocalMusicActivity lists the songs
 * the user chose, and LoadLocalMusicActivity scans the device's media store so the user can choose
 * them. The nested Media provider is registered under MediaStore.AUTHORITY, so every scan reads
 * its three fixed rows. Before each test up() resets the DAO so it holds only Beta. Playback is
 * checked through the intents Screens.playAll returns and through the shared PlayListManager
 * queue. The scan screen's check boxes show which scanned songs are already in the DAO.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.databinding.LayoutPlayPannelBinding;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** LocalMusicActivity (my local songs) and LoadLocalMusicActivity (songs found on the device). */
@RunWith(RobolectricTestRunner.class)
public class LocalMusicJobsTest {

    /** The device's media store: three songs, sorted by title as asked. */
    public static class Media extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor takes whatever projection it is given, but every row carries exactly
            // three values in title, artist, path order, so a query must ask for three columns in
            // that order. The sort argument is ignored because the rows are already in title
            // order.
            MatrixCursor c = new MatrixCursor(projection);
            // An artist of <unknown> is the case the scan must hide: scanTheDeviceForMusic asserts
            // that no "(<unknown>)" text is shown.
            c.addRow(new Object[]{"Alpha", "<unknown>", "/sdcard/Music/alpha.mp3"});
            c.addRow(new Object[]{"Beta", "Band", "/sdcard/Music/beta.mp3"});
            c.addRow(new Object[]{"Gamma", "Band", "/sdcard/Music/gamma.mp3"});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private LocalMusicDao dao;

    @Before
    public void up() {
        // Registering the provider under MediaStore.AUTHORITY routes the screens' media queries to
        // Media.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        dao = LocalMusicDao.getInstance(RuntimeEnvironment.getApplication());
        // Clearing first means each test starts with Beta as the only chosen song. This is why the
        // scan shows Beta checked and the local list shows a count of 1.
        dao.clearLocalMusics();
        LocalMusic beta = new LocalMusic();
        beta.setTitle("Beta");
        beta.setArtist("Band");
        beta.setUrl("/sdcard/Music/beta.mp3");
        dao.addLocalMusic(beta);
    }

    private static List<String> titles(List<LocalMusic> musics) {
        List<String> titles = new ArrayList<>();
        for (LocalMusic m : musics) titles.add(m.getTitle());
        return titles;
    }

    /**
     * Starts the scan screen and settles in 50 ms steps while main_listview exists and is still
     * empty. If there is no list view the loop ends at once. There is no time limit, so a scan
     * that never fills the list keeps the test waiting.
     */
    private static Activity scan() throws Exception {
        Activity load = Screens.start(LoadLocalMusicActivity.class, null);
        while (load.findViewById(R.id.main_listview) != null && ((ListView) load.findViewById(R.id.main_listview)).getCount() == 0) {
            Screens.settle(50);
        }
        return load;
    }

    /**
     * Finds the row by its title text and returns the item_check box that shows whether the song
     * is chosen.
     */
    private static CheckBox check(Activity load, String title) {
        return (CheckBox) Screens.row(load, R.id.main_listview, title).findViewById(R.id.item_check);
    }

    @Test
    public void listMyChosenLocalSongs() throws Exception {
        List<String> shown = Screens.texts(Screens.start(LocalMusicActivity.class, null));
        // Beta's artist is shown in parentheses, next to a count of 1.
        assertTrue(shown.toString(), shown.containsAll(List.of("本地趣音", "添加", "1", "Beta", "(Band)")));
    }

    @Test
    public void playALocalSong() throws Exception {
        Activity local = Screens.start(LocalMusicActivity.class, null);
        View row = Screens.row(local, R.id.rcv_musics, "Beta");
        row.performClick();
        Intent sent = Screens.playAll().get(0);
        assertEquals(PlayConst.ACTION_START, sent.getStringExtra(PlayConst.PARAM_ACTION));
        assertEquals("/sdcard/Music/beta.mp3", sent.getStringExtra(PlayConst.PARAM_FILE_PATH));
        assertEquals("app_local_selected", PlayListManager.getInstance().getListCode());
        assertEquals(View.VISIBLE, Screens.row(local, R.id.rcv_musics, "Beta").findViewById(R.id.index_select).getVisibility());
    }

    @Test
    public void theHighlightFollowsPlaybackAfterAddingSongs() throws Exception {
        LocalMusic gamma = new LocalMusic();
        gamma.setTitle("Gamma");
        gamma.setUrl("/sdcard/Music/gamma.mp3");
        // Gamma is saved straight to the DAO, so the local list holds two songs and Beta has a
        // song after it in the queue.
        dao.addLocalMusic(gamma);
        ActivityController<LocalMusicActivity> local = Robolectric.buildActivity(LocalMusicActivity.class).setup();
        // Pausing, scanning and resuming repeats a visit to the scan screen and a return before
        // anything is played.
        local.pause();
        scan();
        local.resume();
        Screens.row(local.get(), R.id.rcv_musics, "Beta").performClick();
        Screens.play();
        // Idling the main looper for 3.1 s lets playback move on from Beta. The queue's current
        // item and the row highlight must then both be on Gamma, and Beta's highlight must be
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("Gamma", PlayListManager.getInstance().getQueueCurrent().getName());
        assertEquals(View.VISIBLE, Screens.row(local.get(), R.id.rcv_musics, "Gamma").findViewById(R.id.index_select).getVisibility());
        assertEquals(View.GONE, Screens.row(local.get(), R.id.rcv_musics, "Beta").findViewById(R.id.index_select).getVisibility());
    }

    @Test
    public void openAndCloseTheQueueBeforeAnythingPlays() throws Exception {
        // The shared queue is emptied first, so neither screen has anything playing when its queue
        // is opened and closed.
        PlayListManager.getInstance().refreshDatas(null, new ArrayList<>());
        Screens.openAndCloseQueue(Screens.start(LocalMusicActivity.class, null));
        Screens.openAndCloseQueue((LoadLocalMusicActivity) scan());
    }

    @Test
    public void addSongs() throws Exception {
        Screens.start(LocalMusicActivity.class, null).findViewById(R.id.btn_positive).performClick();
        // The add button only navigates; nextIntent reads the activity it started.
        assertEquals(LoadLocalMusicActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    @Test
    public void scanTheDeviceForMusic() throws Exception {
        Activity load = scan();
        List<String> shown = Screens.texts(load);
        assertTrue(shown.toString(), shown.containsAll(List.of("添加趣音", "Alpha", "Beta", "(Band)", "/sdcard/Music/")));
        // Band is shown as "(Band)" and the folder as /sdcard/Music/, but the <unknown> artist
        // gets no parenthesised label.
        assertFalse(shown.contains("(<unknown>)"));
        assertFalse(check(load, "Alpha").isChecked());
        // Only Beta is checked, because up() saved it to the DAO.
        assertTrue(check(load, "Beta").isChecked());
    }

    @Test
    public void previewASong() throws Exception {
        // The loop mode is set before the preview so the last assertion can show that the preview
        // did not overwrite it.
        PlayListManager.getInstance().setLoopMode(PlayListManager.MODEL_LOOP_LIST);
        Activity load = scan();
        ListView list = (ListView) load.findViewById(R.id.main_listview);
        // Position 2 is Gamma's index among the three title-sorted rows; it is passed as both the
        // position and the id.
        list.performItemClick(Screens.row(load, R.id.main_listview, "Gamma"), 2, 2);
        Intent sent = Screens.playAll().get(0);
        assertEquals("/sdcard/Music/gamma.mp3", sent.getStringExtra(PlayConst.PARAM_FILE_PATH));
        assertEquals("app_local_load", PlayListManager.getInstance().getListCode());
        LayoutPlayPannelBinding pannel = MusicPlayPannel.getInstance().getBinding();
        assertEquals("Gamma", pannel.txtName.getText().toString());
        assertTrue(pannel.txtName.isShown() && pannel.duration.isShown());
        // The preview plays once, and the user's loop mode stays for the other lists.
        assertEquals(PlayListManager.MODEL_LOOP_LIST, PlayListManager.getInstance().getLoopMode());
    }

    @Test
    public void saveTheSelection() throws Exception {
        Activity load = scan();
        // Each click toggles a box: Alpha and Gamma go from unchecked to checked and Beta from
        // checked to unchecked, so saving leaves Alpha and Gamma.
        check(load, "Alpha").performClick();
        check(load, "Beta").performClick();
        check(load, "Gamma").performClick();
        load.findViewById(R.id.btn_positive).performClick();
        // List equality also checks order, so the DAO must return Alpha before Gamma.
        assertEquals(List.of("Alpha", "Gamma"), titles(dao.getLocalMusics()));
        assertTrue(load.isFinishing());
    }
}
