/*
 * Reads and writes recorded voice entries in table_voice of the shared database. Each public
 * method opens the database through the QuyinDBHelper singleton and maps columns by name.
 * putVoiceValues is the one bean-to-row mapping, used for both insert and update. getVoices hands
 * rows back in reverse of the cursor order. One instance per process comes from getInstance.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.bean.SoundItem;

import java.util.ArrayList;

public class VoiceDao {

    private static final String TAG = "VoiceDao";
    // 引入数据库帮助类
    private QuyinDBHelper dbHelper;
    // 单例
    private static VoiceDao instance;
    /**
     * Must match the table created by QuyinDBHelper's version-3 step.
     */
    private final String TABLE_NAME_VOICE = "table_voice"; //变声列表
    private Context mContext;

    private VoiceDao(Context context) {
        this.mContext = context;
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    /**
     * Synchronized lazy singleton; the context given on the first call is kept for the life of the
     * process.
     */
    public static synchronized VoiceDao getInstance(Context context) {
        if (instance == null) {
            instance = new VoiceDao(context);
        }
        return instance;
    }


    /**
     * Loads every row of table_voice, builds one ChangedVoice per row, then reverses the list.
     * With cursor order A, B, C the caller gets C, B, A.
     */
    public ArrayList<ChangedVoice> getVoices() {
        ArrayList<ChangedVoice> mVoices = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // All columns and all rows with no ordering clause, so the starting order is whatever
        // SQLite returns.
        Cursor cursor = db.query(TABLE_NAME_VOICE, null, null, null, null, null, null);
        if (cursor == null && cursor.getCount() == 0) {
            Log.i(TAG, "----getVoices-没查到什么---" + cursor.getCount());
        } else {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // The image column is declared integer but read with getString, so the bean
                // receives its text form.
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                int tempo = cursor.getInt(cursor.getColumnIndex("tempo"));
                int pitch = cursor.getInt(cursor.getColumnIndex("pitch"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                // Argument order is id, type, image, which differs from the order the columns are
                // read above.
                ChangedVoice bean = new ChangedVoice(id, type, image, name, duration, tempo, pitch, url);
                mVoices.add(bean);
            }
            cursor.close();
            mVoices = reverse(mVoices);
        }
        return mVoices;
    }

    public void addVoice(ChangedVoice voice) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Each call adds a new row; since id is not unique, adding the same voice twice leaves two
        // rows.
        db.insert(TABLE_NAME_VOICE, null, putVoiceValues(voice));
        Log.i(TAG, "----addVoice-插入成功---");
    }


    /**
     * @param id 录音id
     */
    public void deleteVoice(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row whose id matches, so duplicates with that id all go.
        db.delete(TABLE_NAME_VOICE, "id = ?", new String[]{id});
        Log.i(TAG, "----deleteVoice-删除成功---");
    }


    /**
     * 更新录音对象中参数
     *
     * @param voice
     */
    public void updateVoice(ChangedVoice voice) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Overwrites all eight columns of each row whose id equals voice.getId(); if no row
        // matches, nothing is inserted.
        db.update(TABLE_NAME_VOICE, putVoiceValues(voice), " id = ?", new String[]{voice.getId()});
    }

    /**
     * 将ChangedVoice对象赋值给ContentValues，可以向表格添加一行数据
     *
     * @param voice
     * @return
     */
    private ContentValues putVoiceValues(ChangedVoice voice) {
        ContentValues values = new ContentValues();
        values.put("id", voice.getId());
        values.put("type", voice.getType());
        values.put("image", voice.getImage());
        values.put("name", voice.getName());
        values.put("duration", voice.getDuration());
        values.put("tempo", voice.getTempo());
        values.put("pitch", voice.getPitch());
        values.put("url", voice.getUrl());
        return values;
    }


    /**
     * 将SoundItem对象赋值给ContentValues，可以向表格添加一行数据
     *
     * @param music
     * @return
     */
    private ContentValues putMusicValues(SoundItem music) {
        ContentValues values = new ContentValues();
        values.put("code", music.getCode());
        values.put("name", music.getName());
        values.put("imgUrl", music.getImgUrl());
        values.put("audioUrl", music.getAudioUrl());
        return values;
    }


    /**
     * 列表逆序
     *
     * @param datas
     * @return
     */
    private ArrayList reverse(ArrayList datas) {
        ArrayList arrays = new ArrayList<>();
        for (int i = 1; i <= datas.size(); i++) {
            arrays.add(datas.get(datas.size() - i));
        }
        return arrays;
    }
}
