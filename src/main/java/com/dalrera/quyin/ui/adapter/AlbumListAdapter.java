/*
 * Shows a flat list of albums, one row per Meta. Each row has a square cover sized to a third of
 * the screen width minus 40dp. setDatas replaces the rows and redraws the list. A tap opens
 * AlbumDetailActivity with the album's id, image url and name passed as string extras.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemAlbumListBinding;
import com.dalrera.quyin.model.bean.AlbumListAdapterItem;
import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ViewUtil;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = AlbumListAdapter.class.getSimpleName();
    private Context mContext;
    private ArrayList<AlbumListAdapterItem> albums = null;

    public AlbumListAdapter(Context context){
        albums = new ArrayList<AlbumListAdapterItem>();
        mContext = context;
    }

    /**
     * ds must not be null, because the loop iterates it directly. Each Meta becomes exactly one
     * row, in the same order.
     */
    public void setDatas(ArrayList<Meta> ds){
        if(albums != null){
            albums.clear();
        }

        for(Meta m: ds){
            albums.add(new AlbumListAdapterItem(m));
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAlbumListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_album_list,
                parent, false);

        return new AlbumListViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((AlbumListViewHolder)holder).getBinding().txtAlbum.setText(albums.get(position).getAlbum().getName());
        ImageLoader.getInstance().loadImage(((AlbumListViewHolder)holder).getBinding().imageAlbum, albums.get(position).getAlbum().getImageUrl());

        // The listener is set again on every bind because holders are recycled. It reads the album
        // at the bind-time position, which notifyDataSetChanged in setDatas refreshes.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> maps = new HashMap<String, String>();
                maps.put("album_id", String.valueOf(albums.get(position).getAlbum().getId()));
                maps.put("album_url", String.valueOf(albums.get(position).getAlbum().getImageUrl()));
                // String.valueOf turns a null name into the text "null" rather than leaving the
                // key empty; the id and url entries behave the same way.
                maps.put("album_name", String.valueOf(albums.get(position).getAlbum().getName()));

                IntentUtil.startActivityWithData(mContext, AlbumDetailActivity.class, maps);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albums == null ? 0 : albums.size();
    }

    class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumListBinding binding;

        public AlbumListViewHolder(ItemAlbumListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // Same square sizing as the album cells in AlbumCategoryAdapter. Example: 1080 px wide
            // with dip2px(40) returning 120 gives 320 px per side. The cast needs a LinearLayout
            // parent in item_album_list.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imageAlbum.getLayoutParams();
            layoutParams.width = (ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(40)) / 3;
            layoutParams.height = (ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(40)) / 3;
            binding.imageAlbum.setLayoutParams(layoutParams);
        }

        public ItemAlbumListBinding getBinding() {
            return binding;
        }
    }

    public int getSize(){
        return albums != null ? albums.size() : 0;
    }
}
