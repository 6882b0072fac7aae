/*
 * Drives PlayingService through the same path the app uses: HomeUtil.playMedia starts the service,
 * and the captured intent is delivered to one shared service controller. After each command the
 * test reads the static PlayConst.playingBean to see whether the player reports playing and what
 * duration it holds.
 */
package com.dalrera.quyin.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dalrera.quyin.model.config.PlayConst;
import com.dalrera.quyin.model.utils.HomeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayingServiceTest {

    /**
     * Created from the first intent and reused afterwards, so pause and resume reach the same
     * player as the start.
     */
    private ServiceController<PlayingService> service;

    /**
     * The service intent is taken from the shadow application's queue rather than built by hand,
     * so the test also covers HomeUtil's extras.
     */
    private void send(String path, String action, String type) {
        Application app = RuntimeEnvironment.getApplication();
        HomeUtil.playMedia(app, null, path, action, type);
        Intent intent = shadowOf(app).getNextStartedService();
        if (service == null) service = Robolectric.buildService(PlayingService.class, intent).create();
        service.withIntent(intent).startCommand(0, 1);
    }

    /** RecordVoiceEditActivity pauses when playingBean says playing and saves its duration; asset sounds come from assets. */
    @Test
    public void playingBeanFollowsThePlayer() {
        // Every source reports 3000 ms, which playingBean formats as 00:00:03.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        send("/sdcard/voice.wav", PlayConst.ACTION_START, PlayConst.TYPE_FILE_CHANGES);
        assertTrue(PlayConst.playingBean.isPlaying());
        assertEquals("00:00:03", PlayConst.playingBean.getDuration());
        send(null, PlayConst.ACTION_PAUSE, null);
        assertFalse(PlayConst.playingBean.isPlaying());
        send(null, PlayConst.ACTION_RESUME, null);
        assertTrue(PlayConst.playingBean.isPlaying());
        // A start from an asset that does not exist must leave playingBean not playing.
        send("no_such_sound.mp3", PlayConst.ACTION_START, PlayConst.TYPE_FILE_SOUNDS);
        assertFalse(PlayConst.playingBean.isPlaying());
    }
}
