/*
 * Lists the audio files found on the device, marks those already saved, lets the user play them,
 * and saves the checked ones as the new selection. The scan runs on a background thread in
 * initData. checkStatus ticks each scanned file whose URL matches a stored one before the list
 * reaches the adapter on the UI thread. Tapping a row plays the whole scanned list from that row
 * through the shared panel; the confirm button replaces the stored selection with the adapter's
 * checked files and closes the screen. Resume and pause register and clear the panel and play-list
 * listeners.
 */
package com.dalrera.quyin.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityLoadLocalMusicBinding;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.LocalMusicUtils;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.LocalMusicAdapter;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;
import java.util.List;

public class LoadLocalMusicActivity extends BaseActivity{

    private static final String TAG = LoadLocalMusicActivity.class.getSimpleName();
    private ActivityLoadLocalMusicBinding binding;
    private List<LocalMusic> list;
    private LocalMusicAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_load_local_music);
        // setupView must run first, because it creates the adapter that initData's background
        // thread later fills.
        setupView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
        initPlayPannelView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared panel holds this screen's list listener only while it is in front;
        // initPlayPannelView sets it again on resume.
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
        binding.includeTitle.titleName.setText("添加趣音");
        binding.includeTitle.btnPositive.setText("确定");
        binding.includeTitle.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.includeTitle.btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "--getSelectedMusicList----" + adapter.getSelectedMusicList().size());
                // The store is cleared first and then refilled from the selected list, so the
                // saved set is replaced rather than merged; with nothing checked it is left empty.
                LocalMusicDao.getInstance(LoadLocalMusicActivity.this).clearLocalMusics();
                Log.i(TAG, "--清空后----" + LocalMusicDao.getInstance(LoadLocalMusicActivity.this).getLocalMusics().size());
                for (LocalMusic localMusic : adapter.getSelectedMusicList()) {
                    LocalMusicDao.getInstance(LoadLocalMusicActivity.this).addLocalMusic(localMusic);
                }
                finish();
            }
        });
        binding.loading.setVisibility(View.VISIBLE);
        binding.mainListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A null item at the tapped row is skipped.
                if (adapter.getItem(position) != null) {
                    // The code "app_local_load" is what onPlaying and onPause compare against to
                    // decide whether to move the highlight.
                    MusicPlayPannel.getInstance().playListOne(LocalAlbumConst.CODE_APP_LOCA_LOAD,adapter.getItem(position).getTitle(),adapter.getMusicList(), position);
                    // The row is highlighted straight away instead of waiting for onPlaying.
                    adapter.onItemSelect(position);
                }
            }
        });
        adapter = new LocalMusicAdapter(this);
        binding.mainListview.setAdapter(adapter);
    }

    // 初始化数据
    private void initData(){
        // An empty list stands in until the thread assigns the scan result.
        list = new ArrayList<>();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Scanning and the database check run off the UI thread. Only the adapter update
                // and hiding the loader are posted back with runOnUiThread, since views may be
                // touched only there.
                list = LocalMusicUtils.getMusic(LoadLocalMusicActivity.this);
                list = checkStatus(list);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //更新UI
                        adapter.setDatas(list);
                        binding.loading.setVisibility(View.GONE);

                    }
                });
            }
        }).start();
    }

    /**
     * Marks the scanned items in place by comparing each one's URL with every stored music's URL,
     * and returns the same list. Example: with three scanned files and one stored entry whose URL
     * equals the second file's, only index 1 is checked. An item that matches several stored
     * entries is just set checked again.
     */
    private List<LocalMusic> checkStatus(List<LocalMusic> list) {
        ArrayList<LocalMusic> musics = LocalMusicDao.getInstance(this).getLocalMusics();
        Log.i(TAG, "------musics.size()-----" + musics.size());
        Log.i(TAG, "------localMusics.size()-----" + list.size());
        for (int i = 0; i < list.size(); i++) {
            for (LocalMusic music : musics) {
                if (list.get(i).getUrl().equals(music.getUrl())) {
                    list.get(i).setChecked(true);
                    Log.i(TAG, "------localMusics.get(i).getUrl()-----" + list.get(i).getUrl());
                }
            }
        }
        return list;
    }

    /**
     * Kept in a field so onDestroy can check whether PlayListManager still holds this exact
     * instance.
     */
    private PlayPositionListener mPlayPositionListener;

    private void initPlayPannelView(){
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(final int pos) {
                final String listMarkCode = PlayListManager.getInstance().getListCode();
                Log.i(TAG, "-----onPlaying--listMarkCode------" + listMarkCode);
                // Only while the playing list carries this screen's code is the play list's pos
                // handed to the adapter, after 50 ms, as the row index.
                if (listMarkCode != null && listMarkCode.equals(LocalAlbumConst.CODE_APP_LOCA_LOAD)) {
                    HandlerUtil.getInstance(LoadLocalMusicActivity.this).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "----onPlaying---code------" + PlayListManager.getInstance().getQueueCurrent().getCode());
                            adapter.onItemSelect(pos);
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
                // Registered again here, because another screen may have set its own listener
                // meanwhile.
                PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
                if (LocalAlbumConst.CODE_APP_LOCA_LOAD.equals(PlayListManager.getInstance().getListCode())) {
                    adapter.onItemSelect(PlayListManager.getInstance().getCurrentPos());
                }
                // An empty play list clears the highlight with -1, overriding any row chosen just
                // above.
                if (PlayListManager.getInstance().getCount() == 0) {
                    adapter.onItemSelect(-1);
                }
                MusicPlayPannel.getInstance().resume();
            }
        });
    }
}
