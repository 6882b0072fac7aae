/*
 * Shows the app's sounds in two swipeable grid pages, "all" and "favorite", with a title row whose
 * underline slides between the two titles. setupView builds both RecyclerViews and their adapters
 * and then hands them, in that order, to a ViewPager. The currentItem field, which tracks the
 * visible page, picks which adapter the public refresh and clear calls act on. refreshView can be
 * called from any thread because it posts its work to the UI thread. Resume and pause report begin
 * and end events to TencentReportManager.
 */
package com.dalrera.quyin.activity;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrera.quyin.Const.ReportConst;
import com.dalrera.quyin.R;
import com.dalrera.quyin.adpter.MusicsAdapter;
import com.dalrera.quyin.ui.adapter.MyTitlePageAdapter;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.listener.OnSoundClickListener;

import java.util.ArrayList;

public class MusicsFragment extends Fragment implements View.OnClickListener {
    private static final String TAG = "MusicsFragment";

    /**
     * Inflated once and cached across view recreations; onDestroy detaches it from its parent so
     * it can be added again.
     */
    private View rootView;
    private ImageView mTabLine;
    private TextView txtAll, txtFavorite;
    private ImageButton btnAddPopwindow;
    private ViewPager mViewPager;
    /**
     * Indexed by page position, so it must stay in the same order as the pages in listViews (0 =
     * all, 1 = favorite).
     */
    private TextView[] titles;

    private RecyclerView allRecyclerView;
    private MusicsAdapter allAdapter;
    private GridLayoutManager allGrid;
    private RecyclerView favoriteRecyclerView;
    private MusicsAdapter favoriteAdapter;
    private GridLayoutManager favoriteGrid;

    private ArrayList listViews;
    private OnSoundClickListener refreshSoundListener;

