// Replacement for the WheelPicker library's view: a vertical wheel of texts that is dragged or flung and
// settles on one item, styled by the wheel_* attributes (resources in res/values/wheelpicker.xml).
package com.itheima.wheelpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.Arrays;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    /**
     * These states are private here and reach onWheelScrollStateChanged only as 0, 1 and 2; the
     * library's WheelPicker exposes them as public SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING and
     * SCROLL_STATE_SCROLLING.
     */
    private static final int STATE_IDLE = 0, STATE_DRAGGING = 1, STATE_SCROLLING = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private VelocityTracker tracker;
    private List data;
    private int current, offset, itemHeight, visibleCount, textColor, selectedTextColor, indicatorColor, indicatorSize;
    private boolean indicator;
    private float lastY;
    private OnItemSelectedListener itemSelectedListener;
    private OnWheelChangeListener wheelChangeListener;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the attributes read below take effect; the library's other ones, such as
        // wheel_cyclic and wheel_curved, are ignored here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker);
        int dataId = a.getResourceId(R.styleable.WheelPicker_wheel_data, R.array.WheelArrayDefault);
        data = Arrays.asList(getResources().getStringArray(dataId));
        current = a.getInt(R.styleable.WheelPicker_wheel_selected_item_position, 0);
        paint.setTextSize(a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_text_size,
                getResources().getDimensionPixelSize(R.dimen.WheelItemTextSize)));
        paint.setTextAlign(Paint.Align.CENTER);
        textColor = a.getColor(R.styleable.WheelPicker_wheel_item_text_color, 0xFF888888);
        selectedTextColor = a.getColor(R.styleable.WheelPicker_wheel_selected_item_text_color, 0xFF333333);
        visibleCount = a.getInt(R.styleable.WheelPicker_wheel_visible_item_count, 7) | 1;
        int space = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_item_space,
                getResources().getDimensionPixelSize(R.dimen.WheelItemSpace));
        indicator = a.getBoolean(R.styleable.WheelPicker_wheel_indicator, false);
        indicatorColor = a.getColor(R.styleable.WheelPicker_wheel_indicator_color, 0xFFCCCCCC);
        indicatorSize = a.getDimensionPixelSize(R.styleable.WheelPicker_wheel_indicator_size,
                getResources().getDimensionPixelSize(R.dimen.WheelIndicatorSize));
        a.recycle();
        Paint.FontMetrics fm = paint.getFontMetrics();
        itemHeight = (int) Math.ceil(fm.descent - fm.ascent) + space;
        scroller = new Scroller(context);
        setSelectedItemPosition(current);
    }

    public void setData(List data) {
        this.data = data;
        setSelectedItemPosition(current);
        requestLayout();
    }

    public List getData() {
        return data;
    }

    public int getCurrentItemPosition() {
        return current;
    }

    /** Moves the wheel to position (kept within the data) without telling the listeners. */
    public void setSelectedItemPosition(int position) {
        removeCallbacks(settle);
        current = Math.max(0, Math.min(position, data.size() - 1));
        offset = current * itemHeight;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        itemSelectedListener = listener;
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        wheelChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = 0;
        for (Object o : data) {
            width = Math.max(width, paint.measureText(String.valueOf(o)));
        }
        setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(itemHeight * visibleCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2, x = getWidth() / 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        int first = offset / itemHeight - visibleCount / 2 - 1;
        for (int i = Math.max(0, first); i < Math.min(data.size(), first + visibleCount + 2); i++) {
            int y = centerY + i * itemHeight - offset;
            paint.setColor(Math.abs(y - centerY) < itemHeight / 2 ? selectedTextColor : textColor);
            canvas.drawText(String.valueOf(data.get(i)), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2 + indicatorSize, paint);
            canvas.drawRect(0, centerY + itemHeight / 2 - indicatorSize, getWidth(), centerY + itemHeight / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                removeCallbacks(settle);
                lastY = e.getY();
                stateChanged(STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(offset + (int) (lastY - e.getY()));
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracker.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, -(int) tracker.getYVelocity(), 0, 0, 0, (data.size() - 1) * itemHeight);
                int target = Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight;
                if (scroller.getFinalY() == offset) {
                    scroller.startScroll(0, offset, 0, target - offset, 200);
                } else {
                    scroller.setFinalY(target);
                }
                tracker.recycle();
                tracker = null;
                stateChanged(STATE_SCROLLING);
                postOnAnimation(settle);
                break;
        }
        return true;
    }

    private final Runnable settle = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrY());
                postOnAnimation(this);
                return;
            }
            moveTo(scroller.getFinalY());
            current = offset / itemHeight;
            if (itemSelectedListener != null && current < data.size()) {
                itemSelectedListener.onItemSelected(WheelPicker.this, data.get(current), current);
            }
            if (wheelChangeListener != null) {
                wheelChangeListener.onWheelSelected(current);
            }
            stateChanged(STATE_IDLE);
        }
    };

    private void moveTo(int y) {
        offset = Math.max(0, Math.min(y, Math.max(0, data.size() - 1) * itemHeight));
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrolled(offset);
        }
        invalidate();
    }

    private void stateChanged(int state) {
        if (wheelChangeListener != null) {
            wheelChangeListener.onWheelScrollStateChanged(state);
        }
    }
}
