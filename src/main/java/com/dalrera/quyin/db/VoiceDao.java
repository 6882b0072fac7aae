/*
 * Stores the user's voice-change presets in table_voice and offers reading them all, adding,
 * deleting by id and updating by id. It uses the MyDBHelper singleton shared with MusicDao and is
 * itself one process-wide instance. getVoices builds a fresh list on each call, newest insertion
 * first. Rows are keyed by the id column only by convention, since the table declares no key.
 */
package com.dalrera.quyin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.bean.SoundItem;

import java.util.ArrayList;

/**
 * 变音数据库
 */
public class VoiceDao {

    private static final String TAG = "VoiceDao";

    private MyDBHelper dbHelper;

    /**
     * Kept only to obtain the shared helper in the constructor.
     */
    private Context mContext;

    private static VoiceDao instance;
    private final String TABLE_NAME_VOICE = "table_voice";

    private VoiceDao(Context context) {
        mContext = context;
        dbHelper = MyDBHelper.getInstance(mContext);
    }

    /**
     * 获取实例
     * 
     * @param context
     * @return
     */
    public static synchronized VoiceDao getInstance(Context context) {
        if (instance == null) {
            // Only the first context passed in is used; later calls return the same instance.
            instance = new VoiceDao(context);
        }
        return instance;
    }

    /**
     * 获取所有变音
     * 
     * @return
     */
    public ArrayList<ChangedVoice> getVoices() {
        ArrayList<ChangedVoice> allVoices = new ArrayList<ChangedVoice>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads every row and column in stored order; reverse then flips it.
        Cursor cursor = db.query(TABLE_NAME_VOICE, null, null, null, null, null, null);

        if (null == cursor && cursor.getCount() == 0) {
            Log.i(TAG, "----getVoices-没查到什么---" + cursor.getCount());
        } else {
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                // The image column is declared integer but is read back here as text.
                String image = cursor.getString(cursor.getColumnIndex("image"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String duration = cursor.getString(cursor.getColumnIndex("duration"));
                int tempo = cursor.getInt(cursor.getColumnIndex("tempo"));
                int pitch = cursor.getInt(cursor.getColumnIndex("pitch"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                // The constructor takes type before image, unlike the order the columns are read
                // above.
                ChangedVoice bean = new ChangedVoice(id, type, image, name, duration, tempo, pitch, url);
                allVoices.add(bean);
            }
            cursor.close();
            // Puts the most recently added voice first, e.g. rows V1, V2 become V2, V1.
            allVoices = reverse(allVoices);
        }
        return allVoices;
    }

    /**
     * 添加变音
     * 
     * @param changedVoice
     */
    public void addVoice(ChangedVoice changedVoice) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = putVoiceValues(changedVoice);
        // Always adds a new row; an id already in the table gives a second row with the same id.
        db.insert(TABLE_NAME_VOICE, null, values);
        Log.i(TAG, "----addVoice-插入成功---");
    }

    /**
     * 删除变音
     * 
     * @param id
     */
    public void deleteVoice(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with that id; an unknown id removes nothing.
        db.delete(TABLE_NAME_VOICE, "id = ?", new String[] { id });
        Log.i(TAG, "----deleteVoice-删除成功---");
    }

    /**
     * 按id更新变音
     * 
     * @param changedVoice
     */
    public void updateVoice(ChangedVoice changedVoice) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = putVoiceValues(changedVoice);
        // Overwrites all columns, id included, of every row with that id; if none matches, nothing
        // is changed or added.
        db.update(TABLE_NAME_VOICE, values, " id = ?", new String[] { changedVoice.getId() });
    }

    /**
     * 将数据转换成ContentValues存入数据库
     * 
     * @param voice
     * @return
     */
    private ContentValues putVoiceValues(ChangedVoice voice) {
        // The keys must match the table_voice columns created in MyDBHelper.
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

    private ContentValues putMusicValues(SoundItem music) {
        ContentValues values = new ContentValues();
        values.put("code", music.getCode());
        values.put("name", music.getName());
        values.put("imgUrl", music.getImgUrl());
        values.put("audioUrl", music.getAudioUrl());
        return values;
    }

    /**
     * Builds a new list in the opposite order without changing the input: for n = 3 it takes
     * indexes 2, 1, 0.
     */
    private ArrayList reverse(ArrayList datas) {
        ArrayList arrays = new ArrayList<>();
        for (int size = 1; size <= datas.size(); size++) {
            arrays.add(datas.get(datas.size() - size));
        }
        return arrays;
    }

}
