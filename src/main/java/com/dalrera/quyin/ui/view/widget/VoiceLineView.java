/*
 * Draws one stroke path across the full width that swings around the middle line. setVolume clamps
 * the value, moves the phase on and invalidates; onDraw then rebuilds the path from the current
 * volume and phase. The wave only moves when new volumes arrive, not on its own.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Recording level line: a wave across the view whose height follows the last volume (the dB-like
 * value RecordActivity derives from the amplitude, 0 to about 50). Each setVolume moves the wave on.
 */
public class VoiceLineView extends View {
    private static final int MAX_VOLUME = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF7A3D"));
    }

    public void setVolume(int volume) {
        // Clamped to 0..50, so a reading of 70 draws like 50 and a negative one like 0.
        this.volume = Math.max(0, Math.min(MAX_VOLUME, volume));
        // Each call shifts the wave a bit to one side, so steady calls make it appear to travel.
        phase += 0.6f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        // A quiet line still shows a small ripple.
        float amplitude = mid * Math.max(0.05f, volume / (float) MAX_VOLUME);
        path.reset();
        path.moveTo(0, mid);
        // Samples every 4 px; when the width is not a multiple of 4 the path stops up to 3 px
        // short of the right edge, for example at 8 for a width of 10.
        for (int x = 0; x <= getWidth(); x += 4) {
            // The max keeps the divisor at least 1 before layout has given the view a width.
            double t = (double) x / Math.max(1, getWidth());
            // The envelope keeps both ends on the middle line.
            float y = (float) (mid + amplitude * Math.sin(Math.PI * t) * Math.sin(6 * Math.PI * t + phase));
            path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
