/*
 * Shows a floating-window track list and plays the row the user taps. The tracks are wrapped in
 * AdapterData, which holds each item's selection flag and position. setDatas stores the list's
 * code and name alongside the items. A tap selects the item in AdapterData, refreshes all rows,
 * plays its audio through CachedPlayManager and registers the source list with PlayListManager
 * under the stored code and name. The selected row shows an indicator and play control instead of
 * its number.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemFloatingListBinding;
import com.dalrera.quyin.model.bean.AdapterData;
import com.dalrera.quyin.model.bean.AdapterItem;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.controller.ProgressViewPlayController;
import com.dalrera.quyin.ui.view.viewholder.BaseViewHolder;

import java.util.ArrayList;

public class FloatingListMusicAdapter extends RecyclerView.Adapter<FloatingListMusicAdapter.ItemViewHolder> {
    private final static String TAG = "AlbumDetailAdapter";
    private Context mContext;
    private AdapterData<Music> adapterData = null;
    private String listCode;
    private String listName;
    private ProgressViewPlayController mPlayController;

    /**
     * adapterData is created here, so it is never null in the methods below.
     */
    public FloatingListMusicAdapter(Context context) {
        mContext = context;
        adapterData = new AdapterData<>();
    }

    /*设置播放列表数据*/
    public void setDatas(String code,String name,ArrayList<Music> list) {
        listCode = code;
        listName = name;
        adapterData.setAdpterData(list);
        notifyDataSetChanged();
    }

    /**
     * Acts only on negative positions, and only when some item is currently selected; then the
     * value goes to AdapterData and the rows refresh. Otherwise nothing is redrawn, and
     * non-negative values are ignored, since taps select rows through the click handler instead.
     */
    public void onItemSelect(int pos) {
        if(pos<0) {
            for (AdapterItem<Music> item : adapterData.getAdapterData()) {
                if (item.isSelect()) {
                    adapterData.onItemSelect(pos);
                    notifyDataSetChanged();
                    return;
                }
            }
        }

    }

    /**
     * Same count as getItemCount, for callers outside RecyclerView.
     */
    public int getSize() {
        return adapterData != null ? adapterData.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(DataBindingUtil.<ItemFloatingListBinding>inflate(LayoutInflater.from(mContext), R.layout.item_floating_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder,final int position) {

        Log.i(TAG,"---setDatas---onBindViewHolder---个人收藏----"+position);
        holder.bindHolder(adapterData.get(position));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is updated and rows redrawn before playback starts, so the highlight
                // moves even if play takes time.
                adapterData.onItemSelect(position);
                notifyDataSetChanged();
                CachedPlayManager.getInstance().play(adapterData.getSource().get(position).getAudioUrl());
                // The index passed here is the adapter position, which lines up with getSource()
                // because rows are bound from the same list in order.
                PlayListManager.getInstance().markPlayingMusic(listCode, listName, adapterData.getSource(), position);

            }
        });

    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 :  adapterData.size();
    }

    public String getListCode() {
        return listCode;
    }

    class ItemViewHolder extends BaseViewHolder<Music> {
        ItemFloatingListBinding binding;
        ItemViewHolder(ItemFloatingListBinding dataBinding) {
            super(dataBinding.getRoot());
            this.binding = dataBinding;
        }

        @Override
        public void bindHolder(AdapterItem<Music> data) {
           binding.txt.setText(data.getData().getName());
            // Positions are zero-based, so the item at position 0 shows "1".
            binding.txtIndex.setText(String.valueOf(data.getPosition()+1));

            if(data.isSelect()){
                binding.txtIndex.setVisibility(View.GONE);
                binding.indexSelect.setVisibility(View.VISIBLE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.app_theme));

                // A new controller is attached on every bind of the selected row; the field keeps
                // the latest one.
                mPlayController = new ProgressViewPlayController(binding.btnPlayControl, null);
                binding.btnPlayControl.setVisibility(View.VISIBLE);
            } else{
                binding.txtIndex.setVisibility(View.VISIBLE);
                binding.indexSelect.setVisibility(View.GONE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.black));

                binding.btnPlayControl.setVisibility(View.GONE);
            }
        }

    }
}
