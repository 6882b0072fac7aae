/*
 * Caches feature switches in the fuction_switch table, one row per code and channel, with each row
 * repeating the switch's name and value. addFutctionSwitch writes those rows and clearTable
 * empties the table. isFuctionEffect combines the three lookups: a switch is on for a channel only
 * when its code is stored, its value reads 1 and that channel appears among its rows. A missing
 * code gives an empty channel list, value 0 and false.
 */
package com.dalrera.quyin.model.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dalrera.quyin.network.bean.FuctionSwitch;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 功能说明：功能开关操作Dao
 */
public class FuctionSwitchDao {
    private static final String TAG = "FuctionSwitchDao";
    private QuyinDBHelper dbHelper;
    private final String TABLE_NAME_SWITCH = "fuction_switch";
    private static FuctionSwitchDao instance;
    /**
     * Public, so callers can create extra DAOs beside the shared one; each of them gets its helper
     * through QuyinDBHelper.getInstance.
     */
    public FuctionSwitchDao(Context context){
        dbHelper = QuyinDBHelper.getInstance(context);
    }

    public static synchronized FuctionSwitchDao getInstance(Context context) {
        if (instance == null) {
            instance = new FuctionSwitchDao(context);
        }
        return instance;
    }


    /**
     * Collects the channel column of every row with this code, in the order the query returns
     * them; a repeated channel is kept.
     */
    public ArrayList<String> getChannels(String code){
        ArrayList<String> channels = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query(TABLE_NAME_SWITCH, null,"code = ?",new String[]{code},null,null,null);
        // moveToNext from the cursor's starting position before the first row visits that first
        // row, so no row is skipped.
        if(cursor != null && cursor.getCount() != 0){
            while(cursor.moveToNext()){
                String channel = cursor.getString(cursor.getColumnIndex("channel"));
                channels.add(channel);
            }
        }else{
            //本地没有该开关渠道信息
            Log.i(TAG, "-getChannels---没有这个渠道---");
        }
        if(cursor != null){
            cursor.close();
        }
        return channels;
    }


    public boolean isSwitchExist(String code){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        boolean result = false;
        Cursor cursor = db.query(TABLE_NAME_SWITCH, null,"code = ?",new String[]{code},null,null,null);
        if(cursor != null && cursor.moveToFirst()){
            result = true;
        }
        if(cursor != null){
            cursor.close();
        }
        return result;
    }

    /**
     * Example: code X stored with value 1 for channels A and B gives true for A and false for C,
     * and the same code with value 0 gives false for every channel. The code is queried up to
     * three times here, and once more when the value is not 1, because the log line calls
     * getSwitchValue again.
     */
    public boolean isFuctionEffect(String code,String channel){
        boolean result = false;
        if(!isSwitchExist(code)){
            //本地没有该开关信息
            Log.i(TAG, "-----111111111111-----"+code);
        }else{
            if(getSwitchValue(code) == 1){
                boolean isChannelHas = false;
                Iterator<String> ite = getChannels(code).iterator();
                while (ite.hasNext()){
                    String c = ite.next();
                    if(channel.equals(c)){
                        result = true;
                        isChannelHas = true;
                        break;
                    }
                }
                if(!isChannelHas){
                    Log.i(TAG, "-----3333333333333---渠道类别没有--" + channel);
                }
            }else{
                Log.i(TAG, code + "-----2222222222--getSwitchValue---" + getSwitchValue(code));
            }
        }
        return result;
    }

    /**
     * Reads value from the first matching row only. addFutctionSwitch writes the same value on
     * every row of a switch, so any row serves. Returns 0 when the code is absent, which
     * isFuctionEffect treats as off. A stored value that is not an integer makes Integer.valueOf
     * throw.
     */
    public int getSwitchValue(String code){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int result = 0;
        Cursor cursor = db.query(TABLE_NAME_SWITCH, null,"code = ?",new String[]{code},null,null,null);
        if(cursor != null && cursor.moveToFirst()){
            String value = cursor.getString(cursor.getColumnIndex("value"));
            cursor.close();
            result = Integer.valueOf(value);
        }else{
            //本地没有该开关信息
            Log.i(TAG, "-----getSwitchValue---没有这个开关--" + code);
        }
        return result;
    }

    /**
     * Writes one row per channel, so a switch with an empty channel list stores nothing, and
     * isSwitchExist then reports it as missing. Rows are appended, not replaced: writing the same
     * code again without clearTable adds a second set, and getChannels then returns each channel
     * twice.
     */
    public void addFutctionSwitch(FuctionSwitch data){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Iterator<String> ite = data.getChannels().iterator();
        while(ite.hasNext()){
            String channel = ite.next();
            ContentValues values = new ContentValues();
            values.put("name", data.getName());
            // The value is stored as its string form, which getSwitchValue parses back.
            values.put("value", data.getValue()+"");
            values.put("code", data.getCode());
            values.put("channel", channel);
            Log.i(TAG, "--name:" + data.getName() + "--value:" + data.getValue() + "--code:" + data.getCode() + "--channel:" + channel);
            db.insert(TABLE_NAME_SWITCH, null, values);
        }
    }

    public void clearTable(){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Deletes every row through raw SQL; the table itself remains.
        db.execSQL("delete from " + TABLE_NAME_SWITCH);
    }

}
