/*
 * Shows the home screen: a header view with a recommendation banner sits above a three-column grid
 * of album categories, and both are filled from EPG JSON. onActivityCreated builds the views
 * first, then loadData renders the cached JSON if a cache exists and requests fresh JSON.
 * parseEpgData sends the recommends to the header and the categories to the adapter. Banner taps
 * branch on the item type: 4 fetches a backer and opens a web page, 0 fetches one track and plays
 * it, and 1 opens the album detail screen. Pull-to-refresh reloads both the EPG and the header.
 */
package com.dalrera.quyin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.FragmentHomeBinding;
import com.dalrera.quyin.model.bean.AlbumCategoryAdapterItem;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.TitlePopWindowMangaer;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.network.bean.Backer;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.network.bean.RecCategory;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.ResponseParser;
import com.dalrera.quyin.network.impl.BackerParseListener;
import com.dalrera.quyin.network.impl.EpgParseListener;
import com.dalrera.quyin.network.impl.MusicParseListener;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;
import com.dalrera.quyin.ui.activity.MainActivity;
import com.dalrera.quyin.ui.activity.WebviewActivity;
import com.dalrera.quyin.ui.adapter.AlbumCategoryAdapter;
import com.dalrera.quyin.ui.view.widget.HomeHeaderView;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;
import com.dalrera.quyin.ui.view.widget.RecommendBanner;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeFragment extends Fragment {
    private static final String TAG = "HomeFragment";
    /**
     * Set in onCreateView, so setupView and every later use of it depend on onCreateView having
     * run first, which onActivityCreated ensures.
     */
    private FragmentHomeBinding binding;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private AlbumCategoryAdapter albumAdapter;
    private GridLayoutManager albumGrid;
    private HomeHeaderView homeHeaderView;
    private GridLayoutManager menuGrid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupView must come before loadData, because parseEpgData writes into homeHeaderView and
        // albumAdapter, which only exist after setupView.
        setupView();
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void setupView() {
        homeHeaderView = new HomeHeaderView(getActivity());
        albumAdapter = new AlbumCategoryAdapter(getActivity());

        // The wrapper adds header and refresh-header positions in front of albumAdapter's items,
        // so the positions the span lookup sees include those extra rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(albumAdapter);
        mLRecyclerViewAdapter.addHeaderView(homeHeaderView);
        binding.albumListView.setAdapter(mLRecyclerViewAdapter);
        binding.albumListView.setHasFixedSize(true);
        binding.albumListView.setNestedScrollingEnabled(false);
        albumGrid = new GridLayoutManager(getActivity(), 3);
        // Title rows, the header view and the refresh header fill all three columns, and every
        // other item takes one column. For example, a title followed by five albums lays out as
        // one full-width row, then a row of three and a row of two.
        albumGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mLRecyclerViewAdapter.getItemViewType(position);
                if (type == AlbumCategoryAdapterItem.TYPE_TITLE || mLRecyclerViewAdapter.isHeader(position) || mLRecyclerViewAdapter.isRefreshHeader(position)) {
                    return albumGrid.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        albumGrid.setSmoothScrollbarEnabled(true);
        albumGrid.setAutoMeasureEnabled(true);
        binding.albumListView.setLayoutManager(albumGrid);

        // Passing true makes loadEpg always re-render the response and end the refresh animation.
        // The header reloads its own data separately.
        binding.albumListView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadEpg(true);
                homeHeaderView.refreshData();
            }
        });
        binding.include.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TitlePopWindowMangaer.getInstance().showPopWindow(getActivity(), binding.include.addButton);
            }
        });
        //调整标题栏的上边距，避免与状态栏重合
        StatusBarUtil.setMarginTop(getActivity(), binding.include.homeTitleBar);
    }

    private void loadData() {
        // Rendering the cache first fills the screen before the request returns. loadEpg(false)
        // then decides whether the network copy replaces what is shown.
        if (FileUtil.isHomeEpgExist()) { //获取本地的epg数据
            parseEpgData(FileUtil.getHomeEpgJson());
            Log.i(TAG, "--------本地有,所以我在本地加载了-----------");
        }
        loadEpg(false);
    }

    /**
     * ResponseParser calls back getRecommends and getRecCategories. Because this runs for both
     * cached and network JSON, the banner data and its click listener are replaced on each call.
     */
    private void parseEpgData(final String response) {
        ResponseParser.parseEpgResponse(response, new EpgParseListener() {
            @Override
            public void getRecommends(final ArrayList<Meta> recommends) {
                Log.i(TAG, "-epg-recommends---" + recommends);
                //首页头部轮播图点击事件
                homeHeaderView.setRecommendDatas(recommends);
                homeHeaderView.OnRecommenderItemClickListener(new RecommendBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Every tap is reported before the type is checked, including taps whose
                        // type matches no branch.
                        TencentReportManager.getInstance(getActivity()).reportHomeRecomend(recommends.get(position));
                        // The type is compared as text through String.valueOf, so a numeric type 4
                        // becomes "4" and takes this branch.
                        if ("4".equals(String.valueOf(recommends.get(position).getType()))) { //跳转网页
                            // onError is empty, so a failed backer request leaves the tap with no
                            // visible effect.
                            ClientHttpManager.getInstance().getBacker(recommends.get(position), new HttpResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                    ResponseParser.parseBackerResponse(response, new BackerParseListener() {
                                        @Override
                                        public void getBacker(Backer backer) {
                                            // The web screen receives the backer's hyperlink and
                                            // name under the keys webview_url and webview_name.
                                            HashMap<String, String> maps = new HashMap<>();
                                            maps.put("webview_url", backer.getHyperlink());
                                            maps.put("webview_name", backer.getName());
                                            Log.i(TAG, "-----webview_url--------" + backer.getHyperlink());
                                            Log.i(TAG, "-----webview_name--------" + backer.getName());
                                            // A home screen left meanwhile opens no page.
                                            if (getActivity() != null) {
                                                IntentUtil.startActivityWithData(getActivity(), WebviewActivity.class, maps);
                                            }
                                        }
                                    });
                                }
                            });

                        } else if ("0".equals(String.valueOf(recommends.get(position).getType()))) { //播放单音
                            // As with the backer request, a failed music request is silently
                            // dropped.
                            ClientHttpManager.getInstance().getMusic(recommends.get(position), new HttpResultCallback<String>() {
                                @Override
                                public void onError(Request request, Exception e) {
                                }

                                @Override
                                public void onResponse(String response) {
                                    ResponseParser.parseMusicResponse(response, new MusicParseListener() {
                                        @Override
                                        public void getMusic(Music music) {
                                            ArrayList<Music> musics = new ArrayList<>();
                                            musics.add(music);
                                            // The single track is wrapped in a one-item list and
                                            // played from index 0 under the list key
                                            // "recommend_home_music".
                                            MusicPlayPannel.getInstance().playListOne(
                                                    "recommend_home_music",
                                                    "首页推荐单曲",
                                                    musics, 0);
                                            // A home screen left meanwhile has no panel to show.
                                            if (getActivity() != null) {
                                                ((MainActivity) getActivity()).showMusicPannel();
                                            }
                                        }
                                    });
                                }
                            });
                        } else { //专辑
                            // Only type 1 opens album detail. Any type other than 4, 0 or 1 does
                            // nothing beyond the report.
                            if ("1".equals(String.valueOf(recommends.get(position).getType()))) {
                                HashMap<String, String> maps = new HashMap<>();
                                maps.put("album_id", String.valueOf(recommends.get(position).getId()));
                                IntentUtil.startActivityWithData(getActivity(), AlbumDetailActivity.class, maps);
                            }
                        }
                    }
                });
            }

            @Override
            public void getRecCategories(final ArrayList<RecCategory> recCategories) {

                Log.i(TAG, "-epg-recCategories---" + recCategories);
                // The category list is not set inline: it is posted through HandlerUtil's handler
                // and applied 30 ms later.
                HandlerUtil.getInstance(getActivity()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        albumAdapter.setDatas(recCategories);
                    }
                }, 30);
            }
        });
    }

    /**
     * 加载首页的数据
     *
     * @param refresh 表示是否来自于下拉刷新
     */
    private void loadEpg(final boolean refresh) {
        // Both callbacks touch binding, so they assume the fragment's view still exists when the
        // response arrives.
        ClientHttpManager.getInstance().getEgp(new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Errors are logged and reported, and a pull-to-refresh ends. Whatever was rendered
                // from the cache stays on screen.
                Log.i(TAG, "接口请求失败：--" + e.toString());
                TencentReportManager.getInstance(getActivity()).reportError(e.toString());
                // Only a pull-to-refresh has a running animation to stop; the startup request has
                // nothing to end.
                if (refresh) {
                    binding.albumListView.refreshComplete(0);
                }
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "----response-getEgp----" + response);
                // A refresh always re-renders the new JSON, whatever the cache state.
                if (refresh) {
                    parseEpgData(response);
                    binding.albumListView.refreshComplete(0);
                } else { //表示用户一打开app的时候，需要判断本地是否存在首页的epg.json，更新/加载数据
                    // On startup with a cache, the cache is already on screen, so the network JSON
                    // is rendered only when the stored CDN timestamp counts as out of date.
                    // Otherwise the new JSON is only saved and shows on the next start. Without a
                    // cache, nothing has been rendered yet, so the response is parsed directly.
                    if (FileUtil.isHomeEpgExist()) {
                        if (DateUtil.isOutOfDate(MyPreferenceManager.getInstance().getCdnTimeStamp())) {
                            parseEpgData(response);
                        }
                    } else {
                        parseEpgData(response);
                    }
                }
                // Every successful response is cached, including ones that were not rendered, so
                // the next loadData shows the latest JSON.
                FileUtil.cacheHomeEpgJson(response);
            }
        });
    }
}
