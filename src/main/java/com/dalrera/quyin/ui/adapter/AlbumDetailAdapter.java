/*
 * Lists the tracks of one music list and highlights the selected track. AdapterData wraps the
 * Music items together with their position and selection state. setDatas stores the list's code
 * and name beside the tracks so that a later tap can pass them to MusicPlayPannel. Tapping a row
 * moves the highlight, redraws every row and starts playback of the whole source list from that
 * position.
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
import com.dalrera.quyin.databinding.ItemAlbumChildBinding;
import com.dalrera.quyin.model.bean.AdapterData;
import com.dalrera.quyin.model.bean.AdapterItem;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.viewholder.BaseViewHolder;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

public class AlbumDetailAdapter extends RecyclerView.Adapter<AlbumDetailAdapter.ItemViewHolder> {
    private final static String TAG = AlbumDetailAdapter.class.getSimpleName();

    private Context mContext;
    private AdapterData<Music> adapterData = null;
    private String listCode;
    /**
     * listCode and listName are only sent to the player on a tap; they are not shown in the rows.
     */
    private String listName;

    public AlbumDetailAdapter(Context context){
        mContext = context;
        adapterData = new AdapterData<>();
    }

    public void setDatas(String listCode, String listName, ArrayList<Music> musics){
        this.listCode = listCode;
        this.listName = listName;
        adapterData.setAdpterData(musics);

        notifyDataSetChanged();
    }

    /**
     * Moves the highlight without starting playback, unlike a row tap.
     */
    public void onItemSelect(int pos) {
        adapterData.onItemSelect(pos);
        notifyDataSetChanged();
    }

    public int getSize(){
        return adapterData != null ? adapterData.size() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAlbumChildBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_album_child,
                parent, false);

        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        Log.i(TAG, "---setDatas---onBindViewHolder---个人收藏----" + position);
        holder.bindHolder(adapterData.get(position));

        // position is the bind-time index. Because every selection change calls
        // notifyDataSetChanged, all rows are rebound and their captured positions are refreshed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterData.onItemSelect(position);
                notifyDataSetChanged();

                // Passes the full source list and the tapped index, so playback can continue from
                // that track through the rest of the list.
                MusicPlayPannel.getInstance().playListOne(listCode, listName, adapterData.getSource(), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return adapterData == null ? 0 : adapterData.size();
    }

    class ItemViewHolder extends BaseViewHolder<Music> {
        ItemAlbumChildBinding binding;

        ItemViewHolder(ItemAlbumChildBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void bindHolder(AdapterItem<Music> item) {
            binding.txt.setText(item.getData().getName());

            // Shown numbering is one-based: the item at position 0 shows "1".
            binding.txtIndex.setText(String.valueOf(item.getPosition() + 1));

            // Both branches set all three views, because a recycled holder may still show the
            // previous row's selected state.
            if(item.isSelect()){
                binding.txtIndex.setVisibility(View.GONE);
                binding.indexSelect.setVisibility(View.VISIBLE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
            }else{
                binding.txtIndex.setVisibility(View.VISIBLE);
                binding.indexSelect.setVisibility(View.GONE);
                binding.txt.setTextColor(ResourcesUtils.getColor(R.color.black));
            }
        }
    }

    public String getListCode() {
        return listCode;
    }
}
