/*
 * Manages two local tables. local_musics lists device songs with name, url and artist; they are
 * added one at a time, read back in query order and cleared all at once. local_live_musics holds
 * marked on-demand programmes keyed by code; they are toggled by markMusic, checked by code,
 * removed by deleteMarkMusic and read back in reverse query order. One instance is shared through
 * getInstance, and each call opens the database through the shared helper.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;

public class LocalMusicDao {

    private static final String TAG = "LocalMusicDao";
    private QuyinDBHelper dbHelper;
    private final String TABLE_NAME_LOCAL = "local_musics";
    private final String TABLE_NAME_LOCAL_LIVE = "local_live_musics";
    private static LocalMusicDao instance;
    private LocalMusicDao(Context context) {
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    public static synchronized LocalMusicDao getInstance(Context context) {
        if (instance == null) {
            instance = new LocalMusicDao(context);
        }
        return instance;
    }

    /**
     * Builds each Music from name, code, audio_url and image_url only, so its other fields keep
     * their defaults. The list is then reversed: rows returned as A, B, C reach the caller as C,
     * B, A.
     */
    public ArrayList<Music> getLocalLiveMusics() {
        ArrayList<Music> musics = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_LOCAL_LIVE, null,null,null,null,null,null);
        if(cursor != null || cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String code = cursor.getString(cursor.getColumnIndex("code"));
                String audio_url = cursor.getString(cursor.getColumnIndex("audio_url"));
                String image_url = cursor.getString(cursor.getColumnIndex("image_url"));
                Music music = new Music();
                music.setAudioUrl(audio_url);
                music.setName(name);
                music.setCode(code);
                music.setImageUrl(image_url);
                musics.add(music);

            }
            cursor.close();
            Log.i(TAG, "---LocalMusicDao---getLocalMusics------" + musics.size());
            musics = reverse(musics);
        }else{
            Log.i(TAG, "-getLocalMusics---真的一个都没有---");
        }
        return musics;
    }

    /**
     * Same pattern for device songs, mapping name to title and audio_url to url; this list is not
     * reversed.
     */
    public ArrayList<LocalMusic> getLocalMusics() {
        ArrayList<LocalMusic> musics = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_LOCAL, null,null,null,null,null,null);
        if(cursor != null || cursor.getCount() != 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String audio_url = cursor.getString(cursor.getColumnIndex("audio_url"));
                String artist = cursor.getString(cursor.getColumnIndex("artist"));
                LocalMusic music = new LocalMusic();
                music.setUrl(audio_url);
                music.setTitle(name);
                music.setArtist(artist);
                musics.add(music);

            }
            cursor.close();
            Log.i(TAG, "---LocalMusicDao---getLocalMusics------" + musics.size());
        }else{
            Log.i(TAG, "-getLocalMusics---真的一个都没有---");
        }
        return musics;
    }

    /**
     * No duplicate check, so a song added twice appears twice in getLocalMusics.
     */
    public void addLocalMusic(LocalMusic music){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", music.getTitle());
        values.put("audio_url", music.getUrl());
        values.put("artist", music.getArtist());
        db.insert(TABLE_NAME_LOCAL, null, values);
    }

    /**
     * Matches on code alone; getCode() of the given Music is bound as the argument.
     */
    public boolean isLiveMusicMarked(Music music){
        boolean result = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_LOCAL_LIVE, null,"code = ?",new String[]{music.getCode()},null,null,null);
        if(cursor != null && cursor.moveToFirst()){
            result = true;
            cursor.close();
        }else{
            cursor.close();
        }
        return result;

    }

    /**
     * Toggles the mark. An unmarked code is inserted and true is returned; a marked code has all
     * its rows deleted and false is returned. The result is the state after the call, so two calls
     * in a row restore the starting state.
     */
    public boolean markMusic(Music music){
        boolean isMarked = true;
        if(!isLiveMusicMarked(music)){
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("name", music.getName());
            values.put("audio_url", music.getAudioUrl());
            values.put("image_url", music.getImageUrl());
            values.put("code", music.getCode());
            db.insert(TABLE_NAME_LOCAL_LIVE, null, values);
        }else{
            //删除已经标记了的点播节目
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.delete(TABLE_NAME_LOCAL_LIVE, "code = ?", new String[]{music.getCode()});
            Log.i(TAG, "----deleteLocalLiveMusic-删除成功---");
            isMarked = false;
        }
        return isMarked;
    }

    /**
     * Deletes every row with this code and returns false in every case, the same value markMusic
     * gives after unmarking.
     */
    public boolean deleteMarkMusic(String code){
        boolean isMarked = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME_LOCAL_LIVE, "code = ?", new String[]{code});
        Log.i(TAG, "----deleteLocalLiveMusic-删除成功---");
        isMarked = false;
        return isMarked;
    }

    public void clearLocalMusics(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Empties only local_musics; marked programmes in local_live_musics are kept.
        db.execSQL("delete from "+TABLE_NAME_LOCAL);
    }

    /**
     * Fills a new list from the last index down; for size 3, i running from 1 to 3 reads indexes
     * 2, 1, 0. The input list is left unchanged.
     */
    private ArrayList reverse(ArrayList datas){
        ArrayList arrays = new ArrayList();
        for(int i=1;i<=datas.size();i++){
            arrays.add(datas.get(datas.size()-i));
        }
        return arrays;
    }
}
