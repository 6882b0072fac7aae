/*
 * Opens the app's one SQLite database and creates the three tables used by MusicDao and VoiceDao,
 * handing both of them the same lazily created helper.
 */
package com.dalrera.quyin.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "quyin_app.db";
	private static final int DATABASE_VERSION = 2;
	private static MyDBHelper instance;
	
	private MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	public static MyDBHelper getInstance(Context context) {
		if (instance == null) {
			// Only the first context passed is used; later callers get this same helper.
			instance = new MyDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建数据表 将音乐所有的列表信息进行初始化
		String sql = "CREATE TABLE IF NOT EXISTS table_musics_all (code text ,name text ,img_url text ,audio_url text)";
		// 创建数据表 保存用户收藏的音乐
		String sqlFavorite = "CREATE TABLE IF NOT EXISTS table_musics_favorite (code text ,name text ,img_url text ,audio_url text)";
		// 创建数据表 保存变音相关配置项
		String sqlVoice = "CREATE TABLE IF NOT EXISTS table_voice (id text ,image integer ,type text ,name text ,duration text,tempo integer,pitch integer,url text )";
		
		db.execSQL(sql);
		db.execSQL(sqlFavorite);
		db.execSQL(sqlVoice);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade only creates missing tables; existing tables keep their old columns and rows.
		onCreate(db);
	}

}
