/*
 * Shows the current play queue as a dialog pinned to the bottom of the screen, where the user can
 * play, delete or clear entries and cycle the loop mode. A background task copies the queue and
 * its list identity from PlayListManager, and then the inner adapter fills a RecyclerView with it.
 * PlayListManager is the shared state: rows are highlighted by its current position, and taps and
 * deletes write back to it before playback is restarted through CachedPlayManager. While resumed,
 * the fragment registers a position listener so the manager can redraw and scroll the list when
 * the playing track moves. onCreateView must run first, because the listener, the loader and every
 * click handler use binding.
 */
package com.dalrera.quyin.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.FragmentPlayqueueItemBinding;
import com.dalrera.quyin.databinding.FragmentQueueBinding;
import com.dalrera.quyin.model.config.FragmentConst;
import com.dalrera.quyin.model.impl.FragmentLifeListener;
import com.dalrera.quyin.model.impl.PlayPositionListener;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.QuyinFragmentsManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.HandlerUtil;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Music;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Uses mContext, which it inherits from AttachDialogFragment, for the handler, the resources, the
 * cache directory and the adapter inflation.
 */
public class PlayQueueFragment extends AttachDialogFragment {
    private static final String TAG = "PlayQueueFragment";
    private FragmentQueueBinding binding;
    private PlaylistAdapter adapter;
    /**
     * Queue snapshot filled by loadSongs on a worker thread and read in onPostExecute. The adapter
     * is only created when this list has at least one entry, so adapter stays null for an empty
     * queue.
     */
    private ArrayList<Music> playingMusics;
    private LinearLayoutManager layoutManager;
    private FragmentLifeListener lifeListener;
    private PlayPositionListener mPlayPositionListener;
    /**
     * Captured together with the queue and handed back to markPlayingMusic on every row tap, so
     * the manager keeps the identity of the list being played.
     */
    private String listCode;
    private String listName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除dialog自带的标题及背景
        setStyle(STYLE_NO_FRAME, R.style.CustomDatePickerDialog);

        // PlayListManager calls this with the index now playing. Every row is redrawn so the
        // highlight moves to that index, and the list scrolls there. binding must already exist
        // when it fires.
        mPlayPositionListener = new PlayPositionListener() {
            @Override
            public void onPlaying(int pos) {
                // No adapter yet while the queue loads or when it is empty.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                binding.playList.scrollToPosition(pos);
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "--------onResume-------");
        // The listener is only registered between onResume and onPause, so the manager calls back
        // only while the dialog is in front. The mode label is re-read because the mode may have
        // changed elsewhere while paused.
        PlayListManager.getInstance().setPlayPositionListener(mPlayPositionListener);
        refreshPlayingMode(PlayListManager.getInstance().getLoopMode());
        if (lifeListener != null) {
            lifeListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "--------onPause-------");
        PlayListManager.getInstance().removePlayPositionListener();
        if (lifeListener != null) {
            lifeListener.onPause();
        }
    }

