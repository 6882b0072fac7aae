/*
 * Flattens a list of recommended categories into one RecyclerView list of rows of two kinds: a
 * category title row followed by that category's album rows. setDatas builds the flat list,
 * getItemViewType reports each row's type code, and onCreateViewHolder uses that code to pick a
 * title or album holder. Album cells are square, a third of the screen width minus 40dp. Tapping
 * an album opens AlbumDetailActivity with the album's id and image url.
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
import com.dalrera.quyin.databinding.ItemAlbumListTitleBinding;
import com.dalrera.quyin.model.bean.AlbumCategoryAdapterItem;
import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ViewUtil;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.RecCategory;
import com.dalrera.quyin.ui.activity.AlbumDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class AlbumCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = AlbumListAdapter.class.getSimpleName();
    private Context mContext;

    /**
     * Holds the flattened rows in display order, so a RecyclerView position indexes straight into
     * this list.
     */
    private ArrayList<AlbumCategoryAdapterItem> recAlbums = null;

    public AlbumCategoryAdapter(Context context){
        recAlbums = new ArrayList<AlbumCategoryAdapterItem>();
        mContext = context;
    }

    public void setDatas(ArrayList<RecCategory> datas){
        if(recAlbums != null){
            recAlbums.clear();
        }

        // datas must not be null, because the loop iterates it directly. Example: category A with
        // 2 albums, B with none and C with 1 gives five rows: title A, a1, a2, title C, c1. B is
        // dropped entirely, as is any category whose getSelfInfo is null.
        for(RecCategory r: datas){
            if(r.getAlbums() != null && r.getAlbums().size() > 0 && r.getSelfInfo() != null) {
                // 1: 分类标题行
                recAlbums.add(new AlbumCategoryAdapterItem(AlbumCategoryAdapterItem.TYPE_TITLE, r.getSelfInfo()));

                for(Meta album: r.getAlbums()){
                    // 2: 专辑行
                    recAlbums.add(new AlbumCategoryAdapterItem(AlbumCategoryAdapterItem.TYPE_ALBUMS, album));
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case AlbumCategoryAdapterItem.TYPE_TITLE:
                ItemAlbumListTitleBinding titleBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_album_list_title,
                        parent, false);

                // Each case returns its holder directly, so the two layouts never share a holder
                // type.
                return (holder = new AlbumTitleViewHolder(titleBinding));

            case AlbumCategoryAdapterItem.TYPE_ALBUMS:
                ItemAlbumListBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_album_list,
                        parent, false);

                return (holder = new AlbumListViewHolder(binding));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Title rows only get their name set and have no click listener.
        if(holder instanceof AlbumTitleViewHolder){
            ((AlbumTitleViewHolder)holder).getBinding().titleName.setText(recAlbums.get(position).getMeta().getName());
        } else  if(holder instanceof  AlbumListViewHolder) {
            ((AlbumListViewHolder) holder).getBinding().txtAlbum.setText(recAlbums.get(position).getMeta().getName());
            ImageLoader.getInstance().loadImage(((AlbumListViewHolder)holder).getBinding().imageAlbum, recAlbums.get(position).getMeta().getImageUrl());

            // The listener is reset on every bind because holders are recycled. position is the
            // bind-time position, and setDatas rebinds all rows through notifyDataSetChanged.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, String> maps = new HashMap<String, String>();
                    maps.put("album_id", String.valueOf(recAlbums.get(position).getMeta().getId()));
                    maps.put("album_url", String.valueOf(recAlbums.get(position).getMeta().getImageUrl()));

                    IntentUtil.startActivityWithData(mContext, AlbumDetailActivity.class, maps);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return recAlbums == null ? 0 : recAlbums.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type code stored when setDatas built the row is the value that the switch in
        // onCreateViewHolder matches on.
        return recAlbums.get(position).getTypeCode();
    }

    class AlbumTitleViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumListTitleBinding binding;

        public AlbumTitleViewHolder(ItemAlbumListTitleBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        public ItemAlbumListTitleBinding getBinding() {
            return binding;
        }
    }

    class AlbumListViewHolder extends RecyclerView.ViewHolder {
        ItemAlbumListBinding binding;

        public AlbumListViewHolder(ItemAlbumListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            // The cast requires the image's parent in item_album_list to be a LinearLayout.
            // Otherwise it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imageAlbum.getLayoutParams();
            // Width and height both come from the same expression, giving a square cell. Example:
            // a 1080 px screen with dip2px(40) returning 120 gives (1080 - 120) / 3 = 320 px. The
            // size is set once per holder, not on every bind.
            layoutParams.width = (ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(40)) / 3;
            layoutParams.height = (ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(40)) / 3;
            binding.imageAlbum.setLayoutParams(layoutParams);
        }

        public ItemAlbumListBinding getBinding() {
            return binding;
        }
    }
}
