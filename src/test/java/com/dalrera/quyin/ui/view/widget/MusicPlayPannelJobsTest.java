/*
 * Checks the shared bottom player once the album screen's first track has started: the play/pause
 * control, favouriting, the queue dialog, and how the visible buttons and the looping depend on
 * the list code PlayListManager holds. Setup starts a fresh fake server, signs in, opens album 101
 * and taps its first row; Screens.play() then takes the resulting play request, so each test
 * begins with that track playing. idleFor advances the main looper's clock, which is how the tests
 * let playback run on and tracks end.
 */
package com.dalrera.quyin.ui.view.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The shared bottom player, on the album screen after its first track was tapped. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayPannelJobsTest {

    private QuyinServer server;
    private AlbumDetailActivity album;

    @Before
    public void playFirstTrack() throws Exception {
        server = Screens.server();
        Screens.signIn("wx-test");
        album = Screens.start(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra("album_id", "101"));
        Screens.texts(album);
        ((RecyclerView) album.findViewById(R.id.rcv_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.play();
    }

    @After
    public void close() {
        server.stop();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String loved() throws Exception {
        // The favourites reply is parsed, and the first created list's id is used to fetch its
        // contents as type 1; callers only look for a track name in the raw reply text.
        String keep = Screens.call(c -> ClientHttpManager.getInstance().getFavorites(MyPreferenceManager.getInstance().getUID(), c));
        MetaRequest request = new MetaRequest();
        request.setId(ResponseParser.parseFavoriteResonpse(keep).getCreate().get(0).getId());
        request.setType("1");
        return Screens.call(c -> ClientHttpManager.getInstance().getMeta(request, c));
    }

    @Test
    public void playPauseAndResume() throws Exception {
        ProgressPlayView control = album.findViewById(R.id.btn_play_control);
        assertTrue(Screens.texts(album).contains("掌声"));
        idleFor(1000);
        Screens.settle(200);
        assertEquals(PlayingService.mediaPlayer.getCurrentPosition(), control.getPlayProgress());
        // Each tap sends one play request, pause first and then resume, and CachedPlayManager's
        // playing state must follow it.
        control.performClick();
        assertEquals(PlayConst.ACTION_PAUSE, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        assertFalse(CachedPlayManager.getInstance().isPlaying());
        control.performClick();
        assertEquals(PlayConst.ACTION_RESUME, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        assertTrue(CachedPlayManager.getInstance().isPlaying());
    }

    @Test
    public void favouriteAndUnfavouriteThePlayingTrack() throws Exception {
        // Favouriting must reach both the local FavoriteDao and the server's list, and a second
        // tap must remove it from both.
        album.findViewById(R.id.btn_favorite).performClick();
        Screens.settle(200);
        assertTrue(FavoriteDao.getInstance(album).isMusicFavorited("1001"));
        assertTrue(loved().contains("掌声"));
        album.findViewById(R.id.btn_favorite).performClick();
        Screens.settle(200);
        assertFalse(FavoriteDao.getInstance(album).isMusicFavorited("1001"));
        assertFalse(loved().contains("掌声"));
    }

    @Test
    public void openThePlayQueue() throws Exception {
        album.findViewById(R.id.btn_list).performClick();
        Screens.settle(300);
        // The queue is a DialogFragment found by its tag; it must show three entries.
        DialogFragment queue = (DialogFragment) album.getSupportFragmentManager().findFragmentByTag("fragment_play_list");
        assertNotNull(queue);
        assertTrue(queue.getDialog().isShowing());
        assertEquals(3, ((RecyclerView) queue.getView().findViewById(R.id.play_list)).getAdapter().getItemCount());
    }

    @Test
    public void buttonsAndLoopModeFollowTheListCode() {
        // Under the list code the album tap set, the favourite and queue buttons show and the mark
        // button is hidden.
        assertEquals(View.VISIBLE, album.findViewById(R.id.btn_favorite).getVisibility());
        assertEquals(View.VISIBLE, album.findViewById(R.id.btn_list).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.btn_mark).getVisibility());
        // Once 3100 ms of looper time pass, the queue must have moved on to 笑声 and still be
        // playing.
        idleFor(3100);
        assertEquals("笑声", PlayListManager.getInstance().getQueueCurrent().getName());
        assertTrue(CachedPlayManager.getInstance().isPlaying());

        // Restarting at position 2 under app_lives_mark flips the buttons: mark shows, favourite
        // and queue hide.
        MusicPlayPannel.getInstance().playListOne("app_lives_mark", "常用标记",
                PlayListManager.getInstance().getMusicList(), 2);
        Screens.play();
        assertEquals(View.VISIBLE, album.findViewById(R.id.btn_mark).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.btn_favorite).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.btn_list).getVisibility());
        // Under that code the same wait leaves the position at 2 with playback stopped: nothing
        // follows the track.
        idleFor(3100);
        assertEquals(2, PlayListManager.getInstance().getCurrentPos());
        assertFalse(CachedPlayManager.getInstance().isPlaying());
    }
}
