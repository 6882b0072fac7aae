/*
 * Provides one bottom playback bar for the whole app: getInstance creates it with the application
 * context, and each screen moves it into its own container through attachToParent. A
 * ProgressViewPlayController drives playback. Its start and resume callbacks refresh the title,
 * duration, favourite icon and button set, and its no-play callback removes the bar. The current
 * list code in PlayListManager picks which of the mark, favourite and list buttons appear and
 * switches the manager's mode. The host activity, set at attach time, supplies the fragment
 * manager for the play queue dialog and the context for FavoriteDao.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.LayoutPlayPannelBinding;
import com.dalrera.quyin.model.config.FragmentConst;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.dao.FavoriteDao;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.fragment.PlayQueueFragment;
import com.dalrera.quyin.ui.listener.OnProgressViewPlayListener;
import com.dalrera.quyin.ui.view.controller.ProgressViewPlayController;

import java.util.ArrayList;

/*
* 播放管理组件，全局使用，全局单例，每个页面只有一个该组件实体，复用
* */
public class MusicPlayPannel extends RelativeLayout {

    private static final String TAG = MusicPlayPannel.class.getSimpleName();

    /**
     * Only getInstance assigns this; panels inflated through the public constructors are separate
     * views.
     */
    private static MusicPlayPannel instance;

    private FragmentActivity mContext;
    private ProgressViewPlayController mPlayController;
    private LayoutPlayPannelBinding binding;
    private PlayQueueFragment playlistFragment;

    private RelativeLayout fatherLayout;

    private boolean isVisible;

    /**
     * Creates the panel on the first call and returns the same view afterwards; no locking is
     * done.
     */
    public static MusicPlayPannel getInstance() {
        if (instance == null) {
            instance = new MusicPlayPannel();
        }
        return instance;
    }

    private MusicPlayPannel() {
        this(QuyinApplication.getInstance(), null);
        // Runs after the full constructor chain, so setupView has already built the controller.
        isVisible = false;
    }

