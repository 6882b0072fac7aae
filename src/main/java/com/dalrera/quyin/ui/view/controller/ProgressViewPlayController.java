/*
 * Keeps a ProgressPlayView in step with the shared CachedPlayManager player. A 50 ms timer copies
 * PlayingService.mediaPlayer's position into the view while it is playing. The callbacks
 * registered in refreshMusicPlayListener start or pause that timer and switch the view between
 * start and finish status as playback starts, pauses, resumes, stops or completes. Clicks on the
 * view toggle playback. resume() lets a host resync the view with whatever is already playing, or
 * report that the queue is empty.
 */
package com.dalrera.quyin.ui.view.controller;

import android.util.Log;
import android.view.View;

import com.dalrera.quyin.model.impl.MusicPlayListener;
import com.dalrera.quyin.model.impl.MusicPlayTask;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.MusicPlayTimer;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.service.PlayingService;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.listener.OnProgressViewPlayListener;
import com.dalrera.quyin.ui.view.widget.ProgressPlayView;

public class ProgressViewPlayController {
    private static final String TAG = "PlayingProgressManager";

    private ProgressPlayView progressPlayView;
    /**
     * Created before the play listener is registered, yet every callback still null-checks it
     * before use.
     */
    private MusicPlayTimer timer;
    /**
     * Optional host callbacks; may be null.
     */
    private OnProgressViewPlayListener progressViewListener;

    public ProgressViewPlayController(ProgressPlayView progressPlayView,
            OnProgressViewPlayListener progressViewListener) {
        this.progressViewListener = progressViewListener;
        this.progressPlayView = progressPlayView;

        // Must run first so that the timer exists by the time the registered callbacks start it.
        initProgressView();
        refreshMusicPlayListener();
    }

    private void initProgressView() {

        // 定时刷新播放进度，剩余时长较短时对当前进度做补偿
        timer = new MusicPlayTimer(new MusicPlayTask() {

            @Override
            public void run() {
                try {
                    // Example: duration 180000 and position 179500 leave 500 ms, which is under
                    // 700, so 179870 is shown; at position 179000, 1000 ms are left and 179000 is
                    // shown as is.
                    if (CachedPlayManager.getInstance().isPlaying()) {
                        // Under 700 ms left, 370 ms is added to the shown progress.
                        if ((PlayingService.mediaPlayer.getDuration()
                                - PlayingService.mediaPlayer.getCurrentPosition()) < 700) {
                            progressPlayView.setPlayProgress(PlayingService.mediaPlayer
                                    .getCurrentPosition() + 370);
                        } else {
                            progressPlayView.setPlayProgress(PlayingService.mediaPlayer
                                    .getCurrentPosition());
                        }
                    }
                } catch (Exception e) {
                    // Any failure while reading the player, such as a null mediaPlayer, stops
                    // further ticks until the timer is started again.
                    timer.pause();
                    Log.i(TAG, "------MusicPlayTimer-出异常了---");
                    e.printStackTrace();
                }
            }
        }, 50);// 0.05秒

        // 状态 1: 播放中, 2: 未播放
        progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
        progressPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "---btnPlayControl---ProgressPlayView.isFinish---"
                        + ProgressPlayView.isFinish);

                // When isFinish is set the view shows not-playing, so a click starts playback: it
                // resumes an existing player, or else plays the queue's current item if there is
                // one.
                if (ProgressPlayView.isFinish) {
                    if (PlayingService.mediaPlayer != null) {
                        CachedPlayManager.getInstance().resume();
                    } else {
                        Music playingMusic = PlayListManager.getInstance().getQueueCurrent();
                        if (playingMusic != null) {
                            play(playingMusic);
                        }
                    }

                } else {
                    // Pauses playback and the timer together, and shows finish status at once.
                    CachedPlayManager.getInstance().pause();
                    timer.pause();
                    progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
                }
            }
        });

    }

    /**
     * 重新注册播放状态监听
     */
    public void refreshMusicPlayListener() {
        // Registers this controller's callbacks on the shared manager; call it again to reattach
        // them to this view.
        CachedPlayManager.getInstance().setMusicPlayListener(new MusicPlayListener() {

            @Override
            public void onStart() {
                // 播放开始后更新播放UI状态
                if (progressViewListener != null) {
                    progressViewListener.onPlayStart();
                }
                // The total comes from the play list's duration, so the bar is scaled before the
                // timer ticks.
                progressPlayView.setmTotalProgress(PlayListManager.getInstance().getDuration());
                if (timer != null) {
                    timer.start();
                }
                progressPlayView.setStatus(ProgressPlayView.START_STATUS);
            }

            @Override
            public void onComplete() {
                if (progressViewListener != null) {
                    progressViewListener.onPlayComplete();
                }
                if (timer != null) {
                    // Fills the bar to the end before the timer stops, so a completed track shows
                    // as full.
                    progressPlayView.fullLoadPlayProgress();
                    timer.pause();
                }

                progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
            }

            @Override
            public void onPause() {
                if (timer != null) {
                    timer.pause();
                }
                progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
            }

            @Override
            public void onResume() {
                if (timer != null) {
                    timer.start();
                }
                progressPlayView.setStatus(ProgressPlayView.START_STATUS);
            }

            @Override
            public void onStop() {
                if (timer != null) {
                    timer.pause();
                }
                progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
            }

            // Seeking leaves the view and the timer unchanged; the next tick reads the new
            // position.
            @Override
            public void onSeekTo() {

            }

        });
    }

    /**
     * 播放音乐
     */
    public void play(Music music) {
        CachedPlayManager.getInstance().play(music.getAudioUrl());
        // Shows start status at once; the timer is started only by onStart, onResume or resume().
        progressPlayView.setStatus(ProgressPlayView.START_STATUS);
    }

    /**
     * 恢复播放
     */
    public void resume() {
        // Syncs the view and the timer with the manager's actual playing state; an empty play list
        // reports onNoPlay instead.
        if (PlayListManager.getInstance().getCount() > 0) {
            Music playingMusic = PlayListManager.getInstance().getQueueCurrent();
            if (playingMusic != null) {
                if (progressViewListener != null) {
                    progressViewListener.onResume();
                }
                progressPlayView.setmTotalProgress(PlayListManager.getInstance().getDuration());
                if (CachedPlayManager.getInstance().isPlaying()) {
                    progressPlayView.setStatus(ProgressPlayView.START_STATUS);
                    if (timer != null) {
                        timer.start();
                    }

                } else {
                    progressPlayView.setStatus(ProgressPlayView.FINISH_STATUS);
                    if (timer != null) {
                        timer.pause();
                    }
                }
            }
        } else {
            if (progressViewListener != null) {
                progressViewListener.onNoPlay();
            }
            if (timer != null) {
                timer.pause();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        // Only stops progress updates; playback itself is left running.
        if (timer != null) {
            timer.pause();
        }
    }
}
