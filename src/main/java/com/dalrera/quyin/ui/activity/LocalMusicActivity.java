/*
 * Shows the saved local selection in a vertical list and keeps the shared play panel and the list
 * highlight in step with it. The list is read from LocalMusicDao on every resume and handed to the
 * adapter under the selected-local list code, so changes saved in LoadLocalMusicActivity, which
 * the add button opens, appear on return. The position listener and the panel lifecycle listener
 * compare PlayListManager's list code with that same code before moving the highlight by position.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityLocalMusicBinding;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.SelectedLocalMusicAdapter;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

public class LocalMusicActivity extends BaseActivity {

    private static final String TAG = LocalMusicActivity.class.getSimpleName();
    private ActivityLocalMusicBinding binding;
    private SelectedLocalMusicAdapter adapter;
    private ArrayList<LocalMusic> musics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_local_music);
        // Only the views are built here; loading data waits for onResume.
        setupView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
        // Loaded in onResume, not onCreate, so a selection saved in LoadLocalMusicActivity is
        // shown on return. The panel listeners are set again too: that screen replaced them.
        initData();
        initPlayPannelView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared panel holds this screen's list listener only while it is in front.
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

    private void setupView(){
        StatusBarUtil.setGrayTextTransparentStatusBarUponView(this, binding.includeTitle.toolBar);
        binding.includeTitle.titleName.setText("本地趣音");
        binding.includeTitle.btnPositive.setText("添加");
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeTitle.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker screen. This screen stays beneath it and reloads in onResume.
                IntentUtil.startActivity(LocalMusicActivity.this, LoadLocalMusicActivity.class);
            }
        });
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rcvMusics.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size, so it can
        // skip re-measuring itself.
        binding.rcvMusics.setHasFixedSize(true);
        adapter = new SelectedLocalMusicAdapter(this);
        binding.rcvMusics.setAdapter(adapter);
    }

    // 初始化数据
    private void initData() {
        // The read runs on the UI thread, so the loading view is shown and hidden within this one
        // call.
        binding.loading.setVisibility(View.VISIBLE);
        musics = LocalMusicDao.getInstance(LocalMusicActivity.this).getLocalMusics();
        Log.i(TAG,"-------musics.size()----" + musics.size());
        // The list code given here is the one onPlaying and onPause test, so the highlight moves
        // only while the play list carries this code.
        adapter.setDatas(LocalAlbumConst.CODE_APP_SELECTED_LOCAL,"悬浮窗本地趣音列表",musics);
        binding.loading.setVisibility(View.GONE);
    }

    /**
     * Kept in a field so onDestroy can compare it with the listener PlayListManager holds.
     */
    private PlayPositionListener mPlayPositionListener;

    private void initPlayPannelView(){
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(final int pos) {
                final String listMarkCode = PlayListManager.getInstance().getListCode();
                Log.i(TAG, "-----onPlaying--listMarkCode------" + listMarkCode);
                // After 50 ms, the play list's pos is used directly as the adapter row.
                if (listMarkCode != null && listMarkCode.equals(LocalAlbumConst.CODE_APP_SELECTED_LOCAL)) {
                    HandlerUtil.getInstance(LocalMusicActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.onItemSelect(pos);
                            Log.i(TAG, "----onPlaying---code------" + PlayListManager.getInstance().getQueueCurrent().getCode());
                        }
                    }, 50);
                }
            }
        };

        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);

        MusicPlayPannel.getInstance().setListFragmentLifeListener(new FragmentLifeListener() {
            @Override
            public void onResume() {
                MusicPlayPannel.getInstance().pause();
            }

            @Override
            public void onPause() {
                // Registered again on pause, because another screen may have replaced it
                // meanwhile.
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
                Log.i(TAG, PlayListManager.getInstance().getCurrentPos() + "----onPause---getListCode------" + PlayListManager.getInstance().getListCode());
                if (LocalAlbumConst.CODE_APP_SELECTED_LOCAL.equals(PlayListManager.getInstance().getListCode())) {
                    adapter.onItemSelect(PlayListManager.getInstance().getCurrentPos());
                }

                // An empty play list clears the highlight with -1, after any row chosen above.
                if (PlayListManager.getInstance().getCount() == 0) {
                    adapter.onItemSelect(-1);
                }
                MusicPlayPannel.getInstance().resume();
            }
        });
    }
}
