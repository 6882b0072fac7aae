// Replacement for LRecyclerView: a RecyclerView whose top can be pulled down to call onRefresh; the refresh
// header stays open until refreshComplete.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.github.jdsjlzx.interfaces.OnRefreshListener;

public class LRecyclerView extends RecyclerView {

    private final FrameLayout refreshHeader;
    private final int threshold;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float lastY = -1;

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // The library's default header shows an arrow and status text; this stub shows only a
        // spinner.
        refreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(threshold * 2 / 3, threshold * 2 / 3, Gravity.CENTER));
    }

    public void setAdapter(LRecyclerViewAdapter adapter) {
        adapter.refreshHeader = refreshHeader;
        super.setAdapter(adapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void refreshComplete(int pageSize) {
        refreshing = false;
        setHeaderHeight(0);
    }

    private void setHeaderHeight(int height) {
        refreshHeader.getLayoutParams().height = Math.max(0, height);
        refreshHeader.requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        boolean onTop = refreshHeader.getParent() != null && refreshHeader.getTop() >= 0 && !refreshing;
        int height = refreshHeader.getLayoutParams().height;
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (onTop && (dy > 0 || height > 0)) {
                    setHeaderHeight(height + (int) (dy / 2));
                    if (height > 0) {
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (onTop) {
                    refreshing = height >= threshold && refreshListener != null;
                    setHeaderHeight(refreshing ? threshold : 0);
                    if (refreshing) {
                        refreshListener.onRefresh();
                    }
                }
                break;
            default:
                lastY = e.getRawY();
        }
        return super.onTouchEvent(e);
    }
}
