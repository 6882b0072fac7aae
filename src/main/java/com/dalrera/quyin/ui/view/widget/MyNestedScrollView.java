/*
 * Lets the base NestedScrollView handle each scroll change first and then forwards it to one
 * optional listener. Setting a new listener replaces the old one, and null turns the reporting
 * off.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * NestedScrollView that reports every scroll position change to one listener.
 */
public class MyNestedScrollView extends NestedScrollView {
    private ScrollInterface scrollInterface;

    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMyScrollChangeListener(ScrollInterface listener) {
        scrollInterface = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollInterface != null) {
            // l and t are the new horizontal and vertical scroll offsets in pixels; oldl and oldt
            // are the previous ones.
            scrollInterface.onScrollChange(l, t, oldl, oldt);
        }
    }

    public interface ScrollInterface {
        void onScrollChange(int l, int t, int oldl, int oldt);
    }
}
