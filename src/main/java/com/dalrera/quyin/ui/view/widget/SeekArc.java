/*
 * Draws a grey track arc, a coloured progress arc on top of it and a round thumb at the progress
 * end, all on one circle centred in the padded area. Touches are turned into an angle around that
 * centre, and any angle inside the sweep becomes a progress value. Touches from the user and calls
 * to setProgress both go through updateProgress, which clamps the value, notifies the listener and
 * redraws. A gesture reports start tracking, then progress changes, then stop tracking on the
 * listener.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrera.quyin.R;

/**
 * Seek bar drawn as an arc with a round thumb. Progress runs from 0 to max along sweepAngle
 * degrees that start at startAngle (clockwise from the top); touches in the gap are ignored.
 */
public class SeekArc extends View {
    /**
     * Upper bound of progress; touches and setProgress keep progress within 0..max, but a progress
     * value read from the layout attributes is not clamped.
     */
    private int max;
    private int progress;
    private int startAngle;
    private int sweepAngle;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private float thumbRadius;
    private OnSeekArcChangeListener listener;

    public SeekArc(Context context) {
        this(context, null);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeekArc);
        // Defaults used when an attribute is absent: a range of 0 to 100 and an arc that starts
        // 30° clockwise from the top and sweeps 300°, leaving a 60° gap centred on the top.
        max = a.getInt(R.styleable.SeekArc_max, 100);
        progress = a.getInt(R.styleable.SeekArc_progress, 0);
        startAngle = a.getInt(R.styleable.SeekArc_startAngle, 30);
        sweepAngle = a.getInt(R.styleable.SeekArc_sweepAngle, 300);
        // getDimension returns pixels; the default widths are 4 dp for the track and 6 dp for the
        // progress arc.
        arcPaint.setStrokeWidth(a.getDimension(R.styleable.SeekArc_arcWidth, 4 * density));
        progressPaint.setStrokeWidth(a.getDimension(R.styleable.SeekArc_progressWidth, 6 * density));
        arcPaint.setColor(a.getColor(R.styleable.SeekArc_arcColor, 0xFFDDDDDD));
        progressPaint.setColor(a.getColor(R.styleable.SeekArc_progressColor, 0xFFFF7A3D));
        a.recycle();
        arcPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The round cap is set only on the progress arc; it extends half the stroke width past
        // each end of the progress.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // The thumb radius is fixed at 10 dp and is also kept clear of the edges when the arc
        // radius is sized.
        thumbRadius = 10 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The arc sits in the middle of the padded area, as large as it fits.
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - thumbRadius;
        // Example: a 200 px square with no padding at density 2 has thumbRadius 20, so r = 100 -
        // 20 = 80 and the thumb stays inside the view.
        arcRect.set(centerX() - r, centerY() - r, centerX() + r, centerY() + r);
        // Canvas angles start at 3 o'clock, ours at 12.
        canvas.drawArc(arcRect, startAngle - 90, sweepAngle, false, arcPaint);
        // The share of the sweep that matches progress: a sweep of 300 with progress 50 of 100
        // gives 150°.
        float progressSweep = (float) sweepAngle * progress / max;
        canvas.drawArc(arcRect, startAngle - 90, progressSweep, false, progressPaint);
        // The thumb angle is also measured clockwise from the top, so sin gives its x offset and
        // minus cos its y offset; an angle of 0 puts it at (centre x, centre y - r).
        double thumbAngle = Math.toRadians(startAngle + progressSweep);
        // progressPaint is shared: it is switched to FILL for a solid thumb and then back to
        // STROKE, or the next frame's progress arc would be drawn as a filled shape.
        progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(arcRect.centerX() + (float) (r * Math.sin(thumbAngle)),
                arcRect.centerY() - (float) (r * Math.cos(thumbAngle)), thumbRadius, progressPaint);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger moves
                // around the arc.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                onTouchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTrackingTouch(this);
                break;
        }
        // Returns true for every event so that this view gets the rest of the gesture; a press
        // anywhere in the view, even in the gap, starts tracking.
        return true;
    }

    private void onTouchAt(float x, float y) {
        // The angle is measured clockwise from the top, in the range -180 to 180. Only the
        // direction from the centre counts, not the distance, so a touch far from the arc still
        // sets progress.
        double angle = Math.toDegrees(Math.atan2(x - centerX(), centerY() - y));
        // Normalises to 0..360 from the start. With start 30, a touch at 3 o'clock gives angle 90
        // and fromStart 60; a touch at the top gives ((0 - 30) % 360 + 360) % 360 = 330.
        double fromStart = ((angle - startAngle) % 360 + 360) % 360;
        // Angles in the gap are ignored: 330 > 300, so a touch at the top leaves progress
        // unchanged.
        if (fromStart <= sweepAngle) {
            // Rounds to the nearest value: 60 / 300 * 100 = 20, and a touch at the very end of the
            // sweep gives max.
            updateProgress((int) Math.round(fromStart / sweepAngle * max), true);
        }
    }

    private float centerX() {
        // The midpoint of the padded area: width 200 with left padding 20 and no right padding
        // gives 110.
        return (getWidth() + getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
    }

    private void updateProgress(int value, boolean fromUser) {
        // Clamped to 0..max, so setProgress(150) with max 100 stores 100. The listener is called
        // even when the value did not change, for example on each move within the same step.
        progress = Math.max(0, Math.min(max, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        // invalidate schedules onDraw, which redraws the arc and thumb for the new progress.
        invalidate();
    }

    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekArcChangeListener {
        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStartTrackingTouch(SeekArc seekArc);

        void onStopTrackingTouch(SeekArc seekArc);
    }
}
