/*
 * Runs a ListView adapter over LocalMusic rows with a checkbox each, used to pick songs and to
 * highlight one clicked row. Checked state is stored on each LocalMusic: the checkbox listener
 * writes it, and getSelectedMusicList rebuilds selectedList from those flags. getView also adds
 * checked items it draws to selectedList. onItemSelect records one position that is drawn in the
 * theme colour, and getMusicList converts every item to Music.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.bean.LocalMusic;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Music;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicAdapter extends BaseAdapter {
    private Context context;
    private List<LocalMusic> list;
    /**
     * setDatas and getSelectedMusicList clear this list. The latter returns this same list object,
     * so a later call changes a list a caller already holds.
     */
    private ArrayList<LocalMusic> selectedList;
    /**
     * -1 means no row is highlighted.
     */
    private int clickedPos = -1;

    private static final String TAG = "LocalMusicActivity";

    public LocalMusicAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        selectedList = new ArrayList<>();
    }

    public void setDatas(List<LocalMusic> items) {
        // Keeps the caller's list itself rather than a copy, and drops the previous selection.
        list = items;
        selectedList.clear();
        notifyDataSetChanged();
    }

    public ArrayList<Music> getMusicList() {
        return getMusics(list);
    }

    public ArrayList<LocalMusic> getSelectedMusicList() {
        selectedList.clear();
        for (LocalMusic localMusic : list) {
            if (localMusic.isChecked()) {
                selectedList.add(localMusic);
            }
        }
        return selectedList;
    }

    private ArrayList<Music> getMusics(List<LocalMusic> datas) {
        ArrayList<Music> musics = new ArrayList<>();
        for (LocalMusic localMusic : datas) {
            musics.add(localMusic.getMusic());
        }
        return musics;
    }

    public void onItemSelect(int position) {
        clickedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LocalMusic getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row id is simply its position.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled row
        // reuses them.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(context, R.layout.item_local_musics, null);
            viewHolder.song = (TextView) view
                    .findViewById(R.id.item_mymusic_song);
            viewHolder.artist = (TextView) view
                    .findViewById(R.id.item_mymusic_artist);
            viewHolder.filePath = (TextView) view
                    .findViewById(R.id.item_dir_name);
            viewHolder.btnCheck = (CheckBox) view.findViewById(R.id.item_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.song.setText(list.get(i).getTitle().toString());
        if(clickedPos == i){
            viewHolder.song.setTextColor(ContextCompat.getColor(context,R.color.app_theme));
        }else{
            viewHolder.song.setTextColor(ContextCompat.getColor(context,R.color.txt_main));
        }
        Log.i(TAG, i + "-----getView--getArtist--" + list.get(i).getArtist());
        Log.i(TAG, i + "-----getView--getTitle--" + list.get(i).getTitle());
        if ("<unknown>".equals(list.get(i).getArtist())) {
            viewHolder.artist.setText("");
        }else{
            viewHolder.artist.setText( "(" +list.get(i).getArtist() + ")");
        }
        // Shows the folder holding the file, taken from FileUtil.getParentPath, with "/" appended.
        viewHolder.filePath.setText(FileUtil.getParentPath(list.get(i).getUrl().toString())+"/");
        viewHolder.filePath.setSelected(true);
        // Removing the old listener first keeps setChecked on a recycled checkbox from firing the
        // previous row's listener and changing another item.
        viewHolder.btnCheck.setOnCheckedChangeListener(null);
        viewHolder.btnCheck.setChecked(list.get(i).isChecked());
        // The contains check keeps repeated redraws from adding the same checked item twice.
        if (list.get(i).isChecked() && !selectedList.contains(list.get(i))) {
            Log.i(TAG, i + i + "-----selectedList.add----" + list.get(i).getTitle());
            selectedList.add(list.get(i));
        }
        viewHolder.btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes to the item at the position captured when this row was drawn, then
                // redraws the list.
                list.get(i).setChecked(isChecked);
                notifyDataSetChanged();
                Log.i(TAG, i + "----onCheckedChanged-----" + list.get(i).isChecked());
            }
        });
        return view;
    }

    class ViewHolder {
        TextView song;
        TextView artist;
        TextView filePath;
        CheckBox btnCheck;
    }
}
