/*
 * Queries the external audio media store for rows flagged as music. It maps each row's title,
 * artist and file path into a LocalMusic and returns them in title order.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.dalrera.quyin.model.bean.LocalMusic;

import java.util.ArrayList;

public class LocalMusicUtils {

    /**
     * The songs of the device's media store, by title. Blocking: call it off the UI thread.
     */
    public static ArrayList<LocalMusic> getMusic(Context context) {
        ArrayList<LocalMusic> musics = new ArrayList<>();
        // The projection order fixes the column indexes read below: 0 is the title, 1 the artist
        // and 2 the DATA path. The selection drops audio that is not flagged as music.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA},
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE);
        // A null cursor means the query could not run, so the result is an empty list rather than
        // an error.
        if (cursor == null) {
            return musics;
        }
        while (cursor.moveToNext()) {
            LocalMusic music = new LocalMusic();
            music.setTitle(cursor.getString(0));
            music.setArtist(cursor.getString(1));
            music.setUrl(cursor.getString(2));
            musics.add(music);
        }
        cursor.close();
        return musics;
    }
}
