/*
 * Plays one audio file at a time through a single MediaPlayer, driven by start intents that carry
 * a source type, a file path and an action. handlePlayAction maps start, resume, pause and stop
 * onto the player and mirrors the outcome into the shared PlayingConst.playingBean: playing flag,
 * status, current time and duration. startPlay creates the player lazily, resets it and loads
 * either an asset (TYPE_FILE_SOUNDS) or a file on disk. playEndOrFail releases the player on
 * completion, error or load failure, so the next start builds a fresh one.
 */
package com.dalrera.quyin.service;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.dalrera.quyin.Const.PlayingConst;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.DateUtil;

import java.io.File;
import java.io.IOException;

import static com.dalrera.quyin.Const.PlayingConst.ACTION_PAUSE;
import static com.dalrera.quyin.Const.PlayingConst.ACTION_RESUME;
import static com.dalrera.quyin.Const.PlayingConst.ACTION_START;
import static com.dalrera.quyin.Const.PlayingConst.ACTION_STOP;
import static com.dalrera.quyin.Const.PlayingConst.TYPE_FILE_SOUNDS;
import static com.dalrera.quyin.Const.PlayingConst.playingBean;

public class PlayingService extends Service {
    private static final String TAG = "VoiceService";
    /**
     * Null before the first start and again after playEndOrFail; every control method checks for
     * null before using it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * These three fields are reassigned on every intent, and a missing extra sets the field to
     * null.
     */
    private String fileSourceType;
    private String currentFile;
    private String action;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is rejected by throwing, so the service can only be driven through startService
        // intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent leaves the player and all fields untouched.
        if (intent != null) {
            fileSourceType = intent.getStringExtra(PlayingConst.PARAM_FILE_TYPE);
            currentFile = intent.getStringExtra(PlayingConst.PARAM_FILE_PATH);
            action = intent.getStringExtra(PlayingConst.PARAM_ACTION);

            Log.i(TAG, "---onStartCommand--currentFile-----" + currentFile);
            Log.i(TAG, "---onStartCommand--type-----" + fileSourceType);
            handlePlayAction(action);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void setupMediaPlayer() {

    }

    /**
     * start() on a paused player continues from its current position; with no player, resume does
     * nothing.
     */
    private void resume() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Keeps the player object; startPlay's reset() brings it back to the idle state before the
     * next load.
     */
    private void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    /**
     * A null or unknown action matches no branch and changes nothing.
     */
    private void handlePlayAction(String action) {
        if (ACTION_START.equals(action)) {
            startPlay(fileSourceType,currentFile);
            playingBean.setPlaying(true);
            playingBean.setPlayStatus(PlayingConst.STATUS_START);
        } else if (ACTION_RESUME.equals(action)) {
            resume();
            playingBean.setPlaying(true);
            if(mediaPlayer != null)
            playingBean.setCurrentTime(mediaPlayer.getCurrentPosition()/1000);
            playingBean.setPlayStatus(PlayingConst.STATUS_RESUME);
        } else if (ACTION_PAUSE.equals(action)) {
            pause();
            playingBean.setPlaying(false);
            playingBean.setPlayStatus(PlayingConst.STATUS_PAUSE);
        } else if (ACTION_STOP.equals(action)) {
            stop();
            playingBean.setPlaying(false);
            // Stop reports STATUS_COMPLETED, the same status the completion listener sets.
            playingBean.setPlayStatus(PlayingConst.STATUS_COMPLETED);
        }
    }

    private void startPlay(String type,String fileName) {
        // A null or empty name returns without touching the player.
        if (fileName != null && !"".equals(fileName)) {
            // Listeners, volume and looping are attached once per player instance; after
            // playEndOrFail nulls the player, they are attached again to the new one.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.i(TAG, "-1111111111111111-播放完成-------");
                        // The player is released before the bean is updated; playing and status
                        // are set here only on completion, not in the error listener.
                        playEndOrFail(true);
                        playingBean.setPlaying(false);
                        playingBean.setPlayStatus(PlayingConst.STATUS_COMPLETED);
                    }
                });
                mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer player, int what, int extra) {
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call onCompletion.
                        playEndOrFail(false);
                        return true;
                    }
                });
                mediaPlayer.setVolume(1, 1);
                mediaPlayer.setLooping(false);
            }
            // reset() returns a reused player to the idle state that setDataSource requires.
            mediaPlayer.reset();
            try {
                if (TYPE_FILE_SOUNDS.equals(type)) {
                    // Assets are opened through an AssetFileDescriptor, whose offset and length
                    // select the file's slice inside the package; the descriptor is closed once
                    // the data source is set.
                    AssetFileDescriptor fd = getAssets().openFd(fileName);
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    fd.close();
                } else {
                    // A missing disk file returns silently, leaving the player reset with no data
                    // source.
                    if (!FileUtil.isFileExist(fileName)) return;
                    mediaPlayer.setDataSource(new File(fileName).getAbsolutePath());
                }

                mediaPlayer.prepare();
                // Duration in whole seconds, raised to at least 1: 800 ms gives 0 so 1 is used,
                // and 125400 ms gives 125.
                int duration = mediaPlayer.getDuration() / 1000 == 0 ? 1 : mediaPlayer.getDuration() / 1000;
                playingBean.setDuration(DateUtil.getSecTimerString(duration, false));
                mediaPlayer.start();
            } catch (IOException e) {
                // Only IOException is caught here; a load failure releases the player through
                // playEndOrFail.
                e.printStackTrace();
                playEndOrFail(false);
            }
        }
    }

    /**
     * playComplete only selects the log message; both paths stop, release and null the player.
     */
    private void playEndOrFail(boolean playComplete) {
        if (playComplete) {
            Log.i(TAG, "---趣音-播放完成--");
        } else {
            Log.i(TAG, "---趣音-播放失败--");
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
}
