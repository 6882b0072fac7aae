/*
 * Stores a LocalMusic through LocalMusicDao and checks that, once read back, getMusic maps its
 * title to the name and its path to the audio URL that playback uses.
 */
package com.dalrera.quyin.model.bean;

import static org.junit.Assert.assertEquals;

import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.network.bean.Music;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMusicTest {

    /** A chosen song is stored, read back and played as a Music of its title and file. */
    @Test
    public void storedLocalSongBecomesPlayableMusic() {
        LocalMusic song = new LocalMusic();
        song.setTitle("Song");
        song.setArtist("Singer");
        song.setUrl("/sdcard/Music/song.mp3");
        LocalMusicDao dao = LocalMusicDao.getInstance(RuntimeEnvironment.getApplication());
        // The artist is stored too but is not part of what the returned Music is checked for.
        dao.addLocalMusic(song);

        // get(0) relies on this song being the only row in the test's database.
        Music music = dao.getLocalMusics().get(0).getMusic();
        assertEquals("Song", music.getName());
        assertEquals("/sdcard/Music/song.mp3", music.getAudioUrl());
    }
}
