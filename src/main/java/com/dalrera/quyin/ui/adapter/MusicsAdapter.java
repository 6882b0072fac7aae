/*
 * Flattens grouped sound data into one list of rows for a RecyclerView, where each row's type code
 * (1 for a group title, 2 for a sound) chooses its layout and holder. setDatas builds the rows
 * from an EPGMeta, updatesFavorites can replace them with the favourites stored in the local
 * database, and clearAllFocus resets every row's selected flag. The public datas list is also
 * returned by getDatas and getSouds, so outside code reads and edits the same list the adapter
 * binds. Such edits appear on screen only after a notify call.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.EPGMeta;
import com.dalrera.quyin.model.dao.QuyinDBHelper;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.model.bean.SoundGroup;
import com.dalrera.quyin.model.bean.SoundItem;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.listener.OnSoundClickListener;
import com.dalrera.quyin.ui.view.viewholder.SoundBaseViewHolder;
import com.dalrera.quyin.ui.view.viewholder.SoundItemViewHolder;
import com.dalrera.quyin.ui.view.viewholder.SoundTypeViewHolder;

import java.util.ArrayList;

public class MusicsAdapter extends RecyclerView.Adapter<SoundBaseViewHolder<SoundAdapterItem>> {

    private String TAG = "MusicsAdapter";
    private LayoutInflater layoutInflater;
    private ArrayList<SoundGroup> groups;
    public ArrayList<SoundAdapterItem> datas = new ArrayList<>();
    private Context mContext;
    private OnSoundClickListener soundClickListener;

    public MusicsAdapter(Context context){
        mContext = context;
        layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rows are appended after whatever datas already holds, and a null meta or null group list
     * leaves it untouched with no refresh. For example, two groups with 3 and 0 sounds add 5 rows:
     * the first title, its 3 sounds, then the second title.
     */
    public void setDatas(EPGMeta meta){
        if(meta!=null && meta.getMeta()!=null) {
            groups = meta.getMeta();
            Log.i(TAG,"---addData--1---"+datas.size());
            for (SoundGroup group : groups) {

                // type 1: group title row
                SoundAdapterItem item = new SoundAdapterItem(1, group.getName(), group.getImageUrl());
                datas.add(item);
                // A group with no sound list still gets its title row.
                if (group.getSoundItems() != null) {
                    for (Music soundItem : group.getSoundItems()) {
                        // type 2: sound row
                        SoundAdapterItem contentItem = new SoundAdapterItem(2, soundItem.getCode(), soundItem.getName(), soundItem.getImageUrl(),soundItem.getAudioUrl());
                        datas.add(contentItem);
                    }
                }
            }
            notifyDataSetChanged();
        }

    }

    @Override
    public SoundBaseViewHolder<SoundAdapterItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        SoundBaseViewHolder<SoundAdapterItem> holder = null;
        // viewType comes from getItemViewType, so the type codes written in setDatas and
        // updatesFavorites decide which layout is inflated.
        switch (viewType) {
            case 1:
                holder = new SoundTypeViewHolder(mContext,layoutInflater.inflate(R.layout.item_rcv_musics_title, parent, false));
                break;
            case 2:
                holder = new SoundItemViewHolder(mContext,layoutInflater.inflate(R.layout.item_rcv_musics_content, parent, false));
                break;
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(SoundBaseViewHolder<SoundAdapterItem> holder, int position) {
        holder.bindHolder(datas.get(position));

        if(holder instanceof SoundItemViewHolder) {
            // A fresh listener holding this row's position and the adapter is attached on every
            // bind, and the field keeps only the most recent one.
            soundClickListener = new OnSoundClickListener(mContext,position, this);
            ((SoundItemViewHolder)holder).itemView.setOnClickListener(soundClickListener);
        }

        if(holder instanceof SoundTypeViewHolder) {
            // The title at position 0 hides its divider so the list doesn't open with a split
            // line; every later title shows it.
            if (position == 0) {
                ((SoundTypeViewHolder) holder).getSplitTpyeView().setVisibility(View.GONE);
            } else {
                ((SoundTypeViewHolder) holder).getSplitTpyeView().setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return datas.get(position).getTypeCode();
    }

    public ArrayList<SoundAdapterItem> getDatas() {
        return datas;
    }


    /**
     * Replaces the rows with the favourite sounds of table_musics_favorite, newest first, as type-2
     * rows. No favourites, or the same codes as now, leave the rows as they are.
     */
    public  void updatesFavorites() {
        ArrayList<SoundItem> favorites = new ArrayList<>();
        Cursor cursor = QuyinDBHelper.getInstance(mContext).getReadableDatabase().query("table_musics_favorite",
                new String[]{"code", "name", "img_url", "audio_url"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            // Inserting at index 0 reverses the cursor order, so rows A, B, C end up as C, B, A.
            favorites.add(0, new SoundItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
        }
        cursor.close();
        // When nothing is stored, the current rows, such as those from setDatas, stay on screen.
        if (favorites.isEmpty() || isEqualList(datas, favorites)) return;
        datas.clear();
        for (SoundItem item : favorites) {
            datas.add(new SoundAdapterItem(2, item.getCode(), item.getName(), item.getImgUrl(), item.getAudioUrl()));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns true when both lists have the same size and every code in aList occurs somewhere in
     * bList; order isn't compared. mismatches counts the bList entries scanned before a match, and
     * it reaches bList.size() only when the code is absent. Example: codes [x,y] against [y,x]
     * match both and return true, while [x,z] against [y,x] fail on z after two misses.
     */
    private boolean isEqualList(ArrayList<SoundAdapterItem> aList, ArrayList<SoundItem> bList) {
        if(aList.size() == bList.size()) {
            int mismatches = 0;
            for(int i= 0; i<aList.size();i++) {
                String aCode = aList.get(i).getCode();
                for (int j = 0; j<bList.size();j++) {
                    if(bList.get(j).getCode().equals(aCode))
                        break;
                    mismatches++;
                    if(mismatches==bList.size())
                        return false;
                }

                mismatches=0;
            }
            return true;

        }else {
            return false;
        }

    }

    public ArrayList<SoundAdapterItem> getSouds(){
        return datas;
    }

    /**
     * Clears the selected flag on every row and redraws the whole list.
     */
    public void clearAllFocus(){
        for(int i=0;i<getDatas().size();i++){
            getDatas().get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

}
