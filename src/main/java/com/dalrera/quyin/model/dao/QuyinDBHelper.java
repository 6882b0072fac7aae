/*
 * Creates and versions the app's SQLite database through Android's SQLiteOpenHelper. A fresh
 * install builds the version-2 tables in onCreate and then replays each later step up to the
 * current version. An existing database gets the same replay in onUpgrade, starting from its
 * stored version. This way a new database and an upgraded one end with the same schema. Each step
 * is a case in upgrade keyed by its target version, and one shared helper instance is handed out
 * by getInstance.
 */
package com.dalrera.quyin.model.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class QuyinDBHelper extends SQLiteOpenHelper {

    private static final String TAG = "QuyinDBHelper";
    private static final String DATABASE_NAME = "quyin.db";// 数据库名称
    /**
     * Version passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on
     * existing databases, and each new value needs a matching case in upgrade.
     */
    private static final int CURRENT_VERSION = 3;// 当前版本
    /**
     * Schema version that the statements in onCreate describe. onCreate upgrades from here, so
     * those statements must stay at this version and later schema changes go into upgrade.
     */
    private static final int ORIGINAL_VERSION = 2;// 最初版本

    /**
     * Lazily created shared helper; creation is not synchronized.
     */
    private static QuyinDBHelper instance;// 数据库操作类

    private QuyinDBHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * 单例，获取操作数据库类实例
     *
     * @param context
     * @return
     */
    public static QuyinDBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new QuyinDBHelper(context, DATABASE_NAME, null, CURRENT_VERSION);
            Log.i(TAG, "-----------QuyinDBHelper---new-----");
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "-----------QuyinDBHelper-------onCreate--");
        // 第一版数据库结构（start）-------------------------------------------------------
        String createTableMeta = "CREATE TABLE meta (id text ,type text ,code text ,name text ,image_url text)";
        String createTableMusic = "CREATE TABLE music (id text ,type text ,code text ,name text ,image_url text ,audio_url text)";
        String createTableBacker = "CREATE TABLE backer (id text ,type text ,code text ,name text ,image_url text ,hyperlink text)";

        String createTableMetaRefMeta = "CREATE TABLE meta_ref_meta (id_a text ,type_a text ,id_b text ,type_b text)";
        String createTableMetaRefMusic = "CREATE TABLE meta_ref_music (id_meta text ,id_music text)";
        String createTableMetaRefBacker = "CREATE TABLE meta_ref_backer (id_meta text ,id_backer text)";

        String createTableFavorite = "CREATE TABLE favorite (type text ,id text ,list_id text ,list_name text)";

        String createTableMusicAll = "CREATE TABLE table_musics_all (code text ,name text ,img_url text ,audio_url text)";
        String createTableMusicFavorite = "CREATE TABLE table_musics_favorite (code text ,name text ,img_url text ,audio_url text)";
        db.execSQL(createTableMeta);
        db.execSQL(createTableMusic);
        db.execSQL(createTableBacker);

        db.execSQL(createTableMetaRefMeta);
        db.execSQL(createTableMetaRefMusic);
        db.execSQL(createTableMetaRefBacker);

        db.execSQL(createTableFavorite);

        db.execSQL(createTableMusicAll);
        db.execSQL(createTableMusicFavorite);
        // 第一版数据库结构（end）-------------------------------------------------------
        upgradeByVersions(db, ORIGINAL_VERSION, CURRENT_VERSION);
    }

    /**
     * 处理数据库升级文件
     *
     * @param db
     * @param version
     */
    private void upgrade(SQLiteDatabase db, int version) {
        switch (version) {

            case 3: // 单一版本升级
                // Column names here must match what VoiceDao reads and writes; image, tempo and
                // pitch are declared integer.
                String createTableVoice = "CREATE TABLE table_voice (id text ,image integer ,type text ,name text ,duration text,tempo integer,pitch integer,url text )";
                String createTableLocalMusics = "CREATE TABLE local_musics (id text ,type text ,code text ,name text ,artist text ,image_url text ,audio_url text)";
                String createTableLocalLiveMusics = "CREATE TABLE local_live_musics (id text ,type text ,code text ,name text ,image_url text ,audio_url text)";
                String createFuctionSwitch = "CREATE TABLE fuction_switch (name text ,value text ,code text ,channel text)";
                db.execSQL(createTableVoice);
                db.execSQL(createTableLocalMusics);
                db.execSQL(createTableLocalLiveMusics);
                db.execSQL(createFuctionSwitch);
                Log.i(TAG, "---upgrade---version----" + version);
                break;
        }
    }

    /**
     * 数据库升级
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Uses the same stepwise replay as onCreate, so a database stored at version 2 gains the
        // version-3 tables.
        upgradeByVersions(db, oldVersion, newVersion);
    }

    /**
     * 通过最初版本和当前版本进行跳跃升级
     *
     * @param db
     * @param oldVersion
     * @param newVersion
     */
    private void upgradeByVersions(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion - oldVersion > 0) {
            for (int i = 0; i < newVersion - oldVersion; i++) {
                upgrade(db, oldVersion + i + 1);
            }
        }
    }

}
