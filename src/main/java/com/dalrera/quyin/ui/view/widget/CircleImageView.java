/*
 * Clips the ImageView's normal drawing to a circle that is rebuilt from the current size on every
 * onDraw, with save and restore around it.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image clipped to the largest circle centred in the view.
 */
public class CircleImageView extends ImageView {
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Before Android 4.3 a hardware canvas cannot clip to a path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        // The radius is half the shorter side. A 200 by 100 view gets a circle of radius 50 at
        // (100, 50), and the image's left and right parts outside it are hidden.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The background is drawn before onDraw, so it is not clipped to the circle.
        super.onDraw(canvas);
        canvas.restore();
    }
}
