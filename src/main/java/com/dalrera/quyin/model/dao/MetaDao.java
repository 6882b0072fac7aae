/*
 * Keeps meta records in the local meta table: rows with id, type, code, name and image_url are
 * written one per Meta, removed by id, and found by scanning every row for a matching id string.
 * MetaRefMetaDao joins its link rows against this table on id and type to build the metas it
 * returns. getInstance creates one instance and keeps the first caller's Context. Each write opens
 * the writable database itself, so the list methods run one statement per element with no
 * transaction.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.network.bean.Meta;

import java.util.ArrayList;

/**
 * 功能说明：基础原间数据库操作类
 */
public class MetaDao {

    private static final String TAG = "MetaDao";
    private QuyinDBHelper dbHelper;
    private Context mContext;
    private final String TABLE_NAME = "meta";
    /**
     * Shared instance, created lazily by getInstance while holding the class lock.
     */
    private static MetaDao instance;

    private MetaDao(Context context) {
        mContext = context;
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    public static synchronized MetaDao getInstance(Context context) {
        if (instance == null) {
            instance = new MetaDao(context);
        }
        return instance;
    }

    /**
     * Maps getters to columns of the same name; no existing row is checked first, so inserting an
     * id twice leaves both rows unless the schema rejects the second.
     */
    private void addMeta(Meta data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", data.getId());
        values.put("type", data.getType());
        values.put("code", data.getCode());
        values.put("name", data.getName());
        values.put("image_url", data.getImageUrl());
        db.insert(TABLE_NAME, null, values);
    }

    private void addMetaList(ArrayList<Meta> datas) {
        for (Meta data : datas) {
            addMeta(data);
        }
    }

    public void deleteMeta(Meta data) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every row with this id, whatever its type, even though MetaRefMetaDao joins on
        // id and type together.
        db.delete(TABLE_NAME, "id = ?", new String[]{String.valueOf(data.getId())});
        Log.i(TAG, "----deleteMusic-删除成功---" + data.getName());
    }

    public void deleteMetaList(ArrayList<Meta> datas) {
        for (Meta data : datas) {
            deleteMeta(data);
        }
    }

    /**
     * Compares each row's id as a string with dataID and returns the first match, or null when
     * nothing matches or the table is empty. dataID must be non-null because equals is called on
     * it.
     */
    public Meta getMeta(String dataID) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                if (dataID.equals(id)) {
                    Meta meta = new Meta();
                    // id and type are parsed back from text, so a non-numeric stored value throws
                    // NumberFormatException.
                    meta.setId(Long.valueOf(id));
                    meta.setType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
                    meta.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    meta.setName(cursor.getString(cursor.getColumnIndex("name")));
                    meta.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                    // Closed here because the return skips the closing block below.
                    cursor.close();
                    return meta;
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }
}
