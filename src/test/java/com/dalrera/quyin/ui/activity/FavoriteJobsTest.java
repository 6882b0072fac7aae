/*
 * Tests FavoriteActivity for a user with one kept album and one loved track. The setup adds album
 * 101 through the server and track 1001 to the local FavoriteDao, then opens the screen. The tests
 * show that both lists come back from cache once the server is gone, that albums still show when
 * the musics cache is deleted, and that empty replies parse to null. They also cover playing a
 * track, opening an album, and unfavouring the playing track.
 */
package com.dalrera.quyin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.Screens;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.server.QuyinServer;
import com.dalrera.quyin.ui.adapter.AlbumListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** "我的收藏" of a user who keeps the album 101 and loves its first track 1001. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteJobsTest {

    private QuyinServer server;
    private FavoriteActivity favorites;

    @Before
    public void keepFavourites() throws Exception {
        server = Screens.server();
        Screens.signIn("wx-test");
        FavoriteAddRequest album = new FavoriteAddRequest();
        album.setType("1");
        album.setListId("101");
        // The album favourite is added on the server and the call waits for its reply; the track
        // goes only into the local DAO.
        Screens.call(c -> ClientHttpManager.getInstance().addFavorite(album, c));
        FavoriteDao.getInstance(RuntimeEnvironment.getApplication()).addMusic("1001");
        // Lets the local write and the pending callbacks settle before the screen first loads.
        Screens.settle(300);
        favorites = open();
    }

    @After
    public void close() {
        server.stop();
    }

    /**
     * Starts the screen and waits 300 ms so its requests or cache reads can fill the lists.
     */
    private static FavoriteActivity open() throws InterruptedException {
        FavoriteActivity activity = Screens.start(FavoriteActivity.class, null);
        Screens.settle(300);
        return activity;
    }

    /** The row of the albums page (albums true) or of the tracks page. */
    private View row(boolean albums, int pos) {
        Screens.texts(favorites);
        ViewPager pager = favorites.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView page = (RecyclerView) pager.getChildAt(i);
            // Compares the instanceof result with the flag: true picks the albums page, false
            // picks the other page.
            if (page.getAdapter() instanceof AlbumListAdapter == albums) {
                return page.findViewHolderForAdapterPosition(pos).itemView;
            }
        }
        return null;
    }

    @Test
    public void browseFavouriteTracksAndAlbumsCachedThenFromTheServer() throws Exception {
        assertTrue(Screens.texts(favorites).containsAll(java.util.Arrays.asList("掌声", "搞笑音效")));
        favorites.finish();
        // With the server stopped, the reopened screen can only show what the first visit cached.
        server.stop();
        favorites = open();
        assertTrue(Screens.texts(favorites).containsAll(java.util.Arrays.asList("掌声", "搞笑音效")));
    }

    /** The albums are cached before the request for the tracks, which may fail. */
    @Test
    public void albumsCachedWithoutTheirTracksStillShow() throws Exception {
        favorites.finish();
        // Only the musics cache is removed. The albums were cached before the tracks were
        // requested, so they must still show.
        FileUtil.deleteFile(FileUtil.getFileDir() + FileConst.FAVORITE_MUSICS_LOCAL);
        server.stop();
        favorites = open();
        assertTrue(Screens.texts(favorites).contains("搞笑音效"));
    }

    /** An empty answer reads as no favourites rather than a crash. */
    @Test
    public void anEmptyAnswerReadsAsNoFavourites() {
        // An empty reply yields null from both parsers and does not throw.
        assertNull(ResponseParser.parseFavoriteResonpse(""));
        assertNull(ResponseParser.parseMusicsFavorite(""));
    }

    @Test
    public void playAFavouriteTrack() {
        row(false, 0).performClick();
        assertEquals(PlayConst.ACTION_START, Screens.play().getStringExtra(PlayConst.PARAM_ACTION));
        // Favourite tracks play under the list code "favorite_musics".
        assertEquals("favorite_musics", PlayListManager.getInstance().getListCode());
        assertEquals("掌声", PlayListManager.getInstance().getQueueCurrent().getName());
        assertTrue(CachedPlayManager.getInstance().isPlaying());
    }

    @Test
    public void openAFavouriteAlbum() throws Exception {
        row(true, 0).performClick();
        // Opening an album sends its id and name as extras to AlbumDetailActivity.
        Intent next = Screens.nextIntent();
        assertEquals(AlbumDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("album_id"));
        assertEquals("搞笑音效", next.getStringExtra("album_name"));
    }

    @Test
    public void unfavouringThePlayingTrackEmptiesTheListAndStopsThePlayer() throws Exception {
        row(false, 0).performClick();
        Screens.play();
        // Unfavouring the track that is playing empties the one-track list, stops the player and
        // hides the music panel.
        favorites.findViewById(R.id.btn_favorite).performClick();
        // The removal completes asynchronously, so the test waits for the queue to empty before
        // checking.
        Screens.until(() -> PlayListManager.getInstance().getCount() == 0);
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
        assertFalse(Screens.texts(favorites).contains("掌声"));
        assertEquals(0, PlayListManager.getInstance().getCount());
        assertFalse(CachedPlayManager.getInstance().isPlaying());
        assertEquals(View.GONE, favorites.findViewById(R.id.music_pannel).getVisibility());
    }
}