    public void setLifeListener(FragmentLifeListener lifeListener) {
        this.lifeListener = lifeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 去掉dialog的标题
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 位置靠近屏幕底部
        // 设置背景透明
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Centred horizontally at the bottom edge. The height is set separately in onStart.
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setAttributes(lp);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.fragment_queue, container, false);
        // Delayed by 70 ms so that onStart's setLayout has applied and titleView has been
        // measured. backLayout then gets the dialog height minus the title height: on a 1920-pixel
        // screen the dialog is 1152 pixels high, and with a 120-pixel title backLayout becomes
        // 1032.
        HandlerUtil.getInstance(mContext).postDelayed(new Runnable() {
                                                          @Override
                                                          public void run() {
                                                              FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) binding.backLayout.getLayoutParams();
                                                              param.height = getDialog().getWindow().getAttributes().height - binding.titleView.getHeight();
                                                              binding.backLayout.setLayoutParams(param);
                                                              Log.i(TAG,"-----params.height-------"+param.height);
                                                          }
                                                      }
                , 70L);

        binding.playlistClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The manager's queue is emptied and playback stopped before the cache file is
                // removed and the dialog closed, so nothing keeps playing from the old queue.
                PlayListManager.getInstance().clearQueue();
                CachedPlayManager.getInstance().stop();
                File file = new File(mContext.getCacheDir().getAbsolutePath() + "playlist");
                if (file.exists()) {
                    file.delete();
                }

                // adapter is null when the queue was empty at load time.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                dismiss();
            }
        });
        layoutManager = new LinearLayoutManager(mContext);
        binding.playList.setLayoutManager(layoutManager);
        binding.playList.setHasFixedSize(true);
        // The loader binds the list in onPostExecute, so the layout manager must be set before it
        // runs.
        new loadSongs().execute();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        //需在start中设置宽高
        int desiredHeight = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.6);
        //此处设置宽高
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, desiredHeight);
        //点击外部是否可取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Reads the stream line by line and appends a newline after every line, the last one included.
     * readLine drops the original line endings, so "a\r\nb" comes back as "a\nb\n", and an empty
     * stream gives an empty string.
     */
    private String readTextFromSDcard(InputStream is)
            throws Exception {
        InputStreamReader reader = new InputStreamReader(is);
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer buffer = new StringBuffer("");
        String str;
        while ((str = bufferedReader.readLine()) != null) {
            buffer.append(str);
            buffer.append("\n");
        }
        return buffer.toString();
    }

    /**
     * Maps the three loop-mode constants to an icon and a label. Any other value leaves both views
     * as they are.
     */
    private void refreshPlayingMode(String mode) {
        if (PlayListManager.MODEL_LOOP_LIST.equals(mode)) {
            binding.iconPlayMode.setBackgroundResource(R.drawable.play_loop_list);
            binding.txtPlayMode.setText("列表循环");
        } else if (PlayListManager.MODEL_LOOP_SINGLE.equals(mode)) {
            binding.iconPlayMode.setBackgroundResource(R.drawable.play_loop_single);
            binding.txtPlayMode.setText("单曲循环");
        } else if (PlayListManager.MODEL_SINGLE.equals(mode)) {
            binding.iconPlayMode.setBackgroundResource(R.drawable.play_one);
            binding.txtPlayMode.setText("单曲播放");
        }
    }

    public void setSongTextCount(int count) {
        binding.playListNumber.setText(String.valueOf(count));
    }

    /**
     * Keeps the list reference it is given rather than a copy. Row state comes from
     * PlayListManager, not from the adapter.
     */
    class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Music> playlist = new ArrayList<>();

        public PlaylistAdapter(ArrayList<Music> musics) {
            playlist = musics;
        }

        /**
         * Swaps the reference and redraws every row, because a removal can shift all the indices
         * after it.
         */
        public void updateDataSet(ArrayList<Music> list) {
            playlist = list;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ItemViewHolder(DataBindingUtil.<FragmentPlayqueueItemBinding>inflate(LayoutInflater.from(mContext), R.layout.fragment_playqueue_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ((ItemViewHolder) viewHolder).binding.playListMusicname.setText(playlist.get(i).getName());

            // Highlighting follows the manager's current index. Any change to that index needs a
            // full redraw, which the position listener and the row tap both do.
            if (i == PlayListManager.getInstance().getCurrentPos()) {
                ((ItemViewHolder) viewHolder).binding.playState.setVisibility(View.VISIBLE);
                ((ItemViewHolder) viewHolder).binding.playListMusicname.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
            } else {
                ((ItemViewHolder) viewHolder).binding.playState.setVisibility(View.GONE);
                ((ItemViewHolder) viewHolder).binding.playListMusicname.setTextColor(ResourcesUtils.getColor(R.color.black));
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives zero rows instead of failing.
            return playlist == null ? 0 : playlist.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private FragmentPlayqueueItemBinding binding;

            public ItemViewHolder(final FragmentPlayqueueItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                itemView.setOnClickListener(this);
                binding.playListDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time. The item is removed from the manager
                        // first, and then the adapter reloads the manager's list so both agree on
                        // the indices.
                        int position = getAdapterPosition();
                        Log.i(TAG, "--点击之前------" + playlist.size());
                        PlayListManager.getInstance().removeItem(position);
                        updateDataSet(PlayListManager.getInstance().getMusicList());
                        Log.i(TAG, "--点击之后------" + playlist.size());

                        // When the last item is gone, the queue fragment is removed by its tag and
                        // any playback is stopped.
                        if (PlayListManager.getInstance().getCount() == 0) {
                            QuyinFragmentsManager.getInstance().removeFragment(getFragmentManager(), FragmentConst.TAG_PLAY_LIST);
                            if (CachedPlayManager.getInstance().isPlaying()) {
                                CachedPlayManager.getInstance().stop();
                            }
                        } else {
                            // A deletion can change which item is current, so if something is
                            // playing it is restarted with the manager's new current item.
                            if (CachedPlayManager.getInstance().isPlaying()) {
                                CachedPlayManager.getInstance().play(PlayListManager.getInstance().getQueueCurrent().getAudioUrl());
                            }
                        }
                        // The count label is refreshed last, after the manager has its final size.
                        setSongTextCount(PlayListManager.getInstance().getCount());
                    }
                });
            }

            @Override
            public void onClick(View v) {
                // The 70 ms delay lets the touch feedback show. The position is read again inside
                // the runnable because the row can be rebound or removed in that gap, and
                // NO_POSITION (-1) is skipped.
                HandlerUtil.getInstance(mContext).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // The manager is told the list, its identity and the index before
                            // playback starts, so getCurrentPos matches the redraw that follows.
                            PlayListManager.getInstance().markPlayingMusic(listCode, listName, playlist, position);
                            CachedPlayManager.getInstance().play(playlist.get(position).getAudioUrl());
                            adapter.notifyDataSetChanged();
                        }
                    }
                }, 70L);
            }
        }

    }

    /**
     * Reads the manager off the main thread and binds on it. A thrown exception is printed and
     * leaves the fields at their earlier values.
     */
    private class loadSongs extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(final Void... arg0) {
            // With no context nothing is read, so onPostExecute sees a null list and binds
            // nothing.
            if (mContext != null) {
                try {
                    playingMusics = PlayListManager.getInstance().getMusicList();
                    listCode = PlayListManager.getInstance().getListCode();
                    listName = PlayListManager.getInstance().getListName();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // For an empty or missing queue no adapter, count or mode-button handler is set up,
            // and the list stays blank.
            if (playingMusics != null && playingMusics.size() > 0) {
                adapter = new PlaylistAdapter(playingMusics);
                binding.playList.setAdapter(adapter);
                setSongTextCount(playingMusics.size());
                refreshPlayingMode(PlayListManager.getInstance().getLoopMode());

                // Cycles list loop, then single loop, then single play, then back to list loop.
                // Each step stores the mode in the manager, updates the icon and label, and
                // reports the new mode's label. An unknown mode leaves everything unchanged.
                binding.btnPlayModel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG,"--binding.btnPlayModel--------getLoopMode-----"+PlayListManager.getInstance().getLoopMode());
                        if (PlayListManager.MODEL_LOOP_LIST.equals(PlayListManager.getInstance().getLoopMode())) {
                            PlayListManager.getInstance().setLoopMode(PlayListManager.MODEL_LOOP_SINGLE);
                            binding.txtPlayMode.setText("单曲循环");
                            binding.iconPlayMode.setBackgroundResource(R.drawable.play_loop_single);
                            TencentReportManager.getInstance(mContext).reportPlayingMode("单曲循环");
                        } else if (PlayListManager.MODEL_LOOP_SINGLE.equals(PlayListManager.getInstance().getLoopMode())) {
                            PlayListManager.getInstance().setLoopMode(PlayListManager.MODEL_SINGLE);
                            binding.txtPlayMode.setText("单曲播放");
                            binding.iconPlayMode.setBackgroundResource(R.drawable.play_one);
                            TencentReportManager.getInstance(mContext).reportPlayingMode("单曲播放");
                        } else if (PlayListManager.MODEL_SINGLE.equals(PlayListManager.getInstance().getLoopMode())) {
                            PlayListManager.getInstance().setLoopMode(PlayListManager.MODEL_LOOP_LIST);
                            binding.txtPlayMode.setText("列表循环");
                            binding.iconPlayMode.setBackgroundResource(R.drawable.play_loop_list);
                            TencentReportManager.getInstance(mContext).reportPlayingMode("列表循环");
                        }
                    }
                });

                // Scrolls to the entry at the manager's current index, provided that entry is not
                // null. If the index is outside the list, no scroll happens.
                for (int i = 0; i < playingMusics.size(); i++) {
                    Music music = playingMusics.get(i);
                    if (music != null && PlayListManager.getInstance().getCurrentPos() == i) {
                        binding.playList.scrollToPosition(i);
                    }
                }
            }
        }
    }
}
