/*
 * Shows a list of LocalMusic rows in a RecyclerView, highlights one selected row, and starts
 * playback of the whole list from a tapped row. setDatas stores the list code and name and loads
 * the items into an AdapterData wrapper; onItemSelect or a row tap marks a position as selected
 * and redraws every row. On a tap, toPlayList converts the items to Music objects and hands them
 * to MusicPlayPannel with the tapped position as the start index. Binding a selected row also
 * creates a ProgressViewPlayController for its play button, kept in a field shared by all holders.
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
import com.dalrera.quyin.databinding.ItemFloatingSelectLocalMusicsBinding;
import com.dalrera.quyin.model.bean.AdapterData;
import com.dalrera.quyin.model.bean.AdapterItem;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.controller.ProgressViewPlayController;
import com.dalrera.quyin.ui.view.viewholder.BaseViewHolder;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

public class FloatingSelectedLocalMusicAdapter extends RecyclerView.Adapter<FloatingSelectedLocalMusicAdapter.ItemViewHolder> {

    private static final String TAG = "AlbumDetailAdapter";

    private Context mContext;
    /**
     * Holds the items together with their selection state; the constructor creates it, so the null
     * checks in getSize and getItemCount fall through to its size.
     */
    private AdapterData<LocalMusic> adapterData = null;
    /**
     * Replaced each time a selected row is bound, so only the most recently bound selected row's
     * controller is kept.
     */
    private ProgressViewPlayController mPlayController;

    /**
     * Code and name given by setDatas and passed unchanged to playListOne when a row is tapped.
     */
    private String listCode;
    private String listName;

    public FloatingSelectedLocalMusicAdapter(Context context) {
        this.mContext = context;
        adapterData = new AdapterData<>();
    }

    public void setDatas(String listCode,String listName,ArrayList<LocalMusic> datas) {
        this.listCode = listCode;
        this.listName = listName;
        adapterData.setAdpterData(datas);
        notifyDataSetChanged();
    }

    public void onItemSelect(int pos) {
        adapterData.onItemSelect(pos);
        notifyDataSetChanged();
    }

    public int getSize(){
        return adapterData != null ? adapterData.size() : 0;
    }

    /**
     * Builds a new list on every call, one Music per source item in source order, so the tapped
     * position passed to playListOne refers to the same song.
     */
    private ArrayList<Music> toPlayList() {
        ArrayList<Music> playList = new ArrayList<>();
        for (LocalMusic localMusic : adapterData.getSource()) {
            Music music = new Music();
            music.setName(localMusic.getTitle());
            music.setAudioUrl(localMusic.getUrl());
            music.setImageUrl(localMusic.getArtist());
            playList.add(music);
        }
        return playList;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemFloatingSelectLocalMusicsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_floating_select_local_musics,parent,false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        Log.i(TAG, "---setDatas---onBindViewHolder---" + "个人收藏----" + position);
        holder.bindHolder(adapterData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when the row was bound; the selection is updated and
                // redrawn before playback starts, e.g. tapping the third row selects and plays
                // from index 2.
                adapterData.onItemSelect(position);
                notifyDataSetChanged();
                MusicPlayPannel.getInstance().playListOne(listCode,listName,toPlayList(),position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    public String getListCode() {
        return listCode;
    }

    class ItemViewHolder extends BaseViewHolder<LocalMusic> {

        ItemFloatingSelectLocalMusicsBinding binding;

        ItemViewHolder(ItemFloatingSelectLocalMusicsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindHolder(AdapterItem<LocalMusic> item) {
            binding.txt.setText(item.getData().getTitle());
            // Shown index is one-based: position 0 displays "1".
            binding.txtIndex.setText(String.valueOf(item.getPosition() + 1));
            // An artist of "<unknown>" shows blank; any other artist is wrapped in parentheses, as
            // in "(Name)".
            if ("<unknown>".equals(item.getData().getArtist())) {
                binding.txtArtist.setText("");
            }else{
                binding.txtArtist.setText("(" + item.getData().getArtist() + ")");
            }

            // Both branches set every view they touch, so a recycled holder does not keep the
            // previous row's selected look.
            if(item.isSelect()){
                binding.txtIndex.setVisibility(View.GONE);
                binding.indexSelect.setVisibility(View.VISIBLE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
                mPlayController = new ProgressViewPlayController(binding.btnPlayControl, null);
                binding.btnPlayControl.setVisibility(View.VISIBLE);
            }else{
                binding.txtIndex.setVisibility(View.VISIBLE);
                binding.indexSelect.setVisibility(View.GONE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.black));
                binding.btnPlayControl.setVisibility(View.GONE);
            }
        }
    }
}
