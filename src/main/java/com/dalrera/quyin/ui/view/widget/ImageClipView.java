/*
 * Overlays a crop frame on an image: a translucent band at the top, a framed area in the vertical
 * centre and a translucent band at the bottom, all full width. The constructor adds the three
 * views and then registers a one-shot pre-draw listener. On the first draw pass it reads the
 * measured size, resizes the frame and bands in adjustView and reports the frame's position and
 * size to an OnClipFrameReadyListener. A listener set after that first pass never receives
 * onReady.
 */
package com.dalrera.quyin.ui.view.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.ui.listener.OnClipFrameReadyListener;

@SuppressWarnings("deprecation")
public class ImageClipView extends RelativeLayout {
    private static final String TAG = "ImageCropView";

    /**
     * 图片容器参数
     */
    private RelativeLayout.LayoutParams topParam;
    /**
     * 截图容器参数
     */
    private RelativeLayout.LayoutParams cropParam;
    /**
     * 图片容器参数
     */
    private RelativeLayout.LayoutParams bottomParam;
    /**
     * 图片容器
     */
    private ImageView topView;
    /**
     * 截图容器
     */
    private ImageView cropView;
    /**
     * 图片容器
     */
    private ImageView bottomView;

    /**
     * ClipView测量后大小
     */
    private int width;
    /**
     * Measured size, filled once in onPreDraw before adjustView reads it; zero until then.
     */
    private int height;

    private OnClipFrameReadyListener listener;
    private Context mContext;

    public ImageClipView(Context context) {
        super(context);
        this.mContext = context;
        setupView();
        measureView();
    }

    private void setupView() {
        // Heights start as WRAP_CONTENT and are replaced with pixel sizes in adjustView.
        topParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        cropParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        topParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        cropParam.addRule(RelativeLayout.CENTER_VERTICAL);
        bottomParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        topView = new ImageView(mContext);
        topView.setBackgroundColor(ResourcesUtils.getColor(R.color.translucent_crop));
        cropView = new ImageView(mContext);
        cropView.setBackgroundResource(R.drawable.crop_bg);
        bottomView = new ImageView(mContext);
        bottomView.setBackgroundColor(ResourcesUtils.getColor(R.color.translucent_crop));

        addView(topView, topParam);
        addView(cropView, cropParam);
        addView(bottomView, bottomParam);
    }

    public void setOnClipFrameReadyListener(OnClipFrameReadyListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NewApi")
    private void adjustView() {
        topParam = (LayoutParams) topView.getLayoutParams();
        cropParam = (LayoutParams) cropView.getLayoutParams();
        bottomParam = (LayoutParams) bottomView.getLayoutParams();

        // Crop frame height follows the width; the remaining gap is split between top and bottom
        cropParam.height = (int) (width * 0.86);
        // Integer halving drops a pixel on odd gaps: a 1001 px tall view with an 860 px frame
        // leaves a gap of 141 and bands of 70 each.
        int gapHeight = height - cropParam.height;
        topParam.height = bottomParam.height = gapHeight / 2;

        topView.setLayoutParams(topParam);
        cropView.setLayoutParams(cropParam);
        bottomView.setLayoutParams(bottomParam);

        // It reports a square of side cropParam.height centred horizontally, e.g. (1000 − 860) / 2
        // = 70, or 50.5 for an odd side of 619 on a 720-px-wide screen. Its top is the top band's
        // new height (370 above), as the frame is not laid out at its new size yet.
        float xPostion = (width - cropParam.height) / 2f;

        if (listener != null) {
            listener.onReady(xPostion, topParam.height, cropParam.height);
        }

    }

    private void measureView() {
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the resize in adjustView, which causes a new layout and draw
                // pass, does not run the measurement again.
                getViewTreeObserver().removeOnPreDrawListener(this);
                height = getMeasuredHeight();
                width = getMeasuredWidth();
                adjustView();
                // Returning true lets the current frame draw; the new sizes appear after the next
                // layout.
                return true;
            }
        });
    }
}
