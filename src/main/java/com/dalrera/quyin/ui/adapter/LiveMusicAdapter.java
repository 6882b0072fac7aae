/*
 * Builds a two-section list of live music, marked items first and network items after, where each
 * section holds TYPE_TITLE header rows and TYPE_MUSIC rows. setDatas, addToMark and deleteFromMark
 * change markDatas or netDatas and then call refreshDatas, which rebuilds allDatas, the list the
 * RecyclerView reads, and sets each item's marked flag by the section it came from. Tapping a
 * music row selects it by code through onItemSelect, records its title's code as the list code,
 * and plays that song alone as a one-item list. The play uses the mark constants when the position
 * falls inside the mark section and the others constants otherwise. Mark changes are also written
 * through LocalMusicDao, and the player panel's mark button follows the selected item.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemLiveMusicBinding;
import com.dalrera.quyin.databinding.ItemLiveTitleBinding;
import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.dao.LocalMusicDao;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "LiveMusicAdapter";

    private Context mContext;

    /**
     * Read by getItemCount, getItemViewType and both holders; refreshDatas clears and refills it,
     * while onItemSelect only changes selection flags on its items.
     */
    private ArrayList<LiveMusicAdapterItem> allDatas = new ArrayList<>();

    /**
     * addToMark puts a header built from markMeta first when the list is empty, and deleteFromMark
     * clears it once no more than that header would remain.
     */
    private ArrayList<LiveMusicAdapterItem> markDatas = new ArrayList<>();

    private ArrayList<LiveMusicAdapterItem> netDatas = new ArrayList<>();

    /**
     * Header metadata for the mark section, built once in the constructor; its code becomes the
     * list code when a marked row is tapped.
     */
    private Meta markMeta;

    private String listCode;

    /**
     * Reused on every tap: cleared, then given only the tapped song.
     */
    private ArrayList<Music> playingList = new ArrayList<>();

    /**
     * Null until setAlbumsMap is called, and getAlbumList iterates over it, so the map must be set
     * first.
     */
    private HashMap<String, ArrayList<Music>> albumsMap;

    public LiveMusicAdapter(Context context) {
        this.mContext = context;
        markMeta = new Meta();
        markMeta.setCode("local_live_mark");
        markMeta.setType(Integer.valueOf("1"));
        markMeta.setName("常用标记");
    }

    public void setDatas(ArrayList<LiveMusicAdapterItem> netDatas,ArrayList<LiveMusicAdapterItem> markDatas) {
        this.markDatas = markDatas;
        this.netDatas = netDatas;
        refreshDatas();
    }

    /**
     * The new item's position is the list size before adding, e.g. a header plus two marks gives
     * position 3. Its music code gets the "mark_" prefix, which onceMarkedMusic relies on when
     * matching an unprefixed network code.
     */
    public void addToMark(Music music) {
        if (markDatas.size() == 0) {
            markDatas.add(new LiveMusicAdapterItem(markMeta));
        }
        LiveMusicAdapterItem item = new LiveMusicAdapterItem(markDatas.size(), markMeta, music);
        item.getMusic().setCode("mark_" + music.getCode());
        item.setMarked(true);
        markDatas.add(item);
        LocalMusicDao.getInstance(mContext).markMusic(item.getMusic());
        refreshDatas();
    }

    public void deleteFromMark(String code) {
        // Searches only when something besides the header is present, matching the stored code, so
        // codes from addToMark need their "mark_" prefix. Only the first match is removed. If just
        // the header would be left, the section is cleared so its header disappears too, and any
        // current playback is stopped.
        if (markDatas.size() > 1) {
            for (int i = 0; i < markDatas.size(); i++) {
                if (markDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC
                        && markDatas.get(i).getMusic().getCode().equals(code)) {
                    markDatas.remove(i);
                    LocalMusicDao.getInstance(mContext).deleteMarkMusic(code);
                    if (markDatas.size() <= 1) {
                        markDatas.clear();
                        if (CachedPlayManager.getInstance().isPlaying()) {
                            CachedPlayManager.getInstance().stop();
                        }
                    }
                    refreshDatas();
                    break;
                }
            }
        }
    }

    /**
     * True when a mark row's code equals "mark_" plus the given code, e.g. network code "a1"
     * matches mark code "mark_a1".
     */
    public boolean onceMarkedMusic(Music music){
        boolean isMarked = false;
        for (int i = 0; i < markDatas.size(); i++) {
            if(markDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC
                    && markDatas.get(i).getMusic().getCode().equals("mark_" +music.getCode())){
                isMarked = true;
                break;
            }
        }
        return isMarked;
    }

    /**
     * Matches the code exactly and returns that row's own marked flag, which refreshDatas sets to
     * true for every mark-section item.
     */
    public boolean isMarkMusic(Music music){
        boolean isMarked = false;
        for (int i = 0; i < markDatas.size(); i++) {
            if(markDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC
                    && markDatas.get(i).getMusic().getCode().equals(music.getCode())){
                isMarked = markDatas.get(i).isMarked();
                break;
            }
        }
        return isMarked;
    }

    /**
     * Mark items go first and network items after; the setMarked calls overwrite any earlier flag,
     * so an item counts as marked only because of the section it is in.
     */
    private void refreshDatas() {
        allDatas.clear();
        for (LiveMusicAdapterItem liveMusicAdapterItem : markDatas) {
            if (liveMusicAdapterItem.getViewType() == LiveMusicAdapterItem.TYPE_MUSIC) {
                Log.i(TAG, "-----setDatas-----" + liveMusicAdapterItem.getMusic().getImageUrl());
            }
            liveMusicAdapterItem.setMarked(true);
            allDatas.add(liveMusicAdapterItem);
        }
        for (LiveMusicAdapterItem liveMusicAdapterItem : netDatas) {
            if (liveMusicAdapterItem.getViewType() == LiveMusicAdapterItem.TYPE_MUSIC) {
                Log.i(TAG, "-----setDatas-----" + liveMusicAdapterItem.getMusic().getImageUrl());
            }
            liveMusicAdapterItem.setMarked(false);
            allDatas.add(liveMusicAdapterItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the map's list for a matching key, or a new empty list when no key matches.
     */
    public ArrayList<Music> getAlbumList(String code) {
        ArrayList<Music> songs = new ArrayList<>();
        for (String accCode : albumsMap.keySet()) {
            if (code.equals(accCode)) {
                songs = albumsMap.get(code);
                break;
            }
        }
        return songs;
    }

    /**
     * Every music row whose code equals musicCode becomes selected and all others are cleared; a
     * null or empty code clears them all. Title rows are skipped. For each matched row, the
     * panel's mark button shows selected if the song is marked under either its prefixed or its
     * plain code.
     */
    public void onItemSelect(String musicCode) {
        Log.i(TAG, "-----musicCode--" + musicCode);
        for (int i = 0; i < allDatas.size(); i++) {
            if (allDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC) {
                if (musicCode != null && !"".equals(musicCode)) {
                    if (musicCode.equals(allDatas.get(i).getMusic().getCode())) {
                        allDatas.get(i).setSelect(true);
                        if(onceMarkedMusic(allDatas.get(i).getMusic()) || isMarkMusic(allDatas.get(i).getMusic())){
                            MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_mark_selected);
                        }else{
                            MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_mark_unselected);
                        }
                        Log.i(TAG, "-----musicCode-pos-" + i);
                    } else {
                        allDatas.get(i).setSelect(false);
                    }
                } else {
                    allDatas.get(i).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LiveMusicAdapterItem.TYPE_TITLE:
                ItemLiveTitleBinding titleBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_live_title, parent, false);
                holder = new TitleViewHolder(titleBinding);
                break;
            case LiveMusicAdapterItem.TYPE_MUSIC:
                ItemLiveMusicBinding musicItemBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.item_live_music, parent, false);
                holder = new MusicItemViewHolder(musicItemBinding);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindViewHolder(position);
        } else if (holder instanceof MusicItemViewHolder) {
            ((MusicItemViewHolder) holder).bindViewHolder(position);
            // The listener uses the position captured at bind time and runs selection, then the
            // list code, then playback.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "----bindViewHolder----onItemSelect--" + allDatas.get(position).getMusic().getCode());
                    onItemSelect(allDatas.get(position).getMusic().getCode());
                    // For a mark-section row this is markMeta's code, "local_live_mark".
                    setListCode(allDatas.get(position).getTitle().getCode());

                    if (getItemViewType(position) == LiveMusicAdapterItem.TYPE_MUSIC) {
                        playingList.clear();
                        playingList.add(allDatas.get(position).getMusic());
                        // The mark section fills the start of allDatas, so positions below
                        // markDatas.size() belong to it; with a header and two marks, positions 0
                        // to 2 are marks and 3 onward are network rows.
                        if(position < markDatas.size()){
                            MusicPlayPannel.getInstance().playListOne(LocalAlbumConst.CODE_APP_LIVES_MARK,
                                    LocalAlbumConst.NAME_APP_LIVES_MARK,
                                    playingList, 0);
                        }else{
                            MusicPlayPannel.getInstance().playListOne(LocalAlbumConst.CODE_APP_LIVES_OTHERS,
                                    LocalAlbumConst.NAME_APP_LIVES_OTHERS,
                                    playingList, 0);
                        }
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return allDatas == null ? 0 : allDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return allDatas.get(position).getViewType();
    }

    class MusicItemViewHolder extends RecyclerView.ViewHolder {

        ItemLiveMusicBinding binding;

        public MusicItemViewHolder(ItemLiveMusicBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bindViewHolder(int position) {
            binding.musicName.setText(allDatas.get(position).getMusic().getName());
            //load image
            ImageLoader.getInstance().loadListViewImage(
                        binding.musicImage, allDatas.get(position).getMusic().getImageUrl());
            Log.i(TAG, position+"----bindViewHolder----getCode--" + allDatas.get(position).getMusic().getCode());
            // Colour, typeface and overlay are set in both branches so recycled rows show the
            // right state.
            if (allDatas.get(position).isSelect()) {
                binding.musicName.setTextColor(ContextCompat.getColor(mContext, R.color.app_theme));
                binding.musicName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                binding.musicImageSelect.setVisibility(View.VISIBLE);
            } else {
                binding.musicName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                binding.musicName.getPaint().setTypeface(Typeface.DEFAULT);
                binding.musicImageSelect.setVisibility(View.GONE);
            }
        }

    }

    class TitleViewHolder extends RecyclerView.ViewHolder {

        ItemLiveTitleBinding binding;

        public TitleViewHolder(ItemLiveTitleBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }

        public void bindViewHolder(int position) {
            binding.titleName.setText(allDatas.get(position).getTitle().getName());
            // Only the top header hides the separator; a later header, such as the network one
            // after the marks, shows it.
            if (position == 0) {
                binding.rcvSplit.setVisibility(View.GONE);
            } else {
                binding.rcvSplit.setVisibility(View.VISIBLE);
            }
        }

        public ItemLiveTitleBinding getBinding() {
            return binding;
        }
    }

    public String getListCode() {
        return listCode;
    }

    private void setListCode(String listCode) {
        this.listCode = listCode;
    }

    public HashMap<String, ArrayList<Music>> getAlbumsMap() {
        return albumsMap;
    }

    public void setAlbumsMap(HashMap<String, ArrayList<Music>> albumsMap) {
        this.albumsMap = albumsMap;
    }
}
