/*
 * Backs a list of photo directories in which each row shows a directory's name, its image count, a
 * check mark when selected, and a thumbnail of its first image. setSelectOne marks at most one
 * directory, and getSelectPostion and getSelectItemName read that mark back, falling back to index
 * 0. Index 0 is special: addFirstItem puts an entry there already selected, and both
 * getSelectItemName and bindView show its full directory path instead of the last path segment.
 * Thumbnails go through AlbumBitmapCacheHelper, whose show list is kept in step with the paths
 * currently bound to row images.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemPhotoAlbumBinding;
import com.dalrera.quyin.model.bean.PhotoDirectoryItem;
import com.dalrera.quyin.model.manager.AlbumBitmapCacheHelper;

import java.io.File;
import java.util.ArrayList;

public class PhotoAlbumAdapter extends BaseAdapter {

    /**
     * Holds only the most recently inflated binding; each row's own binding lives in its
     * ListViewHolder.
     */
    private ItemPhotoAlbumBinding adapterBinding;
    private ArrayList<PhotoDirectoryItem> imageDirectories;
    private Context mContext;
    public PhotoAlbumAdapter(Context context) {
        mContext = context;
        imageDirectories = new ArrayList<>();
    }

    public void addItem(PhotoDirectoryItem item) {
        imageDirectories.add(item);
        notifyDataSetChanged();
    }
    /**
     * Unlike addItem, this doesn't notify, so the list shows the new entry only at the next notify
     * call.
     */
    public void addFirstItem(PhotoDirectoryItem item) {
        item.setSelected(true);
        imageDirectories.add(0,item);
    }

    /**
     * Returns the first selected index, or 0 when nothing is selected, so an empty selection reads
     * as the first entry.
     */
    public int getSelectPostion(){

        for(int i=0;i<imageDirectories.size();i++){
            if(imageDirectories.get(i).isSelected()){
                return i;
            }
        }
        return 0;
    }

    public String getSelectItemName(){

        // Example: a selected entry at index 3 with path /a/b/Camera gives Camera, while the entry
        // at index 0 gives its path unchanged.
        return getSelectPostion()==0?imageDirectories.get(0).getDirectoryPath():new File(imageDirectories.get(getSelectPostion()).getDirectoryPath()).getName();
    }

    public void setSelectOne(int position){
        for(int i=0;i<imageDirectories.size();i++){
            if(position == i){
                imageDirectories.get(i).setSelected(true);
            }else{
                imageDirectories.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return imageDirectories.size();
    }

    @Override
    public PhotoDirectoryItem getItem(int i) {
        return imageDirectories.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the position.
        return i;
    }



    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // A recycled view without a ListViewHolder tag is rebuilt rather than reused.
        if( (view==null) || (view.getTag() == null)) {

            adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),R.layout.item_photo_album,viewGroup,false);
            view = adapterBinding.getRoot();

            ListViewHolder holder = new ListViewHolder(adapterBinding);
            view.setTag(holder);
        }

        ListViewHolder holder = (ListViewHolder) view.getTag();
        holder.bindView(i);

        return view;
    }


    private class ListViewHolder{
        private ItemPhotoAlbumBinding binding;
        private PhotoDirectoryItem currentItem;
        private String path;

        public ListViewHolder(ItemPhotoAlbumBinding binding) {
            this.binding = binding;
        }

        public void bindView(int position) {
            currentItem = imageDirectories.get(position);

            binding.numbers.setText(currentItem.getImages().size()+"张");

            if(position == 0){
                binding.name.setText(currentItem.getDirectoryPath());
            }else{
                binding.name.setText(new File(currentItem.getDirectoryPath()).getName());
            }

            if (currentItem.isSelected()) {
                binding.checkImage.setVisibility(View.VISIBLE);
            }else{
                binding.checkImage.setVisibility(View.INVISIBLE);
            }

            // drop the previously shown path of a recycled view
            if (binding.image.getTag() != null) {
                // The old path leaves the show list before the new one is added, so the helper
                // tracks only paths that are actually on screen.
                AlbumBitmapCacheHelper.getInstance().removePathFromShowlist((String)binding.image.getTag());
            }

            // Only the first image serves as the thumbnail; with a null path no bitmap is
            // requested and the image view is left as it is.
            path = currentItem.getImagePath(0);


            Log.i("album",position+"----path-----"+path);
            if (path != null) {
                AlbumBitmapCacheHelper.getInstance().addPathToShowlist(path);
                binding.image.setTag(path);

                // Asks for the bitmap at 225 by 225 and passes the position as an extra. A cached
                // bitmap comes back at once; otherwise the callback later sets the loaded image,
                // or the error drawable on failure.
                Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(
                        path, 225, 225, new AlbumBitmapCacheHelper.ILoadImageCallback() {

                            @Override
                            public void onLoadImageCallBack(Bitmap bitmap, String path,
                                                            Object... objects) {
                                if (bitmap != null) {
                                    binding.image.setImageBitmap(bitmap);
                                }else{
                                    binding.image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image_default_error));
                                }

                            }
                        },position);
                // Until the callback fires, the default photo drawable fills the view.
                if (bitmap != null) {
                    binding.image.setImageBitmap(bitmap);
                }else{
                    binding.image.setImageBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.image_default_photo));
                }
            }
        }
    }


}
