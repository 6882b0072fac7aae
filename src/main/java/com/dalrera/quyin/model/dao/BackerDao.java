/*
 * Keeps backer records in the local backer table through the shared QuyinDBHelper: each Backer
 * becomes one row, rows are removed by id, and a lookup scans the whole table for a matching id
 * string. getInstance creates one instance on first use and keeps the Context of that first
 * caller; Context arguments on later calls are ignored. Each insert or delete opens the writable
 * database itself, so the list methods run one statement per element with no transaction around
 * them.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.network.bean.Backer;

import java.util.ArrayList;

public class BackerDao {

    private static final String TAG = "BackerDao";
    private QuyinDBHelper dbHelper;
    private Context mContext;
    private final String TABLE_NAME = "backer";
    /**
     * Shared instance, created lazily by getInstance while holding the class lock.
     */
    private static BackerDao instance;

    private BackerDao(Context context) {
        mContext = context;
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot build two DAOs.
     */
    public static synchronized BackerDao getInstance(Context context) {
        if (instance == null) {
            instance = new BackerDao(context);
        }
        return instance;
    }

    /**
     * Copies each Backer getter into the column of the same name; no existing row is checked or
     * replaced first.
     */
    private void addBacker(Backer data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("type", data.getType());
        values.put("code", data.getCode());
        values.put("name", data.getName());
        values.put("image_url", data.getImageUrl());
        values.put("hyperlink", data.getHyperlink());
        db.insert(TABLE_NAME, null, values);
    }

    private void addBackerList(ArrayList<Backer> datas) {
        for (Backer data : datas) {
            addBacker(data);
        }
    }

    public void deleteBacker(Backer data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row whose id matches this backer's id; when nothing matches, no row
        // changes and no error is raised.
        db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(data.getId())});
        Log.i(TAG, "----deleteMusic-删除成功---" + data.getName());
    }

    public void deleteBackerList(ArrayList<Backer> datas) {
        for (Backer data : datas) {
            deleteBacker(data);
        }
    }

    /**
     * Reads every row and compares the id column, as a string, with dataID, so "7" matches a row
     * with id 7 but "07" does not. It returns the first match, or null when no row matches or the
     * table is empty. dataID must be non-null because equals is called on it.
     */
    public Backer getBacker(String dataID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                if (dataID.equals(id)) {
                    Backer backer = new Backer();
                    // Both id and type are parsed back from their text form, so a non-numeric
                    // stored value throws NumberFormatException here.
                    backer.setId(Long.valueOf(id));
                    backer.setType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
                    backer.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    backer.setName(cursor.getString(cursor.getColumnIndex("name")));
                    backer.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                    backer.setHyperlink(cursor.getString(cursor.getColumnIndex("hyperlink")));
                    // Closed before the early return because the closing block below is skipped on
                    // this path.
                    cursor.close();
                    return backer;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
