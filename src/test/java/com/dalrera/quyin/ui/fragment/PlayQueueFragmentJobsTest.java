/*
 * Checks the play queue dialog shown over AlbumDetailActivity. openQueue signs in, opens album
 * 101, taps its first track, takes the play intent from Screens.play, then taps the list button
 * and finds the fragment by its tag. The album and queue fields are shared by the tests;
 * trackStartsWhileTheQueueFirstLoads replaces both with its own fresh start. row lays the dialog
 * out at a fixed size before a holder is looked up, and text reads a TextView by id. Playback is
 * checked through the intents Screens.play returns and through PlayListManager's state.
 */
package com.dalrera.quyin.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The play queue, opened from the bottom player while the album's first track plays. */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueFragmentJobsTest {

    private QuyinServer server;
    private AlbumDetailActivity album;
    private PlayQueueFragment queue;

    @Before
    public void openQueue() throws Exception {
        server = Screens.server();
        Screens.signIn("wx-test");
        album = Screens.start(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra("album_id", "101"));
        // Called for its effect on the list before a holder is fetched; the result is dropped.
        Screens.texts(album);
        ((RecyclerView) album.findViewById(R.id.rcv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.play();
        album.findViewById(R.id.btn_list).performClick();
        Screens.settle(300);
        // An extra 100 ms on the main looper before the fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        queue = (PlayQueueFragment) album.getSupportFragmentManager().findFragmentByTag("fragment_play_list");
    }

    @After
    public void close() {
        server.stop();
    }

    private View row(int pos) {
        View root = queue.getDialog().getWindow().getDecorView();
        // Measures and lays out the dialog at exactly 1080 by 1152, so the RecyclerView binds its
        // rows; without a layout, findViewHolderForAdapterPosition would return null.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1152, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1152);
        return ((RecyclerView) queue.getView().findViewById(R.id.play_list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void seeTheQueueAndJumpToATrack() {
        // The album's queue holds three tracks.
        assertEquals("3", text(queue.getView(), R.id.play_list_number));
        assertEquals("欢呼", text(row(2), R.id.play_list_musicname));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.play_state).getVisibility());
        // Tapping row 2 plays the file containing 1003, sets the current position to 2 and moves
        // the playing mark from row 0 to row 2.
        row(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Screens.play().getStringExtra(PlayConst.PARAM_FILE_PATH).contains("1003"));
        assertEquals(2, PlayListManager.getInstance().getCurrentPos());
        assertEquals(View.VISIBLE, row(2).findViewById(R.id.play_state).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.play_state).getVisibility());
    }

    /** In a fresh start of the app, a track that starts while the queue first loads is marked once it shows. */
    @Test
    public void trackStartsWhileTheQueueFirstLoads() throws Exception {
        // Restarts the server and the album screen so the queue first loads in a fresh start, not
        // in openQueue's.
        server.stop();
        server = Screens.server();
        Screens.signIn("wx-test");
        album = Screens.start(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra("album_id", "101"));
        Screens.texts(album);
        ((RecyclerView) album.findViewById(R.id.rcv_list)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // AsyncTasks now go to a paused executor, so the queue stays loading while the tapped row
        // 1 (file 1002) starts. runAll then finishes the load.
        PausedExecutorService loader = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(loader);
        album.findViewById(R.id.btn_list).performClick();
        Screens.settle(100);
        assertTrue(Screens.play().getStringExtra(PlayConst.PARAM_FILE_PATH).contains("1002"));
        loader.runAll();
        Screens.settle(100);
        // Looked up again because the queue field belongs to openQueue's album screen.
        queue = (PlayQueueFragment) album.getSupportFragmentManager().findFragmentByTag("fragment_play_list");
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.play_state).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.play_state).getVisibility());
    }

    @Test
    public void removeATrack() throws Exception {
        // Deleting row 1 leaves two tracks; the former third moves to index 1 and the first track
        // keeps playing.
        row(1).findViewById(R.id.play_list_delete).performClick();
        Screens.play();
        assertEquals("2", text(queue.getView(), R.id.play_list_number));
        assertEquals("欢呼", PlayListManager.getInstance().getMusicList().get(1).getName());
        assertEquals("掌声", PlayListManager.getInstance().getQueueCurrent().getName());
        // Two more deletes from row 0 empty the queue. The last one sends ACTION_STOP, and the
        // dialog goes away.
        row(0).findViewById(R.id.play_list_delete).performClick();
        Screens.play();
        row(0).findViewById(R.id.play_list_delete).performClick();
        assertEquals(PlayConst.ACTION_STOP, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        assertFalse(CachedPlayManager.getInstance().isPlaying());
        Screens.settle(100);
        assertNull(album.getSupportFragmentManager().findFragmentByTag("fragment_play_list"));
    }

    @Test
    public void removeTheLastTrackWhileAnEarlierOnePlays() {
        // Plays row 1 (file 1002), then deletes the last row; the current position stays 1 and
        // playback stays on 1002.
        row(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.play();
        row(2).findViewById(R.id.play_list_delete).performClick();
        assertEquals(1, PlayListManager.getInstance().getCurrentPos());
        assertTrue(Screens.play().getStringExtra(PlayConst.PARAM_FILE_PATH).contains("1002"));
    }

    @Test
    public void clearTheQueue() throws Exception {
        // Changes the play mode first, so the queue is cleared under a mode other than the
        // starting one.
        queue.getView().findViewById(R.id.btn_play_model).performClick();
        queue.getView().findViewById(R.id.playlist_clear_all).performClick();
        assertEquals(PlayConst.ACTION_STOP, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        // Clearing also releases the service's static media player.
        assertNull(PlayingService.mediaPlayer);
        assertEquals(0, PlayListManager.getInstance().getCount());
        assertNull(PlayListManager.getInstance().getQueueNext());
        Screens.settle(100);
        assertNull(album.getSupportFragmentManager().findFragmentByTag("fragment_play_list"));
    }

    @Test
    public void cycleThePlayMode() {
        View mode = queue.getView().findViewById(R.id.btn_play_model);
        assertEquals("列表循环", text(queue.getView(), R.id.txt_play_mode));
        // The mode starts at list loop and cycles single loop, single, then list loop again; texts
        // and codes are paired by index.
        String[] texts = {"单曲循环", "单曲播放", "列表循环"};
        String[] modes = {"loop_single", "single", "loop_list"};
        for (int i = 0; i < 3; i++) {
            mode.performClick();
            assertEquals(texts[i], text(queue.getView(), R.id.txt_play_mode));
            assertEquals(modes[i], PlayListManager.getInstance().getLoopMode());
        }
    }
}
