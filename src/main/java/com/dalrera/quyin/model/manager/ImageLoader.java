/*
 * Loads images into ImageViews with Glide, always using the application context. Most methods
 * first map the url to its local caching URL from NetFileCacheManger. The variants differ in
 * placeholder, animation, bitmap decoding and blur handling.
 */
package com.dalrera.quyin.model.manager;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.dalrera.quyin.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    private static final String TAG = "ImageLoader";
    private static ImageLoader instance;
    private Context mContext;


    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    private ImageLoader() {
        // The application context lives as long as the process, which matches the lifetime of this
        // singleton.
        mContext = QuyinApplication.getInstance();
    }

    /**
     * Shows the loading drawable while the cached URL loads and the error drawable if loading
     * fails.
     */
    public void loadImage(ImageView imageView, String url) {
        Log.i(TAG, "--loadImage--url---" + url);
        String cacheUrl = NetFileCacheManger.getInstance().getCacheUrl(url);
        Log.i(TAG, "--loadImage---cacheUrl---" + cacheUrl);
        Glide.with(mContext).load(NetFileCacheManger.getInstance().getCacheUrl(url))
                .error(R.drawable.image_default_error)//加载错误显示图片
                .placeholder(R.drawable.image_default_loading)//占位图片
                .into(imageView);
    }

    /**
     * Uses the view's current drawable as the placeholder and turns off animation, so a recycled
     * list row keeps its old picture instead of flashing while the new one loads.
     */
    public void loadListViewImage(ImageView imageView, String url) {
        String cacheUrl = NetFileCacheManger.getInstance().getCacheUrl(url);
        Glide.with(mContext).load(cacheUrl)
                .placeholder(imageView.getDrawable())
                .skipMemoryCache(false)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads the url as given, decoded as a bitmap, center-cropped and without animation.
     */
    public void loadCircleImage(ImageView imageView, String url) {
        NetFileCacheManger.getInstance().getCacheUrl(url);
        Glide.with(mContext).load(url)
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .into(imageView);
    }

    /**
     * loadListener receives Glide's success and failure callbacks for this request, for example to
     * act once the blurred image is shown.
     */
    public void loadBlurImage(ImageView imageView, String url, RequestListener loadListener) {
        Glide.with(mContext).load(NetFileCacheManger.getInstance().getCacheUrl(url))
                .bitmapTransform(new BlurTransformation(mContext, 50, 20))// 这里配置高斯模糊，（上下文， 模糊图片范围，模糊level）
                .listener(loadListener)
                .into(imageView);
    }

}
