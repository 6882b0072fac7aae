/*
 * Builds the four-page music picker shown inside the floating window: a five-column grid of live
 * music, then favorites, recorded voices and locally selected music, each a RecyclerView page in
 * one ViewPager whose order matches the title row. Construction inflates the bound layout, creates
 * each list and its adapter, wires the pager and the clicks, then loads data; refreshDatas can be
 * called again to reload all four lists. Live music is shown from cached JSON and always
 * refetched, while favorites are fetched only when the cache yields none. Records and locals come
 * straight from their DAOs. A tab line slides and stretches under the titles as pages scroll, and
 * changing page clears the highlight in lists that are not playing.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.LayoutFloatingTabMusicsBinding;
import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.dao.VoiceDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Album;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.impl.LiveMusicsParseListener;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.ui.adapter.ChangedVoicesAdapter;
import com.dalrera.quyin.ui.adapter.FloatingListMusicAdapter;
import com.dalrera.quyin.ui.adapter.FloatingLiveMusicAdapter;
import com.dalrera.quyin.ui.adapter.FloatingSelectedLocalMusicAdapter;
import com.dalrera.quyin.ui.adapter.MyTitlePageAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class MyFloatingChildContent extends LinearLayout implements View.OnClickListener{

    private static final String TAG = "MyFloatingChildContent";
    /**
     * Generated binding for the inflated layout; it holds the pager, the four titles, the tab line
     * and the two buttons used below.
     */
    private LayoutFloatingTabMusicsBinding binding;
    private Context mContext;

    private RecyclerView livesView;
    private RecyclerView favoritesView;
    private RecyclerView recordsView;
    private RecyclerView localsView;

    /**
     * Pages in display order; each page's index here is the pager position that the titles array
     * and onClick also use.
     */
    private ArrayList listViews;
    /**
     * Title views in the same order as listViews, so titles[i] labels page i.
     */
    private TextView[] titles;

    private FloatingListMusicAdapter favoriteAdapter;
    private ChangedVoicesAdapter recordAdapter;
    private FloatingLiveMusicAdapter liveAdapter;
    private FloatingSelectedLocalMusicAdapter localAdapter;

    /**
     * Last list read from LocalMusicDao, replaced on each refreshDatas.
     */
    private ArrayList<LocalMusic>  LocalMusics;
    /**
     * Favorites rebuilt from the cached JSON, or null when the cache parses to nothing; a null or
     * empty value sends loadFavoritesData to the network.
     */
    private ArrayList<Music>  favoriteMusics;

    /**
     * Kept as a field so the span lookup can read the span count back.
     */
    private GridLayoutManager liveLayoutManager;


    public MyFloatingChildContent(Context context) {
        super(context);
        this.mContext = context;
        // Inflates and attaches the layout to this view; setupView reads binding, so inflation
        // must come first, and data loads last because the adapters are created in setupView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_floating_tab_musics, this,true);
        setupView();
        refreshDatas();
    }

    /**
     * Lists and adapters are created before initViewPager, which places them in the pager, and
     * before setupListener, whose page callback uses the adapters.
     */
    private void setupView() {

        initLivesView();
        initFavoriteView();
        initRecordsView();
        initLocalsView();

        initViewPager();

        binding.viewPager.setCurrentItem(0);

        setupListener();
    }



    private void setupListener() {

        binding.btnTabFloatingCancel.setOnClickListener(this);
        binding.btnTabFloatingEnter.setOnClickListener(this);
        binding.tabLine.setOnClickListener(this);

        binding.titleLives.setOnClickListener(this);
        binding.titleFavorites.setOnClickListener(this);
        binding.titleRecords.setOnClickListener(this);
        binding.titleLocals.setOnClickListener(this);


        // Set in addition to the listener added in initViewPager; ViewPager calls both on each
        // page change.
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                String playingListCode = PlayListManager.getInstance().getListCode();
                Log.i(TAG, "-----onPlaying--playingListCode------"+playingListCode);

               // Highlights are cleared only while something is playing from a known list code;
               // the work is posted to a handler rather than run inside the pager callback.
               if( playingListCode != null && CachedPlayManager.getInstance().isPlaying()){
                   HandlerUtil.getInstance(mContext).post(new Runnable() {
                       @Override
                       public void run() {

                           // Keeps the highlight only in the list that owns the playing code; a
                           // code matching none of the three clears all three, and the live
                           // adapter is never cleared here.
                           if (LocalAlbumConst.CODE_FLOATING_FAVORITES.equals(playingListCode)){
                               recordAdapter.onItemSelect(-1);
                               localAdapter.onItemSelect(-1);
                           }else if (LocalAlbumConst.CODE_FLOATING_RECORDS.equals(playingListCode)){
                               favoriteAdapter.onItemSelect(-1);
                               localAdapter.onItemSelect(-1);

                           }else if (LocalAlbumConst.CODE_FLOATING_SELECTED_LOCAL.equals(playingListCode)){
                               favoriteAdapter.onItemSelect(-1);
                               recordAdapter.onItemSelect(-1);

                           }else {
                               favoriteAdapter.onItemSelect(-1);
                               recordAdapter.onItemSelect(-1);
                               localAdapter.onItemSelect(-1);
                           }
                       }
                   });
               }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Switches the play list to single mode before reloading; it runs from the constructor and
     * again from MyFloatingContentWindow.show, so each show rereads every source.
     */
    public void refreshDatas() {
        PlayListManager.getInstance().switchToSingleMode();
        loadLivesData();
        loadFavoritesData();
        loadRecordsData();
        loadLocalsData();
    }

    private void initViewPager() {

        listViews = new ArrayList<>();
        listViews.add(livesView);
        listViews.add(favoritesView);
        listViews.add(recordsView);
        listViews.add(localsView);
        binding.viewPager.setAdapter(new MyTitlePageAdapter(listViews));


        titles = new TextView[]{
                binding.titleLives, binding.titleFavorites, binding.titleRecords, binding.titleLocals
        };
        // With four pages and a limit of four, no page is detached while swiping, so each list
        // keeps its scroll state.
        binding.viewPager.setOffscreenPageLimit(titles.length);

        /*** 设置 ViewPager 数据以及动画 */
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.tabLine.getLayoutParams();//设置底部滚动条的宽、高
                Log.i(TAG, "----onPageScrolled---positionOffset------"+positionOffset);
                // Extra width peaks mid-swipe and is zero on a settled page: with titleFavorites
                // at x = 200, offset 0.25 gives (int)50/2 = 25, 0.5 gives 50 and 0.75 gives 25.
                // The cast happens before halving, so the division is integer division.
                if(positionOffset <= 0.5){
                    extraLineWidth = (int)(binding.titleFavorites.getX()*positionOffset)/2;
                }else if( positionOffset >0.5 && positionOffset < 1.0f){
                    extraLineWidth = (int)(binding.titleFavorites.getX()*(1.0f - positionOffset))/2;
                }else if(positionOffset == 1.0f){
                    extraLineWidth =0;
                }
                // The base width is sampled once, on the first call, before the line is stretched.
                if(tabLineWidth == 0){
                    tabLineWidth = layoutParams.width;
                }
                layoutParams.width = (tabLineWidth + extraLineWidth);
                // titleFavorites.getX() serves as the stride between tabs, and the second term
                // centres the base width within one stride; with stride 200 and base width 60,
                // position 1 at offset 0.5 gives 300 + 70 = 370. Only the width grows by
                // extraLineWidth, so the stretch extends to the right of the centred start.
                layoutParams.leftMargin = (int)( (position+positionOffset) * binding.titleFavorites.getX()) + (int)((binding.titleFavorites.getX()-tabLineWidth)/2.0f);

                binding.tabLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {

                // Restyles every title on each selection so only the title at the new position
                // stays highlighted.
                for (int i = 0; i < titles.length; i++) {
                    if (position == i) {
                        titles[i].setTextColor(Color.RED); //设置选中颜色
                        titles[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//设置粗体
                    } else {
                        titles[i].setTextColor(Color.BLACK); //设置未选中颜色
                        titles[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(0);
    }

    private void initLivesView() {
        livesView = new RecyclerView(mContext);
        liveAdapter = new FloatingLiveMusicAdapter(mContext);
        liveLayoutManager = new GridLayoutManager(mContext, 5);
        // Items that are not titles take one span each, so up to five share a row between titles.
        liveLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = livesView.getAdapter().getItemViewType(position);
                // 类型 1 的条目占满整行
                return type == LiveMusicAdapterItem.TYPE_TITLE ? liveLayoutManager.getSpanCount() : 1;
            }
        });

        livesView.setLayoutManager(liveLayoutManager);

        livesView.setAdapter(liveAdapter);
    }

    private void initFavoriteView() {

        favoritesView = new RecyclerView(mContext);
        favoritesView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        favoritesView.setLayoutManager(mLayoutManager);
        favoriteAdapter = new FloatingListMusicAdapter(mContext);
        favoritesView.setAdapter(favoriteAdapter);

    }

    private void initRecordsView() {

        recordsView = new RecyclerView(mContext);
        recordsView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recordsView.setLayoutManager(mLayoutManager);
        recordAdapter = new ChangedVoicesAdapter(mContext,true);
        recordsView.setAdapter(recordAdapter);
    }

    private void initLocalsView() {

        localsView = new RecyclerView(mContext);
        localsView.setBackgroundColor(ResourcesUtils.getColor(R.color.transparent));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        localsView.setLayoutManager(mLayoutManager);
        localAdapter = new FloatingSelectedLocalMusicAdapter(mContext);
        localsView.setAdapter(localAdapter);
    }

    /**
     * Both fields serve the tab-line animation; tabLineWidth stays 0 until the first scroll
     * callback records the layout width.
     */
    private int extraLineWidth;
    private int tabLineWidth;


    private void loadLivesData() {

        // Shows the cached JSON at once when it exists; the request below is still sent every time
        // so the cache gets refreshed.
        if (FileUtil.isLiveMusicsExist()){
             ResponseParser.parseLiveResponse(FileUtil.getLiveMusicsJson(), new LiveMusicsParseListener() {
                 @Override
                 public void getMusics(HashMap<String, ArrayList<Music>> maps, ArrayList<LiveMusicAdapterItem> netDatas, ArrayList<LiveMusicAdapterItem> markDatas) {
                     liveAdapter.setAlbumsMap(maps);
                     liveAdapter.setDatas(netDatas, markDatas);
                 }
             });

             Log.i(TAG, "--------本地有,所以我在本地加载了-----------");
        }

        MetaRequest request = new MetaRequest();
        request.setId(8L);
        request.setType("5");

        ClientHttpManager.getInstance().getMeta(request, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }
            @Override
            public void onResponse(String response) {
                // The response is written to the cache first and then parsed back from the file,
                // so the grid shows what was cached.
                FileUtil.cacheLiveMusicsJson(response);
                ResponseParser.parseLiveResponse(FileUtil.getLiveMusicsJson(), new LiveMusicsParseListener() {
                    @Override
                    public void getMusics(HashMap<String, ArrayList<Music>> maps, ArrayList<LiveMusicAdapterItem> netDatas, ArrayList<LiveMusicAdapterItem> markDatas) {
                        liveAdapter.setAlbumsMap(maps);
                        liveAdapter.setDatas(netDatas, markDatas);
                    }
                });
            }
        });

    }

    private void loadFavoritesData() {

        // A null parse yields null favorites instead of calling the DAO.
        Album cachedFavorites = ResponseParser.parseMusicsFavorite(FileUtil.getFavoriteMusicsJson());
        favoriteMusics = cachedFavorites == null ? null : FavoriteDao.getInstance(getContext()).reNewMusics(cachedFavorites.getAuxiliaries());

        // The network path runs only when the cache yields no favorites; otherwise the cached list
        // is shown and no request is made.
        if (favoriteMusics == null || favoriteMusics.size() == 0){

              ClientHttpManager.getInstance().getFavorites(MyPreferenceManager.getInstance().getUID(), new HttpResultCallback<String>() {
                  @Override
                  public void onError(Request request, Exception e) {

                  }
                  @Override
                  public void onResponse(String response) {

                      Log.i(TAG, "-----getFavorites---response----------"+response);

                      if (response != null) {
                          ArrayList<Meta> creates = ResponseParser.parseFavoriteResonpse(response).getCreate();
                          if (creates != null) {
                              // Only the first created entry is used, and only if its code equals
                              // the current UID; otherwise the favorites page is left as it was.
                              if (creates.size() > 0 && MyPreferenceManager.getInstance().getUID().equals(creates.get(0).getCode())) {
                                  MetaRequest request = new MetaRequest();
                                  // That entry's id is sent with type "1", and the reply is parsed
                                  // as an album.
                                  request.setId(creates.get(0).getId());
                                  request.setType("1");
                                  ClientHttpManager.getInstance().getMeta(request, new HttpResultCallback<String>() {
                                      @Override
                                      public void onError(Request request, Exception e) {

                                      }

                                      @Override
                                      public void onResponse(String response) {

                                          Log.i(TAG, "---response------个人收藏----" + response);
                                          Album album = ResponseParser.parseMusicsFavorite(response);
                                          favoriteAdapter.setDatas(LocalAlbumConst.CODE_FLOATING_FAVORITES, LocalAlbumConst.NAME_FLOATING_FAVORITES, album.getAuxiliaries());
                                          Log.i(TAG, "-----musics-----net----" + album.getAuxiliaries());

                                      }
                                  });

                              }
                          }
                      }

                  }
              });
            }else {
                favoriteAdapter.setDatas(LocalAlbumConst.CODE_FLOATING_FAVORITES, LocalAlbumConst.NAME_FLOATING_FAVORITES, favoriteMusics);
                Log.i(TAG, "-----musics-----local----" + favoriteMusics);
            }

    }

    private void loadRecordsData() {
        // Records come straight from VoiceDao on every refresh, with no network step.
        recordAdapter.setDatas(LocalAlbumConst.CODE_FLOATING_RECORDS,VoiceDao.getInstance(mContext).getVoices());
    }

    private void loadLocalsData() {
        // Locals likewise come only from LocalMusicDao, and the list is kept in LocalMusics.
        LocalMusics = LocalMusicDao.getInstance(mContext).getLocalMusics();
        localAdapter.setDatas(LocalAlbumConst.CODE_FLOATING_SELECTED_LOCAL,"App内本地趣音列表",LocalMusics);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            // Closes the content windows and brings back the floating icon.
            case R.id.btn_tab_floating_cancel:
                FloatWindowManager.getInstance().dismissContentWindows();
                //  显示悬浮图标
                FloatWindowManager.getInstance().showFloatingIconView();
                Log.i(TAG, "------------dismissContentWindows----");
                break;
            // Opens the app and removes the floating window, then clears the queue, stops any
            // playback and leaves the play list in setting mode, the counterpart of the single
            // mode set by refreshDatas.
            case R.id.btn_tab_floating_enter:

                //  进入应用界面
                FloatWindowManager.getInstance().enterApp();

                //  销毁悬浮窗口
                FloatWindowManager.getInstance().dismissWindow();
                //  停止播放
                PlayListManager.getInstance().clearQueue();
                if (CachedPlayManager.getInstance().isPlaying()){
                    CachedPlayManager.getInstance().stop();
                }
                PlayListManager.getInstance().switchToSettingMode();

                break;
            // Each title selects its page by its index in listViews; the check skips
            // setCurrentItem when that page is already showing.
            case R.id.title_lives:
                if (binding.viewPager.getCurrentItem() != 0) {
                    binding.viewPager.setCurrentItem(0);
                }
                break;
            case R.id.title_favorites:
                if (binding.viewPager.getCurrentItem() != 1) {
                    binding.viewPager.setCurrentItem(1);
                }
                break;
            case R.id.title_records:
                if (binding.viewPager.getCurrentItem() != 2) {
                    binding.viewPager.setCurrentItem(2);
                }
                break;
            case R.id.title_locals:
                if (binding.viewPager.getCurrentItem() != 3) {
                    binding.viewPager.setCurrentItem(3);
                }
                break;
            default:
                break;
        }
    }
}
