/*
 * UI tests for AlbumDetailActivity against a local QuyinServer with a signed-in user. Each test
 * opens album 101 by intent extras and then checks what the screen shows. The tests also cover the
 * spinner left up for an unknown album, playback through the shared PlayListManager and
 * CachedPlayManager, and adding and removing the album as a favourite both locally and on the
 * server. The server is stopped after every test.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.server.QuyinServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlbumDetailJobsTest {

    private QuyinServer server;
    private AlbumDetailActivity album;

    @Before
    public void open() throws Exception {
        server = Screens.server();
        Screens.signIn("wx-test");
        // The extras carry the album id, its name and the cover image URL served by the local
        // server.
        album = Screens.start(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), AlbumDetailActivity.class)
                .putExtra("album_id", "101").putExtra("album_name", "搞笑音效")
                .putExtra("album_url", server.getBaseUrl() + "files/img/album_101.png"));
        Screens.texts(album);
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * Texts are gathered first, as in each test, before the view holder is looked up.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, which would
     * fail here.
     */
    private View row(int pos) {
        Screens.texts(album);
        return ((RecyclerView) album.findViewById(R.id.rcv_list)).findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Returns the raw favourites reply for the stored uid, so assertions can look for a list code
     * in it.
     */
    private String kept() throws Exception {
        return Screens.call(c -> ClientHttpManager.getInstance().getFavorites(MyPreferenceManager.getInstance().getUID(), c));
    }

    @Test
    public void viewAnAlbumAndItsTracks() {
        // "3" is the track count shown for album 101, next to its three track names.
        assertTrue(Screens.texts(album).containsAll(Arrays.asList("搞笑音效", "3", "掌声", "笑声", "欢呼")));
        // The loading animation is hidden once the album has loaded; an album the server does not
        // know leaves it showing.
        assertFalse(album.findViewById(R.id.anim_image).isShown());
    }

    @Test
    public void openAnAlbumThroughItsStartMethod() throws Exception {
        AlbumDetailActivity.start(album, (ImageView) album.findViewById(R.id.image_album), false, "101");
        assertTrue(Screens.texts(Screens.next()).containsAll(Arrays.asList("搞笑音效", "掌声", "笑声")));
    }

    @Test
    public void anAlbumTheServerDoesNotKnowStaysLoading() throws Exception {
        album = Screens.start(AlbumDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumDetailActivity.class).putExtra("album_id", "999"));
        Screens.texts(album);
        assertTrue(album.findViewById(R.id.anim_image).isShown());
    }

    @Test
    public void playATrackThenPlayAll() {
        // Row 1 is the second track, "笑声", and clicking it starts playback at that track.
        row(1).performClick();
        assertEquals(PlayConst.ACTION_START, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        assertTrue(CachedPlayManager.getInstance().isPlaying());
        // The play list code is "album_" followed by the album id.
        assertEquals("album_101", PlayListManager.getInstance().getListCode());
        assertEquals("笑声", PlayListManager.getInstance().getQueueCurrent().getName());
        assertTrue(Screens.texts(album).contains("笑声"));
        // Play all restarts the queue from the first track, "掌声".
        album.findViewById(R.id.play_all).performClick();
        Screens.play();
        assertEquals("掌声", PlayListManager.getInstance().getQueueCurrent().getName());
    }

    @Test
    public void followThePlayingTrack() {
        row(0).performClick();
        Screens.play();
        // Advancing the main looper's clock by 3.1 s lets playback move on to position 1. The
        // highlight follows, showing on row 1 and hidden on row 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, PlayListManager.getInstance().getCurrentPos());
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.index_select).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.index_select).getVisibility());
    }

    @Test
    public void addTheAlbumToFavourites() throws Exception {
        album.findViewById(R.id.add_to_favorites).performClick();
        // Gives the favourite request time to finish before the toast and views are checked.
        Screens.settle(300);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(FavoriteDao.getInstance(album).isAlbumFavorited("101"));
        assertEquals(View.VISIBLE, album.findViewById(R.id.cancel_favorites_view).getVisibility());
        assertEquals(View.GONE, album.findViewById(R.id.add_favorites_view).getVisibility());
        // The server's copy must list "album_101" as well as the local FavoriteDao.
        assertTrue(kept().contains("album_101"));
    }

    @Test
    public void removeTheAlbumFromFavourites() throws Exception {
        album.findViewById(R.id.add_to_favorites).performClick();
        Screens.settle(300);
        album.findViewById(R.id.remove_from_favorites).performClick();
        Screens.settle(300);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(FavoriteDao.getInstance(album).isAlbumFavorited("101"));
        assertEquals(View.VISIBLE, album.findViewById(R.id.add_favorites_view).getVisibility());
        // Removal also clears the server's copy, so the reply no longer mentions "album_101".
        assertFalse(kept().contains("album_101"));
    }
}
