/*
 * Shows the user's favorites in a two-page pager: page 0 is a vertical list of favorite musics and
 * page 1 is a three-column grid of favorite albums. A tab line under the two titles stretches and
 * slides as the pager scrolls. Each resume fills both lists from the local cache first and then
 * from the network. The album response is cached, and if the first created entry belongs to the
 * current user, a second request fetches that entry's musics. While the screen is in front, it
 * listens to FavoriteDao for adds and deletes, which set a flag and reload from the network, and
 * to PlayListManager so the playing track stays highlighted.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityFavoritesBinding;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.impl.FavoriteMusicDeleteListener;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.bean.Album;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.ui.adapter.AlbumDetailAdapter;
import com.dalrera.quyin.ui.adapter.AlbumListAdapter;
import com.dalrera.quyin.ui.adapter.MyTitlePageAdapter;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

public class FavoriteActivity extends BaseActivity implements FavoriteMusicDeleteListener{

    private static final String TAG = "FavoriteActivity";
    private ActivityFavoritesBinding binding;
    /**
     * Page 0 of the pager; albumsView is page 1. The title click handlers and onPageSelected
     * depend on this order.
     */
    private RecyclerView musicView;
    private RecyclerView albumsView;
    private AlbumListAdapter albumAdapter;
    private AlbumDetailAdapter musicAdapter;
    private GridLayoutManager albumGrid;
    /**
     * Extra width added to the tab line during a swipe. It is 0 at rest and largest halfway
     * through the swipe.
     */
    private int extraLineWidth;
    /**
     * Resting width of the tab line, read once from its layout params the first time the offset is
     * 0 or 1, before any swipe stretches it. It is 0 until then.
     */
    private int tabLineWidth;
    /**
     * Set by onDelete or onAdd and cleared only in the music meta callback, which uses them to
     * choose the toast and refresh the play list. A reload that never reaches the meta request
     * leaves them set.
     */
    private boolean isDelete;
    private boolean isAdd;
    /**
     * Kept as a field so onDestroy can compare it by identity with the play list's current
     * listener.
     */
    private PlayPositionListener mPlayPositionListener;
    /**
     * Registered with the shared panel on each resume and removed on pause.
     */
    private FragmentLifeListener mListLifeListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favorites);
        // Must run before onResume, because loadData and the listener registrations there use the
        // adapters and listeners built here.
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so each return to the screen reads the cache
        // and queries the server again.
        loadData();
        //show music play pannel
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
        //监听收藏音乐变化
        FavoriteDao.getInstance(this).setFavoriteMusicListener(this);
        // The shared panel holds this screen's list listener only while it is in front, and the
        // play list its position listener until another screen (the album page) takes it or this
        // one is destroyed.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(mListLifeListener);
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消对收藏音乐变化的监听
        FavoriteDao.getInstance(FavoriteActivity.this).setFavoriteMusicListener(null);
        // Only the panel's list listener is cleared here; the play position listener stays until
        // onDestroy.
        MusicPlayPannel.getInstance().setListFragmentLifeListener(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The play list outlives this screen: it lets go of the screen's position listener unless
        // another screen has taken its place.
        if (PlayListManager.getInstance().getListener() == mPlayPositionListener) {
            PlayListManager.getInstance().removePlayPositionListener();
        }
    }

    private void loadData() {
        // Cached data is shown first, and the network callbacks may later replace it.
        loadLocal();
        loadNet();
    }

    /**
     * The music cache is written after the album cache, so it may be missing.
     */
    private void loadLocal() {
        //取本地文件
        if (FileUtil.isFavoriteCacheExist()) {
            Log.i(TAG, "--------本地有,所以我在本地加载了-----------");
            // Albums come from the keep list of the cached favorites response.
            albumAdapter.setDatas(ResponseParser.parseFavoriteResonpse(FileUtil.getFavoriteJson()).getKeep());
            Log.i(TAG, "------albumAdapter--0000000000000------" + ResponseParser.parseFavoriteResonpse(FileUtil.getFavoriteJson()
            ).getKeep().size());
            // Without a cached music list the albums still show, and the music page keeps whatever
            // data it held before.
            if (FileUtil.getFavoriteMusicsJson() == null) {
                return;
            }
            // The list code "favorite_musics" is what refreshMusicAdapter compares with the play
            // list's code to decide whether to highlight the playing item.
            musicAdapter.setDatas("favorite_musics", "我喜欢的音乐",
                    FavoriteDao.getInstance(this).reNewMusics(ResponseParser.parseMusicsFavorite(FileUtil
                            .getFavoriteMusicsJson()
                    ).getAuxiliaries()));
        }
    }

    private void loadNet() {
        // Fetches favorites for the stored user id. The album reply is cached and may start a
        // second, nested request for the musics.
        ClientHttpManager.getInstance().getFavorites(MyPreferenceManager.getInstance().getUID(), new
                HttpResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(String response) {

                        Log.i(TAG, "-----getFavorites---response----------" + response);
                        if (response != null) {
                            // Albums are replaced when nothing is cached yet or the kept count differs
                            // from the cached count. A change that keeps the count is shown on the
                            // next resume, when loadLocal reads the newer cache.
                            if (!FileUtil.isFavoriteCacheExist() || ResponseParser.parseFavoriteResonpse(FileUtil.getFavoriteJson())
                                    .getKeep().size() != ResponseParser
                                    .parseFavoriteResonpse(response).getKeep().size()) {
                                albumAdapter.setDatas(ResponseParser.parseFavoriteResonpse(response).getKeep());
                                Log.i(TAG, "------albumAdapter--11111111------");
                            }
                            // Cached on every non-null response, even when the adapter was not
                            // updated above, so the next loadLocal sees the newest data.
                            FileUtil.cacheFavoriteAlbums(FavoriteActivity.this, response);

                            // Created entries are read back through the favorites cache rather
                            // than parsed from the response directly.
                            ArrayList<Meta> creates = ResponseParser.parseFavoriteResonpse(FileUtil.getFavoriteJson())
                                    .getCreate();
                            // Musics are requested only when the first created entry's code equals
                            // the user id. That entry's id becomes the meta request id, with the
                            // album type. Otherwise the music page keeps what loadLocal showed.
                            if (creates != null && creates.size() > 0 && MyPreferenceManager.getInstance().getUID().equals
                                    (creates.get(0).getCode())) {
                                MetaRequest request = new MetaRequest();
                                request.setId(creates.get(0).getId());
                                request.setType(NetConst.TYPE_META_ALBUM);
                                ClientHttpManager.getInstance().getMeta(request, new
                                        HttpResultCallback<String>() {
                                            @Override
                                            public void onError(Request request, Exception e) {
                                            }

                                            @Override
                                            public void onResponse(String response) {
                                                Log.i(TAG, "---response------个人收藏----" + response);
                                                // A null parse leaves the music list and its cache
                                                // unchanged, but the add and delete handling below
                                                // still runs.
                                                Album album = ResponseParser.parseMusicsFavorite(response);

                                                if (album != null) {
                                                    musicAdapter.setDatas("favorite_musics",
                                                            "我喜欢的音乐",
                                                            FavoriteDao.getInstance(FavoriteActivity.this)
                                                                    .reNewMusics(ResponseParser.parseMusicsFavorite
                                                                                    (response)
                                                                                    .getAuxiliaries()
                                                                    )
                                                    );
                                                    // The music cache is written only when the response
                                                    // parses to an album.
                                                    FileUtil.cacheFavoriteMusics(FavoriteActivity.this, response);
                                                }

                                                // The two flags are checked independently, so if a
                                                // delete and an add are both pending, both toasts
                                                // show and the play list is refreshed twice.
                                                if (isDelete) {
                                                    ToastUtil.showShort("已取消");
                                                    //播放列表刷新
                                                    //如果正在播放
                                                    if (PlayingService.mediaPlayer != null && PlayingService
                                                            .mediaPlayer.isPlaying()) {
                                                        PlayListManager.getInstance().refreshDatas(
                                                                "favorite_musics", FavoriteDao
                                                                .getInstance
                                                                        (FavoriteActivity.this)
                                                                .reNewMusics(ResponseParser
                                                                        .parseMusicsFavorite(response)
                                                                        .getAuxiliaries()));
                                                    }
                                                    isDelete = false;

                                                    // Checked even when nothing is playing. An empty
                                                    // play list dismisses the panel, and the player is
                                                    // stopped only if it was playing.
                                                    if (PlayListManager.getInstance().getMusicList().size() == 0) {
                                                        //停止播放
                                                        if (PlayingService.mediaPlayer != null && PlayingService
                                                                .mediaPlayer.isPlaying()) {
                                                            PlayingService.mediaPlayer.stop();
                                                        }
                                                        MusicPlayPannel.getInstance().dismiss();
                                                    }
                                                }

                                                if (isAdd) {
                                                    ToastUtil.showShort("已添加");
                                                    //播放列表刷新
                                                    //如果正在播放
                                                    if (PlayingService.mediaPlayer != null && PlayingService
                                                            .mediaPlayer.isPlaying()) {
                                                        PlayListManager.getInstance().refreshDatas(
                                                                "favorite_musics", FavoriteDao
                                                                .getInstance
                                                                        (FavoriteActivity.this)
                                                                .reNewMusics(ResponseParser
                                                                        .parseMusicsFavorite(response)
                                                                        .getAuxiliaries()));
                                                    }
                                                    isAdd = false;
                                                }
                                            }
                                        }

                                );
                            }
                        }
                    }
                }

        );
    }

    private void setupView() {
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding
                .includeTitle.toolBar);
        binding.includeTitle.titleName.setText("我的收藏");
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both pages are plain RecyclerViews built in code and handed to MyTitlePageAdapter in
        // list order.
        musicView = new RecyclerView(this);
        albumsView = new RecyclerView(this);

        ArrayList<View> listViews = new ArrayList<View>();
        listViews.add(musicView);
        listViews.add(albumsView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        musicView.setLayoutManager(mLayoutManager);
        musicView.setNestedScrollingEnabled(false);
        musicView.setHasFixedSize(false);
        musicAdapter = new AlbumDetailAdapter(this);
        musicView.setAdapter(musicAdapter);

        // Three columns, and the lookup below gives every item one span, so each row holds three
        // albums.
        albumGrid = new GridLayoutManager(this, 3);
        albumGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //这里就是grid每一个位置的占比，结合spanCount，2表示占2个位，不设置默认是1个位，就是总数的平分。
                //例如spanCount为3，这里不设置（默认都为1），就是总数/3。
                return 1;
            }
        });

        albumGrid.setSmoothScrollbarEnabled(true);
        albumGrid.setAutoMeasureEnabled(true);
        albumsView.setLayoutManager(albumGrid);
        // Unlike the music list, this view is marked fixed size, so adapter changes do not resize
        // the RecyclerView itself.
        albumsView.setHasFixedSize(true);
        albumsView.setNestedScrollingEnabled(false);
        albumAdapter = new AlbumListAdapter(this);
        albumsView.setAdapter(albumAdapter);

        binding.viewPager.setAdapter(new MyTitlePageAdapter(listViews));
        // Selects the music page again 70 ms after setup through the shared handler.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.setCurrentItem(0);
            }
        }, 70);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame. It computes the stretch, captures the resting width
                // and sets the margin. Offsets 0.25 and 0.75 give the same extra width, so the
                // stretch is symmetric and peaks at 0.5.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding
                        .tabLine
                        .getLayoutParams();
                //line width grows until the offset reaches 0.5, then shrinks back
                if (positionOffset <= 0.5) {
                    // [0, 0.5]   --->  [0, 1]
                    extraLineWidth = (int) (positionOffset * (binding.titleAlbums.getX())) / 2;
                } else if (positionOffset > 0.5 && positionOffset < 1.0f) {
                    // [0.5, 1]  --->  [1, 0]
                    extraLineWidth = (int) ((1 - positionOffset) * (binding.titleAlbums.getX())) / 2;
                } else if (positionOffset == 1.0f) {
                    //停止滚动时，热区大小恢复至 = tabLineWidth
                    extraLineWidth = 0;
                }
                // At offset 0 the extra has just been set to 0. The current width is taken as the
                // resting width only the first time, before a swipe has stretched it.
                if (tabLineWidth == 0 && (positionOffset == 0 || positionOffset == 1.0f)) {
                    //remember the resting width of the tab line
                    tabLineWidth = layoutParams.width;
                }
                //热区宽度= tabLineWidth + extraLineWidth
                layoutParams.width = tabLineWidth + extraLineWidth;

                // The line moves one titleAlbums x-position per page and is centred using the
                // resting width, so a stretched line grows to the right. Example: with titleAlbums
                // at x 300, tabLineWidth 60, position 0 and offset 0.25, extra is (int)75/2 = 37,
                // width is 97 and leftMargin is 75 + (300 - 60)/2 = 195. At offset 0, leftMargin
                // is 120.
                layoutParams.leftMargin = (int) ((position + positionOffset) * (binding.titleAlbums.getX()))
                        + (int) ((binding.titleAlbums.getX() - tabLineWidth) / 2.0f);
                // Setting the params back requests a new layout of the line; changing the fields
                // alone would not.
                binding.tabLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                //turn color
                if (position == 1) {
                    // Page 1 shows the album title at 19 sp, bold, in the theme colour, and the
                    // music title at 18 sp in normal style.
                    binding.titleAlbums.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
                    binding.titleMusics.setTextColor(ResourcesUtils.getColor(R.color.txt_main));
                    binding.titleAlbums.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.titleMusics.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.titleAlbums.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0f);
                    binding.titleMusics.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);

                } else {
                    // Page 0 shows the music title at 18 sp, bold, in the theme colour, and
                    // shrinks the album title to 16 sp.
                    binding.titleMusics.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
                    binding.titleAlbums.setTextColor(ResourcesUtils.getColor(R.color.txt_main));
                    binding.titleMusics.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    binding.titleAlbums.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    binding.titleMusics.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                    binding.titleAlbums.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.titleMusics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guarded so that tapping the tab already shown does nothing.
                if (binding.viewPager.getCurrentItem() != 0) {
                    binding.viewPager.setCurrentItem(0);
                }
            }
        });

        binding.titleAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.viewPager.getCurrentItem() != 1) {
                    binding.viewPager.setCurrentItem(1);
                }
            }
        });

        // Called by PlayListManager with the index of the track now playing.
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(int pos) {
                Log.i(TAG, "------onPlaying--------" + pos);
                refreshMusicAdapter(pos);
            }
        };

        // Registered from onCreate and on every resume, and set again when the panel's list pauses
        // so position updates reach this adapter again.
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

        //列表状态切换
        mListLifeListener = new FragmentLifeListener() {
            @Override
            public void onResume() {
                // While the panel's list is shown, the panel itself is paused; it resumes when the
                // list pauses.
                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                MusicPlayPannel.getInstance().resume();
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

                // Re-syncs the highlight with the current position, because positions reported
                // while another listener was registered never reached this screen.
                refreshMusicAdapter(PlayListManager.getInstance().getCurrentPos());
            }
        };
    }

    /**
     * Highlights pos only when the play list carries the same list code as the adapter, for
     * example "favorite_musics" set in loadLocal or the meta callback. If either code is null,
     * nothing changes, not even the reset. An empty play list then clears the selection with -1,
     * after any highlight above.
     */
    private void refreshMusicAdapter(int pos) {
        Log.i(TAG, "------onPlaying-----refreshMusicAdapter---" + pos);
        String listMarkCode = PlayListManager.getInstance().getListCode();
        String curListCode = musicAdapter.getListCode();

        Log.i(TAG, "------onPlaying-----listMarkCode---" + listMarkCode);
        Log.i(TAG, "------onPlaying-----curListCode---" + curListCode);

        if (listMarkCode == null || curListCode == null) {
            return;
        }

        if (listMarkCode.equals(curListCode)) {
            musicAdapter.onItemSelect(pos);
        }

        if (PlayListManager.getInstance().getCount() == 0) {
            musicAdapter.onItemSelect(-1);
        }
    }

    @Override
    public void onDelete() {
        Log.i(TAG, "-------onDelete----------");
        // Called by FavoriteDao only between resume and pause. The flag makes the meta callback
        // show the cancel toast and refresh or stop playback.
        isDelete = true;
        loadNet();
    }

    @Override
    public void onAdd() {
        // Same path as onDelete, but the flag selects the added toast and a play list refresh
        // only.
        isAdd = true;
        loadNet();
    }
}
