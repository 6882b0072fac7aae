/*
 * Shows one album's photos as a grid of square cells, four to a row, so the user can pick a photo
 * to crop or take a new picture. The activity calls setDatas with the photos and the album id; an
 * album id of 0 puts a camera cell at grid position 0 and moves each photo one cell later. getView
 * reuses cells through a GridViewHolder kept in the view's tag, and each bind asks
 * AlbumBitmapCacheHelper for a thumbnail the size of a cell. A tapped photo goes to
 * ClipPhotoActivity through startActivityForResult, and the camera cell starts the system camera
 * the same way.
 */
package com.dalrera.quyin.ui.adapter;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ItemPhotoSingleBinding;
import com.dalrera.quyin.model.bean.PhotoItem;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.manager.AlbumBitmapCacheHelper;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.model.utils.ViewUtil;
import com.dalrera.quyin.ui.activity.ClipPhotoActivity;
import com.dalrera.quyin.ui.activity.PhotoSelectActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SinglePhotoAdapter extends BaseAdapter {
    private static final String TAG = "SinglePhotoAdapter";
    private PhotoSelectActivity mActivity; //上下文
    private int albumId = -1;
    private ArrayList<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    private ItemPhotoSingleBinding adapterBinding;
    /**
     * Side of each square cell in pixels; it sets the cell's layout params and is also the
     * thumbnail size asked of the cache helper.
     */
    private int perWidth;

    public SinglePhotoAdapter(PhotoSelectActivity context) {
        mActivity = context;
        // Four equal columns share the screen width minus 4dp. For example, on a 1080px screen
        // where the 4dp comes to 12px, each cell is (1080 - 12) / 4 = 267px.
        perWidth = (ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(4.0)) / 4;
    }

    public void setDatas(ArrayList<PhotoItem> datas, int albumId) {
        this.albumId = albumId;
        this.photoItems = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The camera cell adds one slot, so ten photos give eleven cells.
        return albumId == 0 ? photoItems.size() + 1 : photoItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A reused view with no holder tag is treated like a missing view and is inflated again;
        // adapterBinding then holds the newest inflated cell.
        if (convertView == null || convertView.getTag() == null) {
            adapterBinding = DataBindingUtil.inflate(LayoutInflater.from(mActivity), R.layout.item_photo_single, parent
                    , false);
            GridViewHolder holder = new GridViewHolder(adapterBinding);
            convertView = adapterBinding.getRoot();
            convertView.setTag(holder);
            convertView.setLayoutParams(new AbsListView.LayoutParams(perWidth, perWidth));
        }
        GridViewHolder holder = (GridViewHolder) convertView.getTag();
        holder.bindView(position);
        return convertView;
    }

    /**
     * Per-cell state kept in the cell's tag. position, path and the broken flag are overwritten on
     * each bind, and the click listeners read them when clicked, not when bound.
     */
    private class GridViewHolder {
        private ItemPhotoSingleBinding binding;
        private int position;
        private String path;
        private boolean isErrorImage; //true则表示图片已经损坏，不允许被选中

        public GridViewHolder(ItemPhotoSingleBinding binding) {
            this.binding = binding;
        }

        public void bindView(int position) {
            this.position = position;
            if (albumId == 0 && this.position == 0) {
                binding.image.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.take_pic));
                binding.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        takePicture();
                    }
                });
            } else {

                // Turns the grid position into a list index; with the camera cell present, grid
                // cell 5 shows photoItems[4].
                if (albumId == 0) {
                    this.position--;
                }
                path = photoItems.get(this.position).getPath();
                // With a null path nothing on the cell is rebound, so the view keeps the image and
                // listener from its last bind.
                if (path != null) {
                    binding.image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The load callback sets this flag when decoding failed; such a photo
                            // only shows a toast and does not open the crop screen.
                            if (isErrorImage) {
                                ToastUtil.showShort(
                                        "此图片已损坏，请选择其他图片");
                            } else {
                                Intent intent = new Intent(mActivity, ClipPhotoActivity.class);
                                if (path != null) {
                                    intent.putExtra("image_path", path);
                                    mActivity.startActivityForResult(intent, ActivityConst.REQUEST_CODE_CLIP);
                                }
                            }
                        }
                    });
                    // The image view's tag holds the path it last showed. That path is taken off
                    // the helper's show list before the new path is added and stored in the tag.
                    if (binding.image.getTag() != null) {
                        String oldPath = (String) binding.image.getTag();
                        AlbumBitmapCacheHelper.getInstance().removePathFromShowlist(oldPath);
                    }
                    AlbumBitmapCacheHelper.getInstance().addPathToShowlist(this.path);
                    binding.image.setTag(this.path);
                    // A non-null return is drawn at once. On null, a default photo is shown and
                    // the callback later draws either the decoded bitmap or the error image. The
                    // index, already shifted for the camera cell, is passed as the extra argument.
                    Bitmap bitmap = AlbumBitmapCacheHelper.getInstance().getBitmap(this.path, perWidth,
                            perWidth, new AlbumBitmapCacheHelper.ILoadImageCallback() {
                                @Override
                                public void onLoadImageCallBack(final Bitmap bitmap, final String path, Object... objects) {
                                    if (bitmap != null) {
                                        binding.image.setImageBitmap(bitmap);
                                        isErrorImage = false;
                                    } else {
                                        isErrorImage = true;
                                        binding.image.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(),
                                                R.drawable.image_default_error));
                                    }
                                }
                            }
                            , this.position
                    );
                    // The broken flag is cleared here in both branches; only the callback can set
                    // it.
                    if (bitmap != null) {
                        binding.image.setImageBitmap(bitmap);
                        isErrorImage = false;
                    } else {
                        isErrorImage = false;
                        binding.image.setImageBitmap(BitmapFactory.decodeResource(mActivity.getResources(),
                                R.drawable.image_default_photo));
                    }
                }
            }
        }
    }

    /**
     * 激活相机操作
     */
    private void takePicture() {
        // The camera writes into a fixed temp file in the image directory; any old copy is deleted
        // and an empty file is created first. An IOException is only printed, and the camera still
        // starts with the same file URI. The result reaches the activity under
        // REQUEST_CODE_TAKE_PICTURE.
        String path = FileUtil.getImageDir() + FileConst.NAME_TEMP_PICTURE;
        File file = new File(path);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        mActivity.startActivityForResult(intent, ActivityConst.REQUEST_CODE_TAKE_PICTURE);
    }
}
