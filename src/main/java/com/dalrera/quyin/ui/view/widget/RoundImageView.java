/*
 * Clips the ImageView's normal drawing to a rounded rectangle the size of the view. The path is
 * rebuilt from the current size on every onDraw and applied between save and restore.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that shows its image with rounded corners (6 dp).
 */
public class RoundImageView extends ImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Before Android 4.3 a hardware canvas cannot clip to a path.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) setLayerType(LAYER_TYPE_SOFTWARE, null);
        // 6 dp in pixels: at density 2 the corner radius is 12 px.
        radius = 6 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // addRoundRect appends to the path, so the reset keeps only this frame's shape.
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        // The background is drawn before onDraw, so only the image content gets rounded corners.
        super.onDraw(canvas);
        canvas.restore();
    }
}
