/*
 * Shows the device's JPEG and PNG images in a grid, with a sliding album list that filters them by
 * folder. Once storage permission is confirmed or granted, a background thread queries the media
 * store newest first and builds the flat image list. It posts each image to the UI thread, where
 * the image is filed under its parent folder; the folder entry and its album row are created the
 * first time one of its images arrives. After the cursor is drained, a last UI post shows all
 * images and puts an "all images" entry at the top of the album list. Picking an album swaps the
 * grid data, and leaving through back or finish clears the shared bitmap cache.
 */
package com.dalrera.quyin.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityPicturesSelectBinding;
import com.dalrera.quyin.model.bean.PhotoDirectoryItem;
import com.dalrera.quyin.model.bean.PhotoItem;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.config.PhotoConst;
import com.dalrera.quyin.model.manager.AlbumBitmapCacheHelper;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.ui.adapter.PhotoAlbumAdapter;
import com.dalrera.quyin.ui.adapter.SinglePhotoAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册选择界面
 *
 */

public class PhotoSelectActivity extends BaseActivity {

    private static final String TAG = "PhotoSelectActivity";

    /**
     * Both are built in initAnimation before any listener can start them. showAnimation slides the
     * album list up from one full height of its own below its place. hiddenAnimation slides it
     * back down by the same height, and its end callback is what hides the overlay layout.
     */
    private TranslateAnimation showAnimation, hiddenAnimation;   //弹出出现、隐藏动画

    private ActivityPicturesSelectBinding binding;

    private SinglePhotoAdapter photosAdapter;        //图片列表适配器

    private PhotoAlbumAdapter albumAdapter;   //相册列表适配器

    /**
     * Created and filled on the image thread, then handed to the grid and to the "all images"
     * album on the UI thread. It is cleared before each refill, so running the query again does
     * not duplicate entries.
     */
    private ArrayList<PhotoItem> allImages;//所有图片信息
    /**
     * Created lazily on the UI thread by putImageToParentDirectories. It holds one entry per
     * distinct parent folder path, matched ignoring case by getModelFromKey.
     */
    private ArrayList<PhotoDirectoryItem> allDirectories;//所有图片文件夹