    /**
     * Index of the visible page: 0 for all sounds, 1 for favorites.
     */
    private int currentItem;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A cached rootView is returned as is, which keeps the built pager and adapters from the
        // first inflation.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_musics, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here rather than in onCreateView because setupView reads views from rootView and
        // needs the host activity for the RecyclerViews and adapters.
        setupView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the all-sounds grid so item state changed while the fragment was hidden shows on
        // return.
        refreshSoundStatus();
        TencentReportManager.getInstance(getActivity()).trackSoundsFragment(ReportConst.STATUS_BEGIN);
    }

    @Override
    public void onPause() {
        super.onPause();
        TencentReportManager.getInstance(getActivity()).trackSoundsFragment(ReportConst.STATUS_END);
    }

    private void setupView() {
        btnAddPopwindow = (ImageButton) rootView.findViewById(R.id.btn_musics_add_popwindow);

        mTabLine = (ImageView) rootView.findViewById(R.id.iv_fragment_musics_line);
        txtAll = (TextView) rootView.findViewById(R.id.txt_fragment_musics_title_all);
        txtFavorite = (TextView) rootView.findViewById(R.id.txt_fragment_musics_title_favorite);

        titles = new TextView[]{txtAll, txtFavorite};

        btnAddPopwindow.setOnClickListener(this);
        txtAll.setOnClickListener(this);
        txtFavorite.setOnClickListener(this);

        allRecyclerView = new RecyclerView(getActivity());
        favoriteRecyclerView = new RecyclerView(getActivity());
        allAdapter = new MusicsAdapter(getActivity());
        favoriteAdapter = new MusicsAdapter(getActivity());
        // Both grids are five columns wide, so a normal item takes one fifth of a row.
        allGrid = new GridLayoutManager(getActivity(), 5);
        favoriteGrid = new GridLayoutManager(getActivity(), 5);
        allGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int Type = allRecyclerView.getAdapter().getItemViewType(position);
                // view type 1 spans the whole row
                if (Type == 1)
                    return allGrid.getSpanCount();
                else
                    return 1;
            }
        });

        allRecyclerView.setLayoutManager(allGrid);
        favoriteRecyclerView.setLayoutManager(favoriteGrid);
        allRecyclerView.setAdapter(allAdapter);
        favoriteRecyclerView.setAdapter(favoriteAdapter);

        // The all page is filled from the application's local metadata, while the favorite page
        // loads its own data through its adapter.
        allAdapter.setDatas(QuyinApplication.getInstance().getLocalMeta());
        favoriteAdapter.updatesFavorites();

        initViewPager();
    }

    private void initViewPager() {
        listViews = new ArrayList();
        // Insertion order sets page order: all is page 0 and favorite is page 1, matching titles
        // and currentItem.
        listViews.add(allRecyclerView);
        listViews.add(favoriteRecyclerView);
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager_fragment_musics);
        mViewPager.setAdapter(new MyTitlePageAdapter(listViews));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Offsets stay 0 unless the page really changes. For example, going from 0 to 1
                // moves the line from txtAll's x to txtFavorite's x.
                float fromX = 0f, toX = 0f;
                if (currentItem == 0) {
                    if (position == 1) {
                        fromX = txtAll.getX();
                        toX = txtFavorite.getX();
                    }
                } else {
                    if (position == 0) {
                        fromX = txtFavorite.getX();
                        toX = txtAll.getX();
                    }
                }

                Animation animation = new TranslateAnimation(fromX, toX, 0, 0);
                // Keeps the underline at the end position after the 300 ms slide, because a
                // TranslateAnimation alone would snap it back.
                animation.setFillAfter(true);
                animation.setDuration(300);
                Log.i(TAG, "-----fromX------" + fromX);
                Log.i(TAG, "-----toX------" + toX);
                mTabLine.startAnimation(animation);
                titles[position].setTextColor(Color.RED);
                // currentItem still holds the old page here, so this resets the previous title
                // before currentItem is updated on the next line.
                titles[currentItem].setTextColor(Color.BLACK);
                currentItem = position;
                // Called after currentItem is updated, so switching to page 1 reloads the
                // favorites.
                updateFavorites();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Reloads favorites only while the favorite page is visible; on page 0 it does nothing.
     */
    public void updateFavorites() {
        if (currentItem == 1) {
            favoriteAdapter.updatesFavorites();
        }
    }

    private void refreshSoundStatus() {
        if (allAdapter != null) {
            allAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears focus only on the visible page's adapter, and any currentItem other than 0 or 1 is
     * ignored.
     */
    public void clearAllItemFocus() {
        switch (currentItem) {
            case 0:
                if (allAdapter != null)
                    allAdapter.clearAllFocus();
                break;
            case 1:
                if (favoriteAdapter != null)
                    favoriteAdapter.clearAllFocus();
                break;
        }
    }

    /**
     * Posts to the UI thread so callers on other threads can use it. A null fileName clears focus
     * on the visible page, and any other value selects the matching sound on that page.
     */
    public void refreshView(final String fileName) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "--------fileName------" + fileName);
                if (fileName == null)
                    clearAllItemFocus();
                else
                    switch (currentItem) {
                        case 0:
                            refreshAdapter(allAdapter, fileName);
                            break;
                        case 1:
                            refreshAdapter(favoriteAdapter, fileName);
                            break;
                    }
            }
        });
    }

    /**
     * Selects every item whose audio URL equals name and deselects the rest, then redraws. name
     * must be non-null.
     */
    private void refreshAdapter(MusicsAdapter adapter, String name) {
        for (int i = 0; i < adapter.getDatas().size(); i++) {
            Log.i(TAG, "-----name-------" + adapter.getDatas().get(i).getAudioUrl());
            if (name.equals(adapter.getDatas().get(i).getAudioUrl())) {
                adapter.getDatas().get(i).setSelected(true);
            } else
                adapter.getDatas().get(i).setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_fragment_musics_title_all:
                // Changing the page fires onPageSelected, which slides the underline and recolors
                // the titles, so the click handler does neither itself.
                if (currentItem != 0)
                    mViewPager.setCurrentItem(0);
                break;
            case R.id.txt_fragment_musics_title_favorite:
                if (currentItem != 1)
                    mViewPager.setCurrentItem(1);
                break;
            case R.id.btn_musics_add_popwindow:
                ((MainActivity) getActivity()).showPopWindow(btnAddPopwindow);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            // A view can have only one parent, so the cached rootView is detached here so that a
            // later onCreateView can attach it again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }
}
