/*
 * Shows a floating-window list of live sound effects, grouped under title rows, and plays the one
 * the user taps. setDatas merges the marked entries and then the network entries into allDatas.
 * Tapping a music row toggles it. Selecting a row plays its audio and registers a one-item list
 * under the marks code or the others code, depending on the section it came from. Tapping the
 * selected row again clears the selection and stops playback. onItemSelect is the one place that
 * sets selection flags, and it also updates the mark button on MusicPlayPannel. The adapter
 * registers as the play listener, so a finished track clears the highlight.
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
import com.dalrera.quyin.databinding.ItemFloatingLiveMusicBinding;
import com.dalrera.quyin.databinding.ItemFloatingLiveTitleBinding;
import com.dalrera.quyin.model.bean.LiveMusicAdapterItem;
import com.dalrera.quyin.model.config.LocalAlbumConst;
import com.dalrera.quyin.model.impl.MusicPlayListener;
import com.dalrera.quyin.model.manager.CachedPlayManager;
import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.model.manager.PlayListManager;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.bean.Music;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 悬浮窗 声卡音效列表adapter
 */
public class FloatingLiveMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static String TAG = "LiveMusicAdapter";

    /**
     * Rebuilt by refreshDatas as markDatas followed by netDatas, so any index below
     * markDatas.size() lies in the marked section.
     */
    private ArrayList<LiveMusicAdapterItem> allDatas = new ArrayList<>();
    private ArrayList<LiveMusicAdapterItem> markDatas = new ArrayList<>();
    private ArrayList<LiveMusicAdapterItem> netDatas = new ArrayList<>();

    private Context mContext;
    /**
     * Set from outside; getAlbumList needs it to be non-null.
     */
    private HashMap<String,ArrayList<Music>> albumsMap;//album list
    private Meta markMeta;

    private String listCode;
    /**
     * Reused for every play; it is cleared and refilled with only the tapped item.
     */
    private ArrayList<Music> playingList = new ArrayList<>();

    /**
     * Registers the play listener at once, so track completion already clears the selection before
     * any tap.
     */
    public FloatingLiveMusicAdapter(Context context) {
        mContext = context;
        markMeta = new Meta();
        markMeta.setCode("local_live_mark");
        markMeta.setType(Integer.valueOf("1"));
        markMeta.setName("常用标记");
        initListener();
    }

    /**
     * Keeps the caller's lists rather than copies; selection flags live on the items themselves,
     * so they carry over into the rebuilt list.
     */
    public void setDatas( ArrayList<LiveMusicAdapterItem> mNetDatas,ArrayList<LiveMusicAdapterItem> mMarkDatas) {
        markDatas = mMarkDatas;
        netDatas = mNetDatas;
        refreshDatas();
    }

    private void refreshDatas(){
        // Clearing first keeps repeated calls from duplicating rows.
        allDatas.clear();
        for(LiveMusicAdapterItem item : markDatas){
            if((item.getViewType() == LiveMusicAdapterItem.TYPE_MUSIC)){
                Log.i(TAG,"-----setDatas-----" + item.getMusic().getImageUrl());
            }
            allDatas.add(item);
        }

        for(LiveMusicAdapterItem item : netDatas){
            if((item.getViewType() == LiveMusicAdapterItem.TYPE_MUSIC)){
                Log.i(TAG,"-----setDatas-----" + item.getMusic().getImageUrl());
            }
            allDatas.add(item);
        }

        notifyDataSetChanged();
    }

    private void initListener() {
        // Of these callbacks only onComplete acts: an empty code in onItemSelect deselects every
        // row.
        CachedPlayManager.getInstance().setMusicPlayListener(new MusicPlayListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onComplete() {
                onItemSelect("");
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onResume() {

            }

            @Override
            public void onSeekTo() {

            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than title or music leaves this null.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LiveMusicAdapterItem.TYPE_TITLE:
                holder = new TitleViewHolder(DataBindingUtil.<ItemFloatingLiveTitleBinding>inflate(LayoutInflater.from(mContext), R.layout.item_floating_live_title, parent, false));
                break;
            case LiveMusicAdapterItem.TYPE_MUSIC:
                holder = new MusicItemViewHolder(DataBindingUtil.<ItemFloatingLiveMusicBinding>inflate(LayoutInflater.from(mContext), R.layout.item_floating_live_music, parent, false));
                break;

        }


        return holder;
    }

    /**
     * Only music rows get a click handler; title rows are display only.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bindViewHolder(position);
        }

        if (holder instanceof MusicItemViewHolder) {
            ((MusicItemViewHolder) holder).bindViewHolder(position);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(getItemViewType(position) == LiveMusicAdapterItem.TYPE_MUSIC) {// 只有viewType 2 的才可以播放

                        // A second tap on the playing row deselects everything, and playback is
                        // stopped only if something is playing.
                        if (allDatas.get(position).isSelect()) {
                            onItemSelect("");
                            if(CachedPlayManager.getInstance().isPlaying()){
                                CachedPlayManager.getInstance().stop();
                            }
                        } else {
                            onItemSelect(allDatas.get(position).getMusic().getCode());
                            // The item's title meta is its section header, so listCode becomes
                            // that section's code.
                            setListCode(allDatas.get(position).getTitle().getCode());

                            // Takes the play events back from whichever player view held them since.
                            initListener();
                            CachedPlayManager.getInstance().play(allDatas.get(position).getMusic().getAudioUrl());
                            playingList.clear();
                            playingList.add(allDatas.get(position).getMusic());
                            // Example: if markDatas holds a title and two tracks, positions 0 to 2
                            // register under the marks code, and position 3 onward registers under
                            // the others code.
                            if(position<markDatas.size()){
                                PlayListManager.getInstance().markPlayingMusic(LocalAlbumConst.CODE_FLOATING_LIVES_MARK,LocalAlbumConst.NAME_FLOATING_LIVES_MARK, playingList, 0);
                            }else{
                                PlayListManager.getInstance().markPlayingMusic(LocalAlbumConst.CODE_FLOATING_LIVES_OTHERS,LocalAlbumConst.NAME_FLOATING_LIVES_OTHERS, playingList, 0);
                            }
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



    public String getListCode() {
        return listCode;
    }

    public void setListCode(String code) {
        listCode = code;
    }

    public HashMap<String,ArrayList<Music>> getAlbumsMap() {
        return albumsMap;
    }

    public void setAlbumsMap(HashMap<String,ArrayList<Music>> map) {
        albumsMap = map;
    }

    /**
     * Returns the album list stored under an exact key match, or a new empty list when no key
     * matches.
     */
    public ArrayList<Music> getAlbumList(String code) {
        ArrayList<Music> albums = new ArrayList<>();
        for(String key : albumsMap.keySet()){
            if(code.equals(key)){
                albums = albumsMap.get(code);
                break;
            }
        }

        return albums;
    }

    /**
     * A null or empty code clears all music rows; otherwise every music row whose code equals it
     * is selected and all others are cleared. Title rows are never touched.
     */
    public void onItemSelect(String code) {
        Log.i(TAG,"-----musicCode--"+ code);
        for(int i=0;i<allDatas.size();i++){
            if(allDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC){

                if(code != null && !"".equals(code)){
                    if(code.equals(allDatas.get(i).getMusic().getCode())){
                        allDatas.get(i).setSelect(true);

                        // The mark button shows as selected if either form of mark applies.
                        if((onceMarkedMusic(allDatas.get(i).getMusic())) || isMarkMusic(allDatas.get(i).getMusic())){
                            MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_favorite_selected);
                        }else{
                            MusicPlayPannel.getInstance().getBinding().btnMark.setBackgroundResource(R.drawable.btn_favorite_unselect);
                        }
                        Log.i(TAG,"-----musicCode-pos-"+ i);
                    }else{
                        allDatas.get(i).setSelect(false);
                    }
                }else{
                    allDatas.get(i).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Matches a mark entry whose code is the music code prefixed with "mark_"; for example, music
     * "abc" matches mark entry "mark_abc".
     */
    public boolean onceMarkedMusic(Music music) {
        boolean isMarked = false;
        for(int i=0;i<markDatas.size();i++){
            if(markDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC){
                if( markDatas.get(i).getMusic().getCode().equals("mark_" + music.getCode())){
                    isMarked = true;
                    break;
                }
            }
        }

        return isMarked;
    }

    /**
     * Stops at the first mark entry with the same code and returns that entry's own marked flag,
     * which may be false.
     */
    public boolean isMarkMusic(Music music) {
        boolean isMarked = false;
        for(int i=0;i<markDatas.size();i++){
            if(markDatas.get(i).getViewType() == LiveMusicAdapterItem.TYPE_MUSIC){
                if(markDatas.get(i).getMusic().getCode().equals(music.getCode())){
                    isMarked = markDatas.get(i).isMarked();
                    break;
                }
            }
        }

        return isMarked;
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        ItemFloatingLiveTitleBinding binding;

        public TitleViewHolder(ItemFloatingLiveTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindViewHolder(int position) {
            binding.titleName.setText(allDatas.get(position).getTitle().getName());
            // The first title hides its split line, so the list does not start with a divider.
            if(position == 0){
                binding.rcvSplit.setVisibility(View.GONE);
            }else{
                binding.rcvSplit.setVisibility(View.VISIBLE);
            }

        }

        public ItemFloatingLiveTitleBinding getBinding() {
            return binding;
        }


    }

    class MusicItemViewHolder extends RecyclerView.ViewHolder {
        ItemFloatingLiveMusicBinding binding;

        public MusicItemViewHolder(ItemFloatingLiveMusicBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bindViewHolder(int position) {
            binding.musicName.setText(allDatas.get(position).getMusic().getName());
            // The image is requested again on every bind, so recycled rows never keep an old
            // picture.
            ImageLoader.getInstance().loadListViewImage(binding.musicImage, allDatas.get(position).getMusic().getImageUrl());

            // Selected rows use the theme color, bold text and the selection overlay; other rows
            // return to black, normal text and a hidden overlay.
            if(allDatas.get(position).isSelect()){
                binding.musicName.setTextColor(ContextCompat.getColor(mContext,R.color.app_theme));
                binding.musicName.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
                binding.musicImageSelect.setVisibility(View.VISIBLE);
            }else{
                binding.musicName.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                binding.musicName.getPaint().setTypeface(Typeface.DEFAULT);
                binding.musicImageSelect.setVisibility(View.GONE);
            }

        }

    }

}