    private int perWidth;                        //图片格子的宽度

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pictures_select);
        setupView();
    }

    private void setupView() {
        StatusBarUtil.setWhiteTextTransparentStatusBarUponView(PhotoSelectActivity.this, binding.includeToolbar.toolBar);
        binding.includeToolbar.titleName.setText("图片");
        initData();
        initListener();
    }

    private void  initData()
    {
        binding.btnAlbumSelect.setText("所有图片");

        photosAdapter = new SinglePhotoAdapter(this);
        binding.gridPhotos.setAdapter(photosAdapter);
        binding.gridPhotos.smoothScrollToPosition(0);

        albumAdapter = new PhotoAlbumAdapter(this);
        binding.listAlbum.setAdapter(albumAdapter);
        // Either starts the image query at once or asks for storage permission; in the second
        // case, loading resumes from onRequestPermissionsResult.
        loadAllImages(); //初始化图片数据


    }

    /**
     * 初始化事件监听
     */
    private void initListener() {
        // Must run before the listeners below, because they start these animations.
        initAnimation();// 初始化动画效果
        binding.includeToolbar.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

         // The overlay toggles the popup. When the overlay is GONE, it and the list both become
         // visible with the slide-in. Otherwise only the list is hidden here, and the overlay
         // stays up until hiddenAnimation ends.
         binding.layoutPopAlbums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.layoutPopAlbums.getVisibility() == View.GONE) {
                    binding.layoutPopAlbums.setVisibility(View.VISIBLE);
                    binding.listAlbum.startAnimation(showAnimation);
                    binding.listAlbum.setVisibility(View.VISIBLE);
                } else {
                    binding.listAlbum.startAnimation(hiddenAnimation);
                    binding.listAlbum.setVisibility(View.GONE);
                }
            }
        });
        // Same toggle as the overlay tap, so either control opens or closes the album list.
        binding.btnAlbumSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.layoutPopAlbums.getVisibility() == View.GONE) {
                    binding.layoutPopAlbums.setVisibility(View.VISIBLE);
                    binding.listAlbum.startAnimation(showAnimation);
                    binding.listAlbum.setVisibility(View.VISIBLE);
                } else {
                    binding.listAlbum.startAnimation(hiddenAnimation);
                    binding.listAlbum.setVisibility(View.GONE);
                }
            }
        });
        // Returns false, so nothing is consumed and the grid keeps its own scrolling and clicks.
        binding.gridPhotos.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // 监听相册选择并重新加载对应的图片并更新该相册名
        binding.listAlbum
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterview, View view,
                                            int position, long id) {
                        // Once loading has finished, position 0 is the "all images" entry, and
                        // higher positions are folders in the order they were first seen.
                        if (albumAdapter != null) {
                            albumAdapter.setSelectOne(position); // 设置选中的相册
                            reloadDataByChooseDirectory(position); // 重新加载图片
                        }
                    }
                });
    }

    /**
     * 初始化选择相册的listView出现和隐藏的动画
     */
    private void initAnimation() {
        // 相册列表出现的动画
        showAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        // Both slides last 300 ms.
        showAnimation.setDuration(300);
        // 隐藏相册列表动画
        hiddenAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        hiddenAnimation.setDuration(300);
        hiddenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The guard means a hide that ends while the overlay is already gone changes
                // nothing.
                if (binding.layoutPopAlbums.getVisibility() == View.VISIBLE) {

                    binding.layoutPopAlbums.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 过滤器，去掉其他相册的图片显示当前相册的图片
     *
     * @param pos 当前相册的位置
     */
    private void reloadDataByChooseDirectory(int pos) {
        // 清理掉上个相册Bitmap的线程
        binding.btnAlbumSelect.setText(albumAdapter.getSelectItemName());
        AlbumBitmapCacheHelper.getInstance().removeAllThreads();

        // The chosen album's own image list becomes the grid data. For position 0 that list is
        // allImages itself; for any other position it is the per-folder list built in
        // putImageToParentDirectories.
        photosAdapter.setDatas(albumAdapter.getItem(pos).getImages(), pos);
        binding.gridPhotos.smoothScrollToPosition(0);

        // 相册列表是否显示，是则隐藏
        if (binding.layoutPopAlbums.getVisibility() == View.VISIBLE) {
            // As in the other hide paths, the list is set GONE and then slides out. The overlay is
            // hidden only by the animation's end callback.
            binding.listAlbum.setVisibility(View.GONE);
            binding.listAlbum.startAnimation(hiddenAnimation);
        }
    }
    /**
     * 根据状态栏高度调整布局边距
     */
    private void initViewTop() {
        // Pulls the outer layout up by the status bar height and pushes the content down by the
        // same amount. The outer layout then reaches under the status bar while the content starts
        // below it; for example, a 24 px bar gives margins of -24 and +24.
        ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) binding.fatherLayout.getLayoutParams();
        lp1.setMargins(0,-StatusBarUtil.getStatusBarHeight(PhotoSelectActivity.this),0,0);

        ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) binding.layoutContent.getLayoutParams();
        lp2.setMargins(0,StatusBarUtil.getStatusBarHeight(PhotoSelectActivity.this),0,0);
    }
    /**
     * 根据key获取对应的相册
     *
     * @param path 相册路径
     * @return 相册路径对应的相册对象
     */
    private PhotoDirectoryItem getModelFromKey(String path) {
        // Linear scan over the folders. Returns null when no folder list exists yet or when no
        // path matches ignoring case. Called from the UI-thread runnable, the same thread where
        // allDirectories is built.
        if (allDirectories != null) {
            for (PhotoDirectoryItem current : allDirectories) {
                if (current.getDirectoryPath().equalsIgnoreCase(path))
                    return current;
            }
        }
        return null;
    }

    /**
     * 将图片放入对应的相册中以确定图片在哪个相册路径下
     *
     * @param parentPath 父路径
     * @param path       子路径
     * @param date       图片日期
     * @param id         图片id
     */
    private void putImageToParentDirectories(final String parentPath, final String path, final long date, final long id) {
        // 转到UI线程刷新界面
        PhotoSelectActivity.this.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // 如果父目录之前存在
                PhotoDirectoryItem m = getModelFromKey(parentPath);
                // Images of a folder seen before find its entry here. The first image of a new
                // folder creates the entry with an empty list and adds its album row.
                if (m == null) {
                    // 如果父目录不存在,那么先创建父目录
                    m = new PhotoDirectoryItem();
                    m.setDirectoryPath(parentPath);
                    // Makes sure the new folder has a list for addImagesChild to append to.
                    if (m.getImages() == null) {
                        m.setImages(new ArrayList<PhotoItem>());
                    }
                    if (allDirectories == null) {
                        allDirectories = new ArrayList<PhotoDirectoryItem>();
                    }
                    // Folders are appended in first-seen order. With the newest-first query, the
                    // folder of the newest image comes first until the all-images entry is put
                    // ahead of them.
                    allDirectories.add(m);

                    // 把父目录放到相册列表里
                    if (albumAdapter != null)
                        albumAdapter.addItem(m);
                }
                // 把图片加入父目录的集合中
                m.addImagesChild(path, date, id);
            }
        });
    }


    private void startGetImageThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is created on the first run only; the clear below empties it before it
                // is refilled.
                if (allImages == null) {
                    allImages = new ArrayList<PhotoItem>();
                }
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // 只查询jpg、png类型的图片
                Cursor cursor = mContentResolver.query(mImageUri, null, MediaStore.Images.Media.MIME_TYPE
                                + "=\"image/jpeg\" or " + MediaStore.Images.Media.MIME_TYPE
                                + "=\"image/png\"",
                        null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                // A null cursor leaves every list empty and posts nothing to the UI.
                if (cursor != null) {
                    allImages.clear();
                    // Rows arrive newest first by DATE_MODIFIED, so the images inside each folder
                    // keep that order too.
                    while (cursor.moveToNext()) {
                        PhotoItem m = new PhotoItem();
                        // 路径
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        m.setPath(path);

                        //日期
                        try {
                            // A null or non-numeric value makes parseLong throw
                            // NumberFormatException, and the date then falls back to the current
                            // time in milliseconds.
                            long date = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
                            m.setDate(date);
                        } catch (NumberFormatException e) {
                            long date = System.currentTimeMillis();
                            m.setDate(date);
                        }
                        //id
                        try {
                            // getColumnIndexOrThrow fails if the _ID column is absent. A null or
                            // unparsable id becomes 0.
                            long id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                            m.setId(id);
                        } catch (NumberFormatException e) {
                            long id = 0;
                            m.setId(id);
                        }

                        allImages.add(m);

                        // 获取图片所在目录的路径
                        String prentPath = new File(path).getParent();


                        // The folder is the File parent of the image path; for example,
                        // /sdcard/DCIM/Camera/a.jpg goes under /sdcard/DCIM/Camera.
                        putImageToParentDirectories(prentPath, path, m.getDate(), m.getId());
                    }
                    cursor.close();

                    Log.i(TAG, "------allImages------" + allImages.size());
                    // This is posted after every per-image post from this thread, so when it runs
                    // all folders have already been added. The all-images entry is then inserted
                    // at the front, matching position 0.
                    PhotoSelectActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 索引为0,插入所有图片
                            if(photosAdapter!=null)
                            {
                                photosAdapter.setDatas(allImages, 0);
                            }

                            if (albumAdapter != null) {
                                // The all-images entry wraps the allImages list itself, the same
                                // one the grid just received.
                                albumAdapter.addFirstItem(new PhotoDirectoryItem("所有图片", allImages));
                            }
                        }
                    });
                }

            }
        }).start();


    }

    private void loadAllImages()  //加载所有图片最新的图片在前面
    {
        // Only WRITE_EXTERNAL_STORAGE is checked. If it is already granted the query starts
        // directly; otherwise the answer comes back in onRequestPermissionsResult under
        // CODE_FOR_WRITE_PERMISSION.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getApplication(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            startGetImageThread();
        }
        else
        {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PhotoConst.CODE_FOR_WRITE_PERMISSION);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open album popup. Only when the overlay is gone does it clear the
        // bitmap cache and leave.
        if (binding.layoutPopAlbums.getVisibility() == View.VISIBLE) {
            binding.listAlbum.startAnimation(hiddenAnimation);
            binding.listAlbum.setVisibility(View.GONE);
        } else {
            AlbumBitmapCacheHelper.getInstance().clearCache();
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Exits through finish, such as the toolbar back button, a refused permission or a
        // forwarded clip result, also empty the shared bitmap cache.
        AlbumBitmapCacheHelper.getInstance().clearCache();
        super.finish();
    }



    /**
     * A null data intent ignores every result but the camera's: a 4100 result, which carries no
     * data once EXTRA_OUTPUT is given, opens ClipPhotoActivity on temp_pic.jpg as request 4098. A 4098 result with code 8193 passes head_image_clipped_status
     * back to this screen's caller with code 8194 and closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null || requestCode == ActivityConst.REQUEST_CODE_TAKE_PICTURE) {
            if (requestCode == ActivityConst.REQUEST_CODE_CLIP) {
                if (resultCode == ActivityConst.RESULT_CODE_CLIP) {
                    // The status defaults to 0 when the clip screen put none in the intent.
                    int ret = data.getIntExtra(ActivityConst.EXTRA_KEY_STATUS_CLIP, 0);
                    Intent intent = new Intent();
                    intent.putExtra(ActivityConst.EXTRA_KEY_STATUS_CLIP, ret);
                    setResult(ActivityConst.RESULT_CODE_PHOTOS, intent);
                    finish();
                }
            } else if (requestCode == ActivityConst.REQUEST_CODE_TAKE_PICTURE) {
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent(PhotoSelectActivity.this, ClipPhotoActivity.class);
                    // The clip screen receives the photo path under the "image_path" extra.
                    intent.putExtra("image_path", FileUtil.getImageDir() + FileConst.NAME_TEMP_PICTURE);
                    startActivityForResult(intent, ActivityConst.REQUEST_CODE_CLIP);
                }
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results for other request codes are ignored.
        if (requestCode == PhotoConst.CODE_FOR_WRITE_PERMISSION) {
            // An interrupted request answers empty arrays, which count as a refusal.
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startGetImageThread();
            } else {
                // When the system would not show a rationale (for instance after the user chose
                // not to be asked again), a dialog explains the need for storage and either button
                // closes the screen. Otherwise the screen closes at once.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // 提示需要存储权限，确定或取消后关闭界面
                    AlertDialog alert = new AlertDialog.Builder(this)
                            .setMessage("该相册需要赋予访问存储的权限，不开启将无法正常工作！").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            }).create();
                    alert.show();
                } else {
                    finish();
                }
            }
        }
    }
}
