/*
 * Feeds a RecyclerView with a flat list that mixes group title rows and sound rows. The list is
 * built from the sound groups of an EPGMeta result or, through updatesFavorites, from the favorite
 * sounds read by MusicDao. Each row's type code (1 for a title, 2 for a sound) is returned by
 * getItemViewType and picks the holder class and layout in onCreateViewHolder. Binding hands the
 * row to the holder's bindHolder, gives each sound row a fresh OnSoundClickListener holding its
 * position and this adapter, and hides the separator of a title in the first position.
 */
package com.dalrera.quyin.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.db.MusicDao;
import com.dalrera.quyin.entity.EPGMeta;
import com.dalrera.quyin.model.bean.SoundAdapterItem;
import com.dalrera.quyin.entity.SoundGroup;
import com.dalrera.quyin.model.bean.SoundItem;
import com.dalrera.quyin.listener.OnSoundClickListener;
import com.dalrera.quyin.widget.viewholder.SoundBaseViewHolder;
import com.dalrera.quyin.widget.viewholder.SoundItemViewHolder;
import com.dalrera.quyin.widget.viewholder.SoundTypeViewHolder;

import java.util.ArrayList;

public class MusicsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater layoutInflater;
    private String TAG = "MusicsAdapter";
    public ArrayList<SoundAdapterItem> datas = new ArrayList<SoundAdapterItem>();

    public MusicsAdapter(Context mContext) {
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
    }

    /**
     * Appends to the existing rows without clearing them; a null result or null group list leaves
     * the adapter untouched. Example: groups with 3 and 2 sounds add 7 rows, with titles at
     * positions 0 and 4.
     */
    public void setDatas(EPGMeta result){
        if (result == null || result.getMeta() == null){
            return;
        }
        ArrayList<SoundGroup> data = result.getMeta();
        Log.i(TAG,"---addData--1---"+datas.size());
        for (SoundGroup group : data){
            // 1: group title, 2: sound item
            datas.add(new SoundAdapterItem(1,group.getTypeCode(),group.getTypeName(),"",""));
            ArrayList<SoundItem> soundItems = group.getSoundItems();
            for (SoundItem item : soundItems){
                datas.add(new SoundAdapterItem(2,item.getCode(),item.getName(),item.getImgUrl(),item.getAudioUrl()));
            }
        }
        Log.i(TAG,"---addData--2---"+datas.size());
        notifyDataSetChanged();
        Log.i(TAG,"---addData--3---"+getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SoundBaseViewHolder<SoundAdapterItem> holder = null;
        // Only type codes 1 and 2 get a holder; any other code returns null.
        switch (viewType) {
            case 1:
                holder = new SoundTypeViewHolder(mContext, layoutInflater.inflate(R.layout.item_rcv_musics_title, parent, false));
                break;
            case 2:
                holder = new SoundItemViewHolder(mContext, layoutInflater.inflate(R.layout.item_rcv_musics_content, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SoundBaseViewHolder)holder).bindHolder(datas.get(position));
        if(holder instanceof  SoundItemViewHolder){
            // A new listener is created on each bind so it carries the current position; the field
            // keeps only the most recent one.
            soundClickListener = new OnSoundClickListener(mContext,position,MusicsAdapter.this);
            ((SoundItemViewHolder) holder).itemView.setOnClickListener(soundClickListener);
        }
        if (holder instanceof SoundTypeViewHolder){
            // The title at position 0 has nothing above it, so its separator is hidden; the else
            // branch restores it because holders are recycled.
            if (position == 0){
                ((SoundTypeViewHolder) holder).getSplitTpyeView().setVisibility(View.GONE);
            }else {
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
        // Comes straight from each row's type code, which is what onCreateViewHolder switches on.
        return datas.get(position).getTypeCode();
    }

    public ArrayList<SoundAdapterItem> getDatas() {
        return datas;
    }

    /**
     * Replaces all rows with sound rows (type 2, no titles) built from MusicDao's favorites, then
     * redraws. Nothing changes when the DAO returns null or an empty list. Nothing changes either
     * when the sizes are equal and every current row's code is among the favorites.
     */
    public void updatesFavorites(){
        ArrayList<SoundAdapterItem> items = new ArrayList<SoundAdapterItem>();
        ArrayList<SoundItem> soundItems = MusicDao.getInstance(mContext).getFavoriteMusics();
        if (soundItems != null && soundItems.size() != 0){
            if (isEqualList(this.datas, soundItems)){
                return;
            }
            for (SoundItem item : soundItems){
                items.add(new SoundAdapterItem(2,item.getCode(),item.getName(),item.getImgUrl(),item.getAudioUrl()));
            }
            this.datas = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns false when the sizes differ; otherwise checks that each code of aList appears
     * somewhere in bList, ignoring order. index counts mismatches for the current code, and
     * reaching bList.size() means it is absent. Example: codes [x,y] against [y,x]: x mismatches
     * at j=0 and matches at j=1, y matches at j=0, so true.
     */
    private boolean isEqualList(ArrayList<SoundAdapterItem> aList, ArrayList<SoundItem> bList){
        if (aList.size() == bList.size()){
            int index = 0;
            for (int i = 0 ; i < aList.size() ; i ++){
                String code = aList.get(i).getCode();
                for (int j = 0 ; j < bList.size() ; j ++){
                    if (!bList.get(j).getCode().equals(code)){
                        index ++;
                        if (index == bList.size()){
                            return false;
                        }
                    }else break;
                }
                index = 0;
            }
        }else return false;

        return true;
    }

    /**
     * Returns the same list object as getDatas.
     */
    public ArrayList<SoundAdapterItem> getSouds(){
        return this.datas;
    }

    public void clearAllFocus(){
        // Only the selected flag changes; rows and their order stay as they are.
        for (int i = 0 ; i < getDatas().size() ;i++){
            getDatas().get(i).setSelected(false);
        }
       notifyDataSetChanged();
    }

    //item的点击事件
    private OnSoundClickListener soundClickListener;


}
