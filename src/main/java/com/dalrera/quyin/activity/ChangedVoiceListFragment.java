/*
 * Shows the locally stored changed voices in a vertical list and lets the user play or delete
 * them. VoiceDao supplies the rows, and refreshData pushes them into ChangedVoicesAdapter. A tap
 * writes the row's name into the shared PlayingConst.playingBean and starts playback through
 * HomeUtil. A long press remembers the position and opens a confirm dialog, whose OK deletes that
 * row and reloads the list. setupView must run before refreshData or clearAllItemFocus, because
 * both use the mAdapter it creates.
 */
package com.dalrera.quyin.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.dalrera.quyin.Const.PlayingConst;
import com.dalrera.quyin.Const.ReportConst;
import com.dalrera.quyin.R;
import com.dalrera.quyin.adpter.ChangedVoicesAdapter;
import com.dalrera.quyin.db.VoiceDao;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;
import com.dalrera.quyin.model.utils.HomeUtil;
import com.dalrera.quyin.ui.view.widget.ConfirmDialog;

import java.util.ArrayList;
import java.util.Properties;

/**
 * 从本地加载的变声列表
 */
public class ChangedVoiceListFragment extends Fragment {
    /**
     * Inflated only on the first onCreateView and returned unchanged afterwards; onDestroy removes
     * it from its parent view.
     */
    private View rootView;
    private RecyclerView mRecyclerView;
    private GridLayoutManager mGridLayoutManager;
    private ChangedVoicesAdapter mAdapter;
    private Properties reportProp;
    private ImageButton btnAddPopwindow;


    /**
     * -1 means no row has been long-pressed yet, and the dialog's delete handler then does
     * nothing.
     */
    private int selectPos = -1;

    private ConfirmDialog mConfirmDialog;


    private static final String TAG = "HomeActivity";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_voice_list, container, false);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Log.i(TAG, "--onActivityCreated----");
        super.onActivityCreated(savedInstanceState);
        // setupView runs first so that mAdapter exists before refreshData uses it. getView() is
        // available here because onCreateView has already returned rootView.
        setupView();
        refreshData();
    }


    /**
     * Page timing spans onResume to onPause, so each visible period is reported as one begin/end
     * pair.
     */
    @Override
    public void onResume() {
        super.onResume();
        //页面计时开始
        TencentReportManager.getInstance(getActivity()).trackVoiceListFragment(ReportConst.STATUS_BEGIN);
    }

    @Override
    public void onPause() {
        super.onPause();
        //页面计时结束
        TencentReportManager.getInstance(getActivity()).trackVoiceListFragment(ReportConst.STATUS_END);

    }

    private void setupView() {
        mRecyclerView = (RecyclerView) getView().findViewById(R.id.rcv_voice_list);
        btnAddPopwindow = (ImageButton) getView().findViewById(R.id.btn_list_add_popwindow);
        // The cast requires the fragment to be hosted by MainActivity, which owns the popup; any
        // other host would throw ClassCastException on click.
        btnAddPopwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showPopWindow(btnAddPopwindow);
            }
        });

        String tip = "您确定要删除该文件吗？";
        mConfirmDialog = new ConfirmDialog(getActivity(), tip);
        mConfirmDialog.setOnPositiveClickListener(new OnPositiveClickListener() {
            @Override
            public void onClick() {
                if (selectPos > -1) {
                    // Deletes by the item's database id, then reloads the whole list from VoiceDao
                    // instead of removing a single adapter row.
                    VoiceDao.getInstance(getActivity()).deleteVoice(mAdapter.getItem(selectPos).getId());
                    refreshData();
                }

            }
        });


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter = new ChangedVoicesAdapter(getActivity());
        mAdapter.setOnItemLongClickListener(new ChangedVoicesAdapter.RecyclerViewOnItemLongClickListener() {
            @Override
            public boolean onItemLongClickListener(View view, int position) {
                selectPos = position;
                if (mConfirmDialog != null) mConfirmDialog.show();
                return false;
            }
        });
        mAdapter.setRecyclerViewOnItemClickListener(new ChangedVoicesAdapter.RecyclerViewOnItemClickListener() {

            @Override
            public void onItemClickListener(View view, int position) {

                // Updates the process-wide playing item before playback starts: the name comes
                // from the tapped row and the code is cleared to null.
                PlayingConst.playingBean.setName(mAdapter.getDatas().get(position).getName());
                PlayingConst.playingBean.setCode(null);

                TencentReportManager.getInstance(getActivity()).reportEventChangedVoicePlay(mAdapter.getDatas().get(position));

                // Starts the row's url as a stored file (TYPE_FILE_CHANGES) with ACTION_START,
                // passing the row's image along.
                HomeUtil.playMedia(getActivity(), mAdapter.getDatas().get(position).getImage(), mAdapter.getDatas().get(position).getUrl(), PlayingConst.ACTION_START, PlayingConst.TYPE_FILE_CHANGES);

            }
        });
        mRecyclerView.setAdapter(mAdapter);

    }

    /**
     * Re-queries VoiceDao and replaces the adapter's entire list. It is public so callers outside
     * the fragment can reload it, but mAdapter is null until setupView has run.
     */
    public void refreshData() {
        mAdapter.setDatas(getDatas());
    }

    private ArrayList<ChangedVoice> getDatas() {
        return VoiceDao.getInstance(getActivity()).getVoices();
    }

    /**
     * Delegates to the adapter and, like refreshData, needs setupView to have created mAdapter.
     */
    public void clearAllItemFocus() {
        mAdapter.clearAllFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the cached rootView from its container, so the view is not still attached to an
        // old parent if it is shown again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
    }
}
