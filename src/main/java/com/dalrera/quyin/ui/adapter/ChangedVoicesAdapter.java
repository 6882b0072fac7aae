/*
 * Shows a list of voice-changed recordings and plays the one the user taps. setDatas replaces the
 * backing list and refreshes every row. For each row, onBindViewHolder fills the row through
 * VoiceViewHolder.onBinder and adds a click handler that highlights the row through
 * currentClickPos. In floating mode that handler plays the audio directly through
 * CachedPlayManager and registers the list with PlayListManager; otherwise it hands the list to
 * MusicPlayPannel. Both paths report the play event. Long clicks read the row position from the
 * tag that onBinder puts on the root view.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemRcvVoicesChangedBinding;
import com.dalrera.quyin.model.bean.ChangedVoice;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.controller.ProgressViewPlayController;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

/**
 * 已变声录音Adapter
 */
public class ChangedVoicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnLongClickListener {
    private String TAG = "ChangedVoicesAdapter";
    private Context mContext;
    /**
     * Fixed at construction; picks the playback path in the click handler and decides whether the
     * selected row shows its play control.
     */
    private boolean isFloating;
    private ArrayList<ChangedVoice> datas;
    private LayoutInflater layoutInflater;
    private String listCode;
    private ProgressViewPlayController mPlayController;
    /**
     * Starts with an empty list, so getItemCount reports 0 until setDatas is called.
     */
    public ChangedVoicesAdapter(Context context, boolean floating) {
        super();
        this.isFloating = floating;
        datas = new ArrayList<ChangedVoice>();
        this.mContext = context;
        this.layoutInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public ChangedVoice getItem(int pos) {
        // The empty fallback only applies when setDatas was given null; an out-of-range pos on a
        // real list still throws.
        return datas == null ? new ChangedVoice() : datas.get(pos);
    }

    public ArrayList<ChangedVoice> getDatas() {
        return datas;
    }

    /**
     * Builds a new list on every call, copying url, image and name index for index, so a position
     * in datas is the same position here; the click handler relies on this when it picks
     * getMusicList().get(position).
     */
    public ArrayList<Music> getMusicList() {
        ArrayList<Music> musics = new ArrayList<>();
        for(ChangedVoice voice : datas){
            Music music = new Music();
            music.setAudioUrl(voice.getUrl());
            music.setImageUrl(voice.getImage());
            music.setName(voice.getName());
            Log.i(TAG,musics.size()+"--music.name----"+music.getName());
            musics.add(music);
        }

        return musics;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and leaves currentClickPos as it was,
     * so an old selection index highlights whatever row now sits there until clearAllFocus is
     * called.
     */
    public void setDatas(String code, ArrayList<ChangedVoice> datas) {
        listCode = code;
        this.datas = datas;
        Log.i(TAG,"--Adapter----setDatas----");
        notifyDataSetChanged();
    }

    public String getListCode() {
        return listCode;
    }

    /**
     * -1 matches no row, since adapter positions start at 0.
     */
    private int currentClickPos = -1;//当前点击的position
    /**
     * A full refresh is used so the previously highlighted row is rebound and loses its highlight
     * too.
     */
    public void onItemSelect(int position) {
        currentClickPos = position;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VoiceViewHolder(DataBindingUtil.<ItemRcvVoicesChangedBinding>inflate(LayoutInflater.from(mContext), R.layout.item_rcv_voices_changed, parent, false));
    }

    /**
     * The click handler captures the position from bind time; each selection calls
     * notifyDataSetChanged, which rebinds rows and refreshes that captured value.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        ((VoiceViewHolder) holder).onBinder(position);

        ((VoiceViewHolder) holder).binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemSelect(position);
                if(isFloating) {//播放音乐
                    // Starts the sound first, then records the whole list with the clicked index
                    // so PlayListManager knows which entry is playing.
                    CachedPlayManager.getInstance().play(getMusicList().get(position).getAudioUrl());
                    PlayListManager.getInstance().markPlayingMusic(LocalAlbumConst.CODE_FLOATING_RECORDS,LocalAlbumConst.NAME_FLOATING_RECORDS, getMusicList(), position);
                    TencentReportManager.getInstance(mContext).reportEventChangedVoicePlay(datas.get(position), "悬浮窗");
                } else{
                    TencentReportManager.getInstance(mContext).reportEventChangedVoicePlay(datas.get(position), "APP内部");
                    MusicPlayPannel.getInstance().playListOne(LocalAlbumConst.CODE_APP_RECORDS,LocalAlbumConst.NAME_APP_RECORDS, getMusicList(), position);
                }
            }
        });
        ((VoiceViewHolder) holder).binding.getRoot().setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        // The Integer tag comes from onBinder; with no listener set this returns false and the
        // long press is not consumed.
        return onItemLongClickListener != null && onItemLongClickListener.onItemLongClickListener(v, (Integer) v.getTag());
    }

    public class VoiceViewHolder extends RecyclerView.ViewHolder {
        ItemRcvVoicesChangedBinding binding;
        boolean isClick;

        public VoiceViewHolder(ItemRcvVoicesChangedBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
            isClick = false;
        }

        public void onBinder(int position) {
            binding.txtRcvVoicesName.setText(datas.get(position).getName());

            if (currentClickPos == position) {
                if(isFloating) {
                    binding.btnPlayControl.setVisibility(View.VISIBLE);
                    // A new controller is attached to the selected row's button on every bind in
                    // floating mode; the field keeps only the latest one.
                    mPlayController = new ProgressViewPlayController(binding.btnPlayControl, null);
                }
                binding.txtRcvVoicesName.setTextColor(ContextCompat.getColor(mContext, R.color.app_theme));
            } else {
                binding.txtRcvVoicesName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                binding.btnPlayControl.setVisibility(View.GONE);
            }
            Log.i(TAG,"------URL-----" +datas.get(position).getImage());
            // The icon is read from the app's assets by the item's image name on every bind.
            Drawable iconDrawable = FileUtil.getImageFromAssets(mContext,datas.get(position).getImage());
            binding.imgRcvVoicesIcon.setBackground(iconDrawable);
            // Type and tempo end with " ;" as separators, and pitch ends with a space, so the
            // three values read as one line.
            binding.txtRcvVoicesType.setText(datas.get(position).getType()+" ;");
            binding.txtRcvVoicesTempo.setText(datas.get(position).getTempo()+" ;");
            binding.txtRcvVoicesPitch.setText(datas.get(position).getPitch()+" ");
            // Stores the position that onLongClick reads back.
            binding.getRoot().setTag(position);
        }


    }


    public interface RecyclerViewOnItemClickListener {
        void onItemClickListener(View v, int position);
    }

    private RecyclerViewOnItemLongClickListener onItemLongClickListener;
    public interface RecyclerViewOnItemLongClickListener {
        boolean onItemLongClickListener(View v, int position);

    }
    public void setOnItemLongClickListener(RecyclerViewOnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }


    /**
     * Resets the selection so no row matches currentClickPos, then rebinds all rows to drop the
     * highlight.
     */
    public void clearAllFocus() {
        currentClickPos = -1;
        notifyDataSetChanged();
    }
}
