/*
 * Shows one ImageView page per Meta from the banner's own copy of the list. Each image is
 * requested through ImageLoader when the pager builds that page. A single Runnable reposts itself
 * every 4 s while the banner is attached, and each run advances one page, wrapping at the end.
 * setRecommendDatas swaps the list, and because every page reports POSITION_NONE all of them are
 * rebuilt before the banner jumps back to page 0.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrera.quyin.model.manager.ImageLoader;
import com.dalrera.quyin.network.bean.Meta;

import java.util.ArrayList;

/**
 * Home banner: one page per recommended Meta showing its image, turning to the next page every
 * 4 seconds while attached. A tap reports the page's position in the list.
 */
public class RecommendBanner extends ViewPager {
    private static final long TURN_DELAY = 4000;
    /**
     * A copy: later changes to the caller's list do not reach the pages until setRecommendDatas is
     * called again.
     */
    private final ArrayList<Meta> datas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one item there is nothing to turn to, but the timer keeps running, so
            // turning starts once more data arrives.
            if (datas.size() > 1) {
                // Wraps to the first page: with 3 items, page 2 moves to (2 + 1) % 3 = 0.
                setCurrentItem((getCurrentItem() + 1) % datas.size(), true);
            }
            // Always reposts, which keeps one endless chain going until removeCallbacks stops it.
            postDelayed(this, TURN_DELAY);
        }
    };

    public RecommendBanner(Context context) {
        this(context, null);
    }

    public RecommendBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new BannerAdapter());
    }

    /**
     * recommends must not be null, because ArrayList.addAll throws on a null collection.
     */
    public void setRecommendDatas(ArrayList<Meta> recommends) {
        datas.clear();
        datas.addAll(recommends);
        // This must follow the list change so that getCount already returns the new size when the
        // pager rebuilds.
        getAdapter().notifyDataSetChanged();
        // Jumps back without animation; the timer keeps its own schedule, so the next turn can
        // come sooner than 4 s.
        setCurrentItem(0, false);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cleared first so that a repeated attach never starts a second chain of turnPage.
        removeCallbacks(turnPage);
        postDelayed(turnPage, TURN_DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the reposting chain while the banner is off screen; onAttachedToWindow starts it
        // again.
        removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt whenever the data changes.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is fixed when the page is built; since every data change
                        // rebuilds all pages, it always indexes the current list.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            // The no-argument ViewPager.LayoutParams fills the pager in both directions.
            container.addView(image, new LayoutParams());
            // An image is requested only when its page is built, so items far from the current
            // page are not loaded.
            ImageLoader.getInstance().loadImage(image, datas.get(position).getImageUrl());
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