    public MusicPlayPannel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MusicPlayPannel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with the given context; for the singleton that is the application context, so
        // these views belong to no activity.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_play_pannel, this, true);
        setupView();
    }

    public void resume() {
        mPlayController.resume();
    }

    public void pause() {
        mPlayController.pause();
    }

    private void setupView() {
        // One queue fragment is built here and reused on every list click.
        playlistFragment = new PlayQueueFragment();
        binding.btnList.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Before the first attachToParent, mContext is null and the click does nothing.
                if (playlistFragment != null && mContext != null) {
                    playlistFragment.show(mContext.getSupportFragmentManager(), FragmentConst.TAG_PLAY_LIST);
                }
            }
        });

        binding.btnFavorite.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Music music = PlayListManager.getInstance().getQueueCurrent();
                if (music != null) {
                    // Favourites are keyed by the id as a string, the same form that
                    // setMusicPannelInfo and play check.
                    String id = "" + music.getId();
                    // Toggles the favourite: a favourited track is removed and gets the unselected
                    // icon; otherwise it is added and gets the selected icon.
                    if (FavoriteDao.getInstance(mContext).isMusicFavorited(id)) {
                        FavoriteDao.getInstance(mContext).deleteMusic(id);
                        binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_unselect);
                    } else {
                        FavoriteDao.getInstance(mContext).addMusic(id);
                        binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_selected);
                    }
                }
            }
        });

        // Swallows clicks so they don't reach views below the panel
        binding.fatherLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        mPlayController = new ProgressViewPlayController(binding.btnPlayControl, new OnProgressViewPlayListener() {

            @Override
            public void onPlayStart() {
                setMusicPannelInfo();
            }

            @Override
            public void onPlayComplete() {

            }

            @Override
            public void onResume() {
                setMusicPannelInfo();
            }

            @Override
            public void onNoPlay() {
                // With nothing to play, the bar is taken out of its container.
                dismiss();
            }
        });
    }

    private void setMusicPannelInfo() {
        // Reads the queue's current track twice, so it must be non-null whenever the controller
        // reports start or resume.
        binding.txtName.setText(PlayListManager.getInstance().getQueueCurrent().getName());
        binding.duration.setText(PlayListManager.getInstance().getDurationString());
        if (FavoriteDao.getInstance(mContext).isMusicFavorited("" + PlayListManager.getInstance().getQueueCurrent().getId())) {
            binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_selected);
        } else {
            binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_unselect);
        }
        refreshPannelView();
    }

    /**
     * position must be a valid index into musics; the track goes to the controller before the
     * manager records the list and position.
     */
    public void playListOne(String listCode, String listName, ArrayList<Music> musics, int position) {
        Log.i(TAG, "-点击播放音乐---" + musics.get(position).getName());
        play(musics.get(position));
        PlayListManager.getInstance().markPlayingMusic(listCode, listName, musics, position);
        // Guarded because adding a view that already has a parent throws IllegalStateException.
        if (!isVisible)
            show();
    }

    private void play(Music music) {
        mPlayController.play(music);
        binding.txtName.setText(music.getName());
        if (FavoriteDao.getInstance(mContext).isMusicFavorited("" + music.getId())) {
            binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_selected);
        } else {
            binding.btnFavorite.setBackgroundResource(R.drawable.btn_favorite_unselect);
        }
    }


    public void attachToParent(FragmentActivity context, RelativeLayout viewGroup) {
        mContext = context;
        // Detaches from the previous screen's container first, so show can add the panel to the
        // new one. Without this the panel would still have a parent when added. It also hides the
        // old container.
        dismiss();
        fatherLayout = viewGroup;
        // The bar only appears when the play list has entries.
        if (PlayListManager.getInstance().getCount() > 0) {
            show();
        }
        mPlayController.refreshMusicPlayListener();
    }

    public void attchToLivesParent(FragmentActivity context, RelativeLayout viewGroup, OnClickListener listener) {
        attachToParent(context, viewGroup);
        // The caller handles mark clicks; refreshPannelView shows the mark button only for the two
        // live list codes.
        binding.btnMark.setOnClickListener(listener);
    }

    private void refreshPannelView() {
        // getListCode is dereferenced, so it must not be null. Local-selected lists show only the
        // list button, live lists only the mark button, and records and local loads show no
        // buttons. Any other code shows favourite and list. The first and last cases use setting
        // mode, the rest single mode.
        if (PlayListManager.getInstance().getListCode().equals(LocalAlbumConst.CODE_APP_SELECTED_LOCAL)) {
            binding.btnMark.setVisibility(View.GONE);
            binding.btnFavorite.setVisibility(View.GONE);
            binding.btnList.setVisibility(View.VISIBLE);
            PlayListManager.getInstance().switchToSettingMode();
        } else if (PlayListManager.getInstance().getListCode().equals(LocalAlbumConst.CODE_APP_LIVES_MARK)
                || PlayListManager.getInstance().getListCode().equals(LocalAlbumConst.CODE_APP_LIVES_OTHERS)) {
            binding.btnMark.setVisibility(View.VISIBLE);
            binding.btnFavorite.setVisibility(View.GONE);
            binding.btnList.setVisibility(View.GONE);
            PlayListManager.getInstance().switchToSingleMode();
        } else if (PlayListManager.getInstance().getListCode().equals(LocalAlbumConst.CODE_APP_RECORDS)) {
            binding.btnMark.setVisibility(View.GONE);
            binding.btnFavorite.setVisibility(View.GONE);
            binding.btnList.setVisibility(View.GONE);
            PlayListManager.getInstance().switchToSingleMode();
        } else if (PlayListManager.getInstance().getListCode().equals(LocalAlbumConst.CODE_APP_LOCA_LOAD)) {
            binding.btnMark.setVisibility(View.GONE);
            binding.btnFavorite.setVisibility(View.GONE);
            binding.btnList.setVisibility(View.GONE);
            PlayListManager.getInstance().switchToSingleMode();
        } else {
            binding.btnMark.setVisibility(View.GONE);
            binding.btnFavorite.setVisibility(View.VISIBLE);
            binding.btnList.setVisibility(View.VISIBLE);
            PlayListManager.getInstance().switchToSettingMode();
        }
    }


    private void show() {
        if (fatherLayout != null) {
            // Full width, pinned to the bottom of the container, which is also made visible.
            RelativeLayout.LayoutParams rParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            rParam.addRule(ALIGN_PARENT_BOTTOM);
            fatherLayout.addView(MusicPlayPannel.this, rParam);
            if (fatherLayout.getVisibility() != View.VISIBLE) fatherLayout.setVisibility(View.VISIBLE);
            // isVisible changes only when a container is set, so show and dismiss before any
            // attach do nothing.
            isVisible = true;
        }
    }

    public void dismiss() {
        if (fatherLayout != null) {
            fatherLayout.removeView(MusicPlayPannel.this);
            if (fatherLayout.getVisibility() != View.GONE) fatherLayout.setVisibility(View.GONE);
            isVisible = false;
        }
    }

    public void setListFragmentLifeListener(FragmentLifeListener lifeListener) {
        if (playlistFragment != null) {
            // playlistFragment is assigned in setupView during construction, so the listener
            // reaches the queue fragment.
            playlistFragment.setLifeListener(lifeListener);
        }
    }

    public LayoutPlayPannelBinding getBinding() {
        return binding;
    }
}
