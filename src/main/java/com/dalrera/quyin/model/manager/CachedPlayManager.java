/*
 * Front end for audio playback that turns each command into an Intent for PlayingService, which
 * does the playing. Network URLs are swapped for the local caching URL from NetFileCacheManger
 * before playback. Cache progress arrives through onCacheAvailable and is relayed to a single
 * OnPlayCacheListener. Playing state is read directly from the service's static mediaPlayer, and
 * one shared instance comes from getInstance.
 */
package com.dalrera.quyin.model.manager;

import android.content.Intent;
import android.util.Log;

import com.danikula.videocache.CacheListener;
import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.impl.MusicPlayListener;
import com.dalrera.quyin.model.impl.OnPlayCacheListener;
import com.dalrera.quyin.model.service.PlayingService;

import java.io.File;

public class CachedPlayManager implements CacheListener {

    private static final String TAG = "CachedPlayManager";
    private static CachedPlayManager instance;
    private OnPlayCacheListener onPlayCacheListener;
    private MusicPlayListener musicPlayListener;

    public static CachedPlayManager getInstance() {
        if (instance == null) {
            instance = new CachedPlayManager();
        }
        return instance;
    }

    /**
     * 播放音乐
     *
     * @param url
     */
    public void play(String url) {
        NetFileCacheManger.getInstance().checkCachedState(url);
        if (url.startsWith("http")) {//如果是网络资源，则通过缓存地址播放
            playMedia(NetFileCacheManger.getInstance().getCacheUrl(url), PlayConst.ACTION_START, 0);
        } else {
            playMedia(url, PlayConst.ACTION_START, 0);
        }

    }

    public void pause() {
        // Commands other than start carry no path, and all except seekTo carry position 0.
        playMedia(null, PlayConst.ACTION_PAUSE, 0);
    }

    public void resume() {
        playMedia(null, PlayConst.ACTION_RESUME, 0);
    }

    public void stop() {
        playMedia(null, PlayConst.ACTION_STOP, 0);
    }

    public void seekTo(int pos) {
        playMedia(null, PlayConst.ACTION_SEEK_TO, pos);
    }

    /**
     * Every command is delivered through startService on the application context. The service is
     * started if needed and reads the action, path and position from the extras.
     */
    private static void playMedia(String audioUrl, String action,int playPosition) {
        Log.i(TAG, "----audioUrl------" + audioUrl);
        Log.i(TAG, "----action------" + action);
        Intent intent = new Intent(QuyinApplication.getInstance(), PlayingService.class);
        intent.putExtra(PlayConst.PARAM_ACTION, action);
        intent.putExtra(PlayConst.PARAM_FILE_PATH, audioUrl);
        intent.putExtra(PlayConst.PAUSE_POSITION, playPosition);
        QuyinApplication.getInstance().startService(intent);
    }

    public void setOnPlayCacheListener(OnPlayCacheListener onPlayCacheListener) {
        this.onPlayCacheListener = onPlayCacheListener;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        if (onPlayCacheListener != null) {
            onPlayCacheListener.getCacheProgress(percentsAvailable);
        }
    }

    public MusicPlayListener getMusicPlayListener() {
        return musicPlayListener;
    }

    public void setMusicPlayListener(MusicPlayListener musicPlayListener) {
        this.musicPlayListener = musicPlayListener;
    }

    /**
     * True only when the service's static player exists and reports playing; a paused or not yet
     * created player gives false.
     */
    public boolean isPlaying() {
        if (PlayingService.mediaPlayer != null && PlayingService.mediaPlayer.isPlaying()) {
            return true;
        } else {
            return false;
        }
    }

}
