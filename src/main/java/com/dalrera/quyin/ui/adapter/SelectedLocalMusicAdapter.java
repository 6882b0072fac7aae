/*
 * Shows a list of LocalMusic entries held in an AdapterData, which tracks each entry's position
 * and which one is selected. setDatas stores the list code and name along with the songs. Tapping
 * a row marks it selected, redraws the list, and hands the whole list to MusicPlayPannel to play
 * from that row. ItemViewHolder renders a 1-based index, and for the selected row it shows a
 * selection marker and the theme colour instead.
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
import com.dalrera.quyin.databinding.ItemSelectLocalMusicsBinding;
import com.dalrera.quyin.model.bean.AdapterData;
import com.dalrera.quyin.model.bean.AdapterItem;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.viewholder.BaseViewHolder;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

/**
 * 本地歌曲列表适配器
 */

public class SelectedLocalMusicAdapter extends RecyclerView.Adapter<SelectedLocalMusicAdapter.ItemViewHolder> {
    private static final String TAG = "AlbumDetailAdapter";

    private Context mContext;
    private String listCode;
    private String listName;
    /**
     * Created in the constructor, so getSize and getItemCount see a non-null object for instances
     * built here.
     */
    private AdapterData<LocalMusic> adapterData = null;

    public SelectedLocalMusicAdapter(Context context)  {
        this.mContext = context;
        this.adapterData = new AdapterData<>();
    }

    public void setDatas(String listCode, String listName, ArrayList<LocalMusic> localMusics) {
        this.listCode = listCode;
        this.listName = listName;
        adapterData.setAdpterData(localMusics);
        notifyDataSetChanged();
    }

    /**
     * Lets outside code move the highlight, for example to follow playback, without starting play.
     */
    public void onItemSelect(int pos) {
        Log.i(TAG,"----onItemSelect---pos------"+pos);
        adapterData.onItemSelect(pos);
        notifyDataSetChanged();
    }

    public int getSize() {
        return adapterData != null ? adapterData.size() : 0;
    }

    /**
     * Each LocalMusic becomes a Music whose name is the title, whose audio URL is the url and
     * whose image URL field holds the artist. Source order is kept, so play indices match row
     * positions.
     */
    private ArrayList<Music> toPlayList() {
        ArrayList<Music> list = new ArrayList<>();
        for (LocalMusic localMusic : adapterData.getSource()) {
            Music music = new Music();
            music.setName(localMusic.getTitle());
            music.setAudioUrl(localMusic.getUrl());
            music.setImageUrl(localMusic.getArtist());
            list.add(music);
        }
        return list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.item_select_local_musics,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        Log.i(TAG,"---setDatas---onBindViewHolder---个人收藏----"+position);
        holder.bindHolder(adapterData.get(position));
        // The click uses the position captured at bind time, and the play call relies on the list
        // code and name that setDatas stored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterData.onItemSelect(position);
                notifyDataSetChanged();
                MusicPlayPannel.getInstance().playListOne(listCode, listName, toPlayList(), position);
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
        ItemSelectLocalMusicsBinding binding;

        ItemViewHolder(ItemSelectLocalMusicsBinding dataBinding) {
            super(dataBinding.getRoot());
            binding = dataBinding;
        }

        @Override
        public void bindHolder(AdapterItem<LocalMusic> item) {
            binding.txt.setText(item.getData().getTitle());
            // Position 0 is shown as 1.
            binding.txtIndex.setText(String.valueOf(item.getPosition() + 1));

            // An artist of "<unknown>" shows as blank; any other artist is wrapped in parentheses.
            if ("<unknown>".equals(item.getData().getArtist())) {
                binding.txtArtist.setText("");
            } else {
                binding.txtArtist.setText("" + "(" + item.getData().getArtist() + ")");
            }

            if (item.isSelect()) {
                binding.txtIndex.setVisibility(View.GONE);
                binding.indexSelect.setVisibility(View.VISIBLE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
            } else {
                binding.txtIndex.setVisibility(View.VISIBLE);
                binding.indexSelect.setVisibility(View.GONE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.black));
            }
        }
    }

}
