/*
 * Shows two ViewPager pages of sound items, "all" and "favorite". Each page is a five-column
 * RecyclerView with its own MusicsAdapter, and a tab line under the titles follows the swipe.
 * currentItem records the selected page and routes updateFavorites, clearAllItemFocus and
 * refreshView to the matching adapter. refreshView marks the item whose audio URL equals a given
 * name as selected. parseNetData builds an EPGMeta from a category response, then fetches the
 * details of one auxiliary entry before handing everything to the "all" adapter. The root view is
 * inflated once, kept across onCreateView calls and detached from its parent in onDestroy.
 */
package com.dalrera.quyin.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.EPGMeta;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.model.bean.SoundGroup;
import com.dalrera.quyin.model.config.ReportConst;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Album;
import com.dalrera.quyin.network.bean.Category;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.ui.adapter.MusicsAdapter;
import com.dalrera.quyin.ui.adapter.MyTitlePageAdapter;
import com.dalrera.quyin.ui.listener.OnSoundClickListener;

import java.util.ArrayList;

public class MusicsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MusicsFragment";
    private View rootView;
    private TextView txtAll;
    private TextView txtFavorite;
    private TextView[] titles;
    private RecyclerView allRecyclerView, favoriteRecyclerView;
    private MusicsAdapter allAdapter, favoriteAdapter;
    private GridLayoutManager allGrid, favoriteGrid;
    private ArrayList listViews;
    private ViewPager mViewPager;
    private ImageView mTabLine;
    /**
     * 0 is the "all" page and 1 the "favorite" page. onPageSelected updates it, and it starts at
     * 0, matching the ViewPager's first page.
     */
    private int currentItem;
    private OnSoundClickListener refreshSoundListener;

    /**
     * Shared between parseNetData and its request callback, which fills in the group's sound items
     * later.
     */
    SoundGroup group = null;
    EPGMeta datas = new EPGMeta();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when rootView is null means a repeated onCreateView returns the same view
        // tree and keeps its adapters and state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_musics, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupView creates the adapters and pager, so it must run before anything that fills
        // them.
        setupView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the "all" list on every resume so the item states shown are current.
        refreshSoundStatus();
        // Begin is reported here and the matching end in onPause, so each visible period is
        // tracked as one pair.
        TencentReportManager.getInstance(getActivity()).trackSoundsFragment(ReportConst.STATUS_BEGIN);
    }

    @Override
    public void onPause() {
        super.onPause();
        TencentReportManager.getInstance(getActivity()).trackSoundsFragment(ReportConst.STATUS_END);
    }

    private void setupView() {
        mTabLine = (ImageView) rootView.findViewById(R.id.iv_fragment_musics_line);
        txtAll = (TextView) rootView.findViewById(R.id.txt_fragment_musics_title_all);
        txtFavorite = (TextView) rootView.findViewById(R.id.txt_fragment_musics_title_favorite);
        titles = new TextView[]{txtAll, txtFavorite};

        txtAll.setOnClickListener(this);
        txtFavorite.setOnClickListener(this);

        // The pages are RecyclerViews created in code, not inflated, and initViewPager hands them
        // to the pager as pages.
        allRecyclerView = new RecyclerView(getActivity());
        favoriteRecyclerView = new RecyclerView(getActivity());

        allAdapter = new MusicsAdapter(getActivity());
        favoriteAdapter = new MusicsAdapter(getActivity());

        allGrid = new GridLayoutManager(getActivity(), 5);
        favoriteGrid = new GridLayoutManager(getActivity(), 5);

        // Only the "all" grid has a span lookup: view type 1 takes all five columns and other
        // types take one. For example, a type-1 row followed by seven items gives one full row,
        // then a row of five and a row of two. The favorite grid puts every item in a single
        // column.
        allGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = allRecyclerView.getAdapter().getItemViewType(position);
                if (type == 1) {
                    return allGrid.getSpanCount();
                } else {
                    return 1;
                }
            }
        });

        allRecyclerView.setLayoutManager(allGrid);
        favoriteRecyclerView.setLayoutManager(favoriteGrid);
        allRecyclerView.setAdapter(allAdapter);
        favoriteRecyclerView.setAdapter(favoriteAdapter);

        // Favorites are loaded once here. Later reloads come from updateFavorites, and only while
        // the favorite page is current.
        favoriteAdapter.updatesFavorites();

        initViewPager();
    }

    private void parseNetData(String response) {
        MsgResponse<Category> mResponser = new MsgResponse<Category>();
        // Success is checked before parsing. A failed response goes to doJsonResponseError instead
        // of being parsed.
        if (mResponser.isSuccessResponse(response)) {
            mResponser = mResponser.fromJson(response, Category.class);
            datas.setId(mResponser.getResult().getId());
            datas.setCode(mResponser.getResult().getCode());
            datas.setName(mResponser.getResult().getName());
            datas.setImageUrl(mResponser.getResult().getImageUrl());

            ArrayList<Meta> albums = mResponser.getResult().getAuxiliaryLists();
            final ArrayList<SoundGroup> soundGroups = new ArrayList<SoundGroup>();
            // Only the auxiliary entry at index 6 is used, so the list must hold at least seven
            // entries; a shorter list throws IndexOutOfBoundsException.
            Meta meta = albums.get(6);
            group = new SoundGroup();
            group.setId(meta.getId());
            group.setCode(meta.getCode());
            group.setName(meta.getName());
            group.setImageUrl(meta.getImageUrl());
            // The child request repeats the chosen entry's id and code, plus its type turned into
            // a string.
            MetaRequest childReq = new MetaRequest();
            childReq.setId(meta.getId());
            childReq.setCode(meta.getCode());
            childReq.setType("" + meta.getType());
            // The group is added to the list before the child request, but the adapter only
            // receives the list inside the success callback, after the group's sound items are
            // set.
            soundGroups.add(group);

            ClientHttpManager.getInstance().getMeta(childReq, new HttpResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                }

                @Override
                public void onResponse(String response) {
                    MsgResponse<Album> childResponser = new MsgResponse<Album>();
                    if (childResponser.isSuccessResponse(response)) {
                        childResponser = childResponser.fromJson(response, Album.class);
                        group.setSoundItems(childResponser.getResult().getAuxiliaries());

                        // Neither the EPGMeta nor the adapter changes if the child request fails
                        // or returns an unsuccessful response.
                        datas.setMeta(soundGroups);
                        allAdapter.setDatas(datas);
                    }
                }
            });
        } else {
            mResponser.doJsonResponseError(getActivity());
        }
    }

    private void initData() {
        String localJsonPath = FileUtil.getFileDir() + "epg.json";
        if (FileUtil.isFileExist(localJsonPath)) {
        }
    }


    private void initViewPager() {
        // The order of this list sets the page indices: 0 for "all" and 1 for "favorite".
        // currentItem, onClick and the title views rely on this order.
        listViews = new ArrayList();
        listViews.add(allRecyclerView);
        listViews.add(favoriteRecyclerView);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_fragment_musics);
        mViewPager.setAdapter(new MyTitlePageAdapter(listViews));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.i(TAG, "------onPageScrolled---position---:  " + position);
                Log.i(TAG, "------onPageScrolled---positionOffset---:  " + positionOffset);
                Log.i(TAG, "------onPageScrolled---positionOffsetPixels---:  " + positionOffsetPixels);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTabLine.getLayoutParams();
                // The margin moves one tab-line width per page. With a 200 px line halfway from
                // page 0 to page 1, position 0 plus offset 0.5 gives 100 px, and settling on page
                // 1 gives 200 px.
                layoutParams.leftMargin = (int) ((position + positionOffset) * mTabLine.getWidth());
                mTabLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    public void updateFavorites() {
        // If another page is showing, the favorite list is not reloaded and keeps its previous
        // contents.
        if (currentItem == 1) {
            favoriteAdapter.updatesFavorites();
        }
    }

    private void refreshSoundStatus() {
        if (allAdapter != null) {
            allAdapter.notifyDataSetChanged();
        }
    }

    public void clearAllItemFocus() {
        // Values other than 0 and 1 match neither case and change nothing.
        switch (currentItem) {
            case 0:
                if (allAdapter != null) {
                    allAdapter.clearAllFocus();
                }
                break;
            case 1:
                if (favoriteAdapter != null) {
                    favoriteAdapter.clearAllFocus();
                }
                break;
        }
    }

    public void refreshView(String fileName) {
        final String s = fileName;
        // The work is posted to the UI thread because callers may run on other threads.
        // getActivity() is called directly, so the fragment must be attached when this runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------fileName------" + s);
                // A null name clears the focus on the current page instead of selecting an item.
                if (s == null) {
                    clearAllItemFocus();
                } else {
                    switch (currentItem) {
                        case 0:
                            refreshAdapter(allAdapter, s);
                            break;
                        case 1:
                            refreshAdapter(favoriteAdapter, s);
                            break;
                    }
                }
            }
        });
    }

    private void refreshAdapter(MusicsAdapter adapter, String name) {
        // Each item's audio URL is compared with the name: matching items are selected and all
        // others deselected. For example, a name equal to item 3's URL leaves only item 3
        // selected, unless other items share that URL. Every element is cast to SoundAdapterItem,
        // so the adapter must hold only that type.
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            Log.i(TAG, "-----name-------" + ((SoundAdapterItem) adapter.getDatas().get(i)).getAudioUrl());
            if (name.equals(((SoundAdapterItem) adapter.getDatas().get(i)).getAudioUrl())) {
                ((SoundAdapterItem) adapter.getDatas().get(i)).setSelected(true);
            } else {
                ((SoundAdapterItem) adapter.getDatas().get(i)).setSelected(false);
            }
        }
        // A single notify after the loop redraws all the selection changes at once.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_fragment_musics_title_all:
                // Tapping the title of the page already shown does nothing. Otherwise
                // setCurrentItem triggers onPageSelected, which updates currentItem.
                if (currentItem != 0) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.txt_fragment_musics_title_favorite:
                if (currentItem != 1) {
                    mViewPager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The kept rootView is removed from its parent so it does not stay attached to the old
        // container.
        if (rootView != null) {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }
    }
}
