package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalrera.quyin.network.bean.Meta;

import java.util.ArrayList;

/**
 * 功能说明：基础原间数据库操作类
 */
public class MetaRefMetaDao {

    private static final String TAG = "MetaDao";
    private QuyinDBHelper dbHelper;
    Context mContext;
    private final String TABLE_NAME = "meta_ref_meta";
    private static MetaRefMetaDao instance;

    private MetaRefMetaDao(Context context) {
        mContext = context;
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    public static synchronized MetaRefMetaDao getInstance(Context context) {
        if (instance == null) {
            instance = new MetaRefMetaDao(context);
        }
        return instance;
    }

    /**
     * Each row links meta A (id_a, type_a) to meta B (id_b, type_b). The link is directional, so A
     * to B and B to A are separate rows.
     */
    private void addData(long idMetaA, int typeA, long idMetaB, int typeB) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id_a", idMetaA);
        values.put("type_a", typeA);
        values.put("id_b", idMetaB);
        values.put("type_b", typeB);
        db.insert(TABLE_NAME, null, values);
    }

    /**
     * Removes only the rows that match all four values exactly.
     */
    public void deleteData(long idMetaA, int typeA, long idMetaB, int typeB) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME, "id_a=? and type_a=? and id_b=? and type_b=?",
                new String[]{String.valueOf(idMetaA), String.valueOf(typeA), String.valueOf(idMetaB), String.valueOf(typeB)});
    }

    /**
     * Removes every link from A, whatever B is.
     */
    public void deleteDatas(long idMetaA, int typeA) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete(TABLE_NAME, "id_a=? and type_a=?", new String[]{String.valueOf(idMetaA), String.valueOf(typeA)});
    }

    /**
     * Scans all links whose meta B is stored in the meta table, with B's columns, and compares
     * id_a and type_a as text. For example, idMetaA 12 with typeA 1 matches rows reading "12" and
     * "1". Returns the B metas of the matches, or an empty list when rows exist but none match.
     * Returns null when there is no such row.
     */
    public ArrayList<Meta> getData(long idMetaA, int typeA) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT " + TABLE_NAME + ".id_a, " + TABLE_NAME + ".type_a, meta.* FROM " + TABLE_NAME
                + " JOIN meta ON meta.id = " + TABLE_NAME + ".id_b AND meta.type = " + TABLE_NAME + ".type_b", null);
        if (cursor != null && cursor.moveToFirst()) {
            ArrayList<Meta> list = new ArrayList<>();
            do {
                String id = cursor.getString(cursor.getColumnIndex("id_a"));
                String type = cursor.getString(cursor.getColumnIndex("type_a"));
                if (String.valueOf(idMetaA).equals(id) && String.valueOf(typeA).equals(type)) {
                    Meta data = new Meta();
                    // The returned meta is B, the other side of the link, as the meta table holds it.
                    data.setId(Long.valueOf(cursor.getString(cursor.getColumnIndex("id"))));
                    data.setType(Integer.valueOf(cursor.getString(cursor.getColumnIndex("type"))));
                    data.setCode(cursor.getString(cursor.getColumnIndex("code")));
                    data.setName(cursor.getString(cursor.getColumnIndex("name")));
                    data.setImageUrl(cursor.getString(cursor.getColumnIndex("image_url")));
                    list.add(data);
                }
            } while (cursor.moveToNext());
            cursor.close();
            return list;
        }
        return null;
    }
}
