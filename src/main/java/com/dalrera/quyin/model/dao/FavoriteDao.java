/*
 * Stores favourites in one favorite table, where the type column separates songs (0, keyed by id)
 * from albums (1, keyed by list_id). Its methods answer whether an item is saved and add or remove
 * entries. Album changes stay local. Song changes are written locally first and then sent to the
 * server through ClientHttpManager, and the single registered listener is told when that call
 * ends. The process-wide instance also holds that listener, so setting a new one replaces it for
 * every caller. A helper also drops songs with a repeated id from a list.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.model.impl.FavoriteMusicDeleteListener;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.request.FavoriteAddRequest;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * type：0 节目，1 专辑
 */
public class FavoriteDao {

    private static final String TAG = "FavoriteDao";
    private QuyinDBHelper dbHelper;
    private final String TABLE_NAME_FAVORITE = "favorite";
    /**
     * Only one listener is held; it is called from the HTTP callbacks in addMusic and deleteMusic,
     * on whatever thread ClientHttpManager delivers them.
     */
    private FavoriteMusicDeleteListener musicDeleteListener;

    private static FavoriteDao instance;
    private FavoriteDao(Context context) {
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    public static synchronized FavoriteDao getInstance(Context context) {
        if (instance == null) {
            instance = new FavoriteDao(context);
        }
        return instance;
    }

    /**
     * 判断专辑是否已经加入我喜欢的节目
     */
    public boolean isAlbumFavorited(String listId){
        boolean result = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // True when at least one row has this list_id with type 1; the type argument is bound as
        // the string "1".
        Cursor cursor = db.query(TABLE_NAME_FAVORITE, null,"list_id = ? and type = ?",new String[]{listId,String.valueOf(1)},null,null,null);

        if(cursor != null && cursor.moveToFirst()){
            result = true;
            cursor.close();
        }else{
            cursor.close();
        }
        return result;
    }
    /**
     * 判断节目是否已经加入我喜欢的节目
     */
    public boolean isMusicFavorited(String id){
        boolean result = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Same check for songs: at least one row with this id and type 0.
        Cursor cursor = db.query(TABLE_NAME_FAVORITE, null,"id = ? and type = ?",new String[]{id,String.valueOf(0)},null,null,null);

        if(cursor != null && cursor.moveToFirst()){
            result = true;
            cursor.close();
        }else{
            cursor.close();
        }
        return result;
    }

    /**
     * 添加我喜欢的专辑
     */
    public void addAlbum(String listId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Only type and list_id are set, so the id column of an album row keeps its default.
        values.put("type", String.valueOf(1));
        values.put("list_id", listId);
        // No check for an existing row, so adding the same album twice stores two rows;
        // isAlbumFavorited still returns true, and deleteAlbum removes both rows.
        db.insert(TABLE_NAME_FAVORITE, null, values);
    }

    /**
     * 删除我喜欢的专辑
     */
    public void deleteAlbum(String listId){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every album row with this list_id, including duplicates.
        db.delete(TABLE_NAME_FAVORITE, "list_id = ? and type = ?",new String[]{listId,String.valueOf(1)});
    }

    /**
     * 添加我喜欢的节目
     */
    public void addMusic(String id){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("type", String.valueOf(0));
        values.put("id", id);
        // The server request below is sent whether or not this local insert succeeded, and a
        // repeated id adds another local row.
        db.insert(TABLE_NAME_FAVORITE, null, values);
        // Server sync for a single song sends list id "0". A failed request leaves the local row as
        // it is. The listener fires once the server has answered, so a reload from the server sees
        // the change.
        FavoriteAddRequest request = new FavoriteAddRequest();
        request.setType(String.valueOf(0));
        request.setListId(String.valueOf(0));
        request.setId(id);
        ClientHttpManager.getInstance().addMyLoveMusic(request, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Errors go to onResponse with a null body, so the log shows null and the listener
                // gets onAdd after a failure just as after a success.
                onResponse(null);
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG,"------addMusic-onResponse-------"+response);
                if(null != musicDeleteListener){
                    musicDeleteListener.onAdd();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops notifications, because both callbacks
     * check for null.
     */
    public void setFavoriteMusicListener(FavoriteMusicDeleteListener listener){
        musicDeleteListener = listener;
    }

    /**
     * 删除我喜欢的节目
     */
    public void deleteMusic(String id){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The local row is removed before the server is contacted, so local state changes even if
        // the request then fails.
        db.delete(TABLE_NAME_FAVORITE, "id = ? and type = ?",new String[]{id,String.valueOf(0)});
        // The listener fires once the server has answered, whatever it answers.
        // The delete call reuses FavoriteAddRequest with the same type, list id and id values as
        // addMusic.
        FavoriteAddRequest request = new FavoriteAddRequest();
        request.setType(String.valueOf(0));
        request.setListId(String.valueOf(0));
        request.setId(id);
        ClientHttpManager.getInstance().deleteMyLoveMusic(request, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // As in addMusic, a failure is reported through onResponse with null, so onDelete
                // fires in both outcomes.
                onResponse(null);
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG,"------deleteMusic-onResponse-------"+response);
                if(null != musicDeleteListener){
                    musicDeleteListener.onDelete();
                }
            }
        });
    }

    /**
     * 按id去除重复的节目
     */
    public ArrayList<Music> reNewMusics(ArrayList<Music> musics){
        // Keeps the first Music for each id and drops later ones, keeping their order. For
        // example, ids 5, 3, 5, 7 give 5, 3, 7. Each element is checked against the whole result
        // built so far, so the cost grows quadratically with list size.
        ArrayList<Music> newMusics = new ArrayList<>();
        Iterator<Music> ite = musics.iterator();
        while(ite.hasNext()){
            Music music = ite.next();
            // The logged value comes from List.contains, which uses Music.equals; only the
            // id-based helper below decides whether the song is kept.
            Log.i(TAG,"-----reNewMusics---contains-----"+newMusics.contains(music));
            if(!(contains(newMusics,music))){
                newMusics.add(music);
            }
        }
        return newMusics;
    }

    /**
     * Linear scan that compares getId() of each element with the candidate's; a null or empty list
     * means the id is not present.
     */
    private boolean contains(ArrayList<Music> musics,Music music){
        boolean result = false;
        if(null == musics || musics.size() == 0){
            return result;
        }
        Iterator<Music> ite = musics.iterator();
        while(ite.hasNext()){
            Music m = ite.next();
            if(music.getId() == m.getId()){
                result = true;
                break;
            }
        }
        return result;
    }
}
