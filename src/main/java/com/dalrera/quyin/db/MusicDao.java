/*
 * Keeps the song catalogue and the user's favourites in two SQLite tables defined by MyDBHelper,
 * reached through one process-wide MusicDao instance. initData copies every SoundItem from the
 * application's local metadata into the catalogue table and into the in-memory allMusics list.
 * addFavoriteMusic looks songs up only in that list, so initData must run in the current process
 * before a favourite can be added. Favourites are read back as a fresh list on every call, newest
 * first, and isFavorited and deleteFavoriteMusic both build on that read.
 */
package com.dalrera.quyin.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.entity.SoundGroup;
import com.dalrera.quyin.model.bean.SoundItem;

import java.util.ArrayList;

public class MusicDao {

	private static final String TAG = "MusicDao";
	
	private MyDBHelper dbHelper;
	/**
	 * In-memory copy of the catalogue, filled only by initData; until then it is empty and
	 * addFavoriteMusic finds nothing.
	 */
	private ArrayList<SoundItem> allMusics;
	private static MusicDao instance;
	private final String TABLE_NAME_ALL = "table_musics_all";
	private final String TABLE_NAME_FAVORITE = "table_musics_favorite";
	
	private MusicDao(Context context) {
		dbHelper = MyDBHelper.getInstance(context);
		allMusics = new ArrayList<>();
	}
	
	/**
	 * 获得数据库的实例
	 * @param context
	 * @return
	 */
	public static synchronized MusicDao getInstance(Context context) {
		// Only the first context passed in is used; later calls return the same instance whatever
		// context they pass.
		if (instance == null) {
			instance = new MusicDao(context);
		}
		return instance;
	}
	
	/**
	 * 插入所有的音乐数据
	 */
	public void initData() {
		// 获取本地资源文件
		ArrayList<SoundGroup> groups = QuyinApplication.getInstance().getLocalMeta().getMeta();
		// 获取数据库的可写实例
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		// Rows are appended, never replaced, so each call adds every item again to both the table
		// and allMusics.
		if (groups != null) {
			for (int i = 0; i < groups.size(); i++) {
				ArrayList<SoundItem> soundItems = groups.get(i).getSoundItems();
				// Each group must hold a non-null item list, since size() is called on it
				// directly.
				for (int j = 0; j < soundItems.size(); j++) {
					SoundItem music = soundItems.get(j);
					
					allMusics.add(music);
					
					// 转换成ContentValues后插入
					ContentValues values = putMusicValues(music);
					db.insert(TABLE_NAME_ALL, null, values);
				}
			}
		}
	}
	
	/**
	 * 获取所有收藏的音乐数据，按收藏顺序倒序返回
	 * 
	 * @return
	 */
	public ArrayList<SoundItem> getFavoriteMusics() {
		ArrayList<SoundItem> favoriteCollects = new ArrayList<SoundItem>();
		SoundItem bean = null;
		
		// 获取数据库的可读实例
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads every row and column in the table's stored order; the reverse below flips that
		// order.
		Cursor cursor = db.query(TABLE_NAME_FAVORITE, null, null, null, null, null, null);

		if (null == cursor && cursor.getCount() == 0) {
			Log.i(TAG, "-getFavoriteMusics---真的一个都没有---");
		} else {
			while (cursor.moveToNext()) {
				String code = cursor.getString(cursor.getColumnIndex("code"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				String imgUrl = cursor.getString(cursor.getColumnIndex("img_url"));
				String audioUrl = cursor.getString(cursor.getColumnIndex("audio_url"));
				
				bean = new SoundItem(code, name, imgUrl, audioUrl);
				
				favoriteCollects.add(bean);
			}
			// 将数据库操作关闭
			cursor.close();
			// Rows come back in insertion order, so reversing puts the most recently favourited
			// song first, e.g. A, B, C becomes C, B, A.
			favoriteCollects = reverse(favoriteCollects);
		}
		return favoriteCollects;
	}
	
	/**
	 * 是否收藏
	 * 
	 * @param code
	 * @return
	 */
	public boolean isFavorited(String code) {
		boolean isFavorited = false;
		if (code != null && !"".equals(code)) {
			// Reads the whole favourites table on each call, so the cost grows with the number of
			// favourites; a null or empty code returns false without a query.
			ArrayList<SoundItem> allFavortes = getFavoriteMusics();
			for (SoundItem soundItem : allFavortes) {
				if (soundItem.getCode().equals(code)) {
					isFavorited = true;
					break;
				}
			}
		}
		return isFavorited;
	}

	/**
	 * 添加收藏的音乐数据
	 * 
	 * @param code
	 */
	public void addFavoriteMusic(String code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int i = 0;
		// Only codes present in allMusics can be favourited; an unknown code inserts nothing, and
		// the same code added twice gives two rows.
		while (i < allMusics.size()) {
			SoundItem music = allMusics.get(i);
			if (music.getCode().equals(code)) {
				ContentValues values = putMusicValues(music);
				db.insert(TABLE_NAME_FAVORITE, null, values);
				Log.i(TAG, "----addFavoriteMusic-插入成功---");
				break;
			}
			i++;
		}
	}

	/**
	 * 删除收藏的音乐数据
	 * 
	 * @param code
	 */
	public void deleteFavoriteMusic(String code) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int i = 0;
		// Each loop test and each lookup reads the favourites table again; the delete matches by
		// the "code = ?" argument, so every row with that code is removed.
		while (i < getFavoriteMusics().size()) {
			SoundItem music = getFavoriteMusics().get(i);
			if (music.getCode().equals(code)) {
				db.delete(TABLE_NAME_FAVORITE, "code = ?", new String[] { getFavoriteMusics().get(i).getCode() });
				Log.i(TAG, "----deleteFavoriteMusic-删除成功---");
				break;
			}
			i++;
		}
	}
	
	/**
	 * 将数据转换成ContentValues存入数据库
	 * @param music
	 * @return
	 */
	private ContentValues putMusicValues(SoundItem music) {
		Log.i(TAG, "----putMusicValues-code--" + music.getCode());
		ContentValues values = new ContentValues();
		// These keys must match the column names in MyDBHelper's CREATE statements for both music
		// tables.
		values.put("code", music.getCode());
		values.put("name", music.getName());
		values.put("img_url", music.getImgUrl());
		values.put("audio_url", music.getAudioUrl());
		return values;
	}
	
	/**
	 * Builds a new list in the opposite order and leaves the input unchanged: size runs from 1 to
	 * n and takes index n - size, so for n = 3 it reads indexes 2, 1, 0.
	 */
	private ArrayList reverse(ArrayList datas) {
		ArrayList arrays = new ArrayList<>();
		for (int size = 1; size <= datas.size(); size++) {
			arrays.add(datas.get(datas.size() - size));
		}
		return arrays;
	}
}
