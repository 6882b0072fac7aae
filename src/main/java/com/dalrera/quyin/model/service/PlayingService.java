/*
 * Plays audio for intents sent to a started service, using one static MediaPlayer shared with the
 * rest of the app. Each intent carries an action, a path, a file type and a pause position.
 * onStartCommand stores these and dispatches to start, resume, seek, pause or stop. Every state
 * change writes the playing flag and status into the shared playing bean and tells the cached play
 * listener, if one is set. When a track finishes, the player is released and the next queued item,
 * if any, is started, so playback runs through the queue.
 */
package com.dalrera.quyin.model.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.network.bean.Music;

import java.io.IOException;

public class PlayingService extends Service {

    private static final String TAG = "PlayingService";
    private String sourceUrl;
    private String action;
    private String fileType;
    /**
     * Static, so it outlives this service object. Null means no player exists, and every path that
     * releases the player sets this back to null.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Position in milliseconds to seek to; the intent default of 0 makes seekTo do nothing.
     */
    private int pausePosition;

    public PlayingService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so callers can only drive this service with startService intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent can be null when the system restarts the service, and then nothing is
        // dispatched.
        if (intent != null) {
            String url = intent.getStringExtra(PlayConst.PARAM_FILE_PATH);
            // An empty or missing path keeps the previous source, which resume and seek rely on
            // when their intents carry no path.
            if (!"".equals(url) && url != null) {
                sourceUrl = url;
            }
            Log.i(TAG, "---onStartCommand--sourceUrl-----" + sourceUrl);
            action = intent.getStringExtra(PlayConst.PARAM_ACTION);
            fileType = intent.getStringExtra(PlayConst.PARAM_FILE_TYPE);
            pausePosition = intent.getIntExtra(PlayConst.PAUSE_POSITION, 0);
            handlePlayAction(action);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Unknown or null actions match no branch and do nothing.
     */
    private void handlePlayAction(String action) {
        if (PlayConst.ACTION_START.equals(action)) {
            startPlay(sourceUrl, fileType);
        } else if (PlayConst.ACTION_RESUME.equals(action)) {
            resume();
        } else if (PlayConst.ACTION_SEEK_TO.equals(action)) {
            seekTo();
        } else if (PlayConst.ACTION_PAUSE.equals(action)) {
            pause();
        } else if (PlayConst.ACTION_STOP.equals(action)) {
            stop();
        }
    }

    private void resume() {
        if (mediaPlayer != null) {
            if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                CachedPlayManager.getInstance().getMusicPlayListener().onResume();
            }
            // Only an existing player is restarted; after stop or completion the field is null and
            // resume does nothing.
            mediaPlayer.start();
            markPlaying(true, PlayConst.STATUS_RESUME);
        }
    }

    private void seekTo() {
        try {
            // Seeking rebuilds the player from sourceUrl, prepares it and seeks. Playback restarts
            // in the seek-complete listener, not here.
            if (pausePosition > 0) {
                if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                    CachedPlayManager.getInstance().getMusicPlayListener().onSeekTo();
                }

                initMediaPlayer();
                mediaPlayer.setDataSource(sourceUrl);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(pausePosition);
            }
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }
    }

    private void pause() {
        if (mediaPlayer != null) {
            if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                CachedPlayManager.getInstance().getMusicPlayListener().onPause();
            }
            mediaPlayer.pause();
            markPlaying(false, PlayConst.STATUS_PAUSE);
        }
    }

    private void stop() {
        if (mediaPlayer != null) {
            if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                CachedPlayManager.getInstance().getMusicPlayListener().onStop();
            }
            mediaPlayer.stop();
            // A released player can't be reused, so the field is cleared and the next start builds
            // a new one.
            mediaPlayer.release();
            mediaPlayer = null;
            markPlaying(false, PlayConst.STATUS_COMPLETED);
        }
    }

    /**
     * prepare() blocks the calling thread. An IOException releases the player through
     * playEndOrFail. TYPE_FILE_SOUNDS names an asset file.
     */
    private void startPlay(String url, String type) {
        if(url == null || "".equals(url)) return;
        initMediaPlayer();
        try {
            if (PlayConst.TYPE_FILE_SOUNDS.equals(type)) {
                AssetFileDescriptor fd = getAssets().openFd(url);
                mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            } else {
                mediaPlayer.setDataSource(url);
            }
            mediaPlayer.prepare();
            mediaPlayer.start();
            markPlaying(true, PlayConst.STATUS_START);
            // Duration is in milliseconds. Integer division plus the floor of 1 makes a 900 ms
            // clip show as 1 second instead of 0.
            PlayConst.playingBean.setDuration(DateUtil.getSecTimerString(Math.max(1, mediaPlayer.getDuration() / 1000), false));
            PlayListManager.getInstance().setDuration(mediaPlayer.getDuration());
            if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                CachedPlayManager.getInstance().getMusicPlayListener().onStart();
            }
            PlayListManager.getInstance().markPlayingPositon();
        } catch (IOException e) {
            e.printStackTrace();
            playEndOrFail(false);
        }
    }

    /**
     * Creates the player and attaches its listeners only when none exists. It then always resets
     * the player, because MediaPlayer needs the idle state before setDataSource.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.i(TAG, "--播放完成-------");
                    // The finished player is released first, so the startPlay call below builds a
                    // fresh one through initMediaPlayer.
                    playEndOrFail(true);
                    if (CachedPlayManager.getInstance().getMusicPlayListener() != null) {
                        CachedPlayManager.getInstance().getMusicPlayListener().onComplete();
                    }

                    //获取下个歌曲
                    Music music = PlayListManager.getInstance().getQueueNext();
                    if (music != null) {
                        // A null type means the queued item is opened as a path or URL, never as
                        // an asset.
                        startPlay(music.getAudioUrl(), null);
                    }
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    playEndOrFail(false);
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener and the queue does not advance.
                    return true;
                }
            });
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // This is what starts playback after seekTo; it also runs for any other seek
                    // on this player.
                    mp.start();
                }
            });
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
        }
        mediaPlayer.reset();
    }

    /**
     * Shared end path for completion, errors and failed preparation. It releases the player if one
     * exists and always marks the status completed.
     */
    private void playEndOrFail(boolean isEnd) {
        if (isEnd) {
            Log.i(TAG, "---趣音-播放完成--");
        } else {
            Log.i(TAG, "---趣音-播放失败--");
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        markPlaying(false, PlayConst.STATUS_COMPLETED);
    }

    private void markPlaying(boolean playing, int status) {
        PlayConst.playingBean.setPlaying(playing);
        PlayConst.playingBean.setPlayStatus(status);
    }
}
