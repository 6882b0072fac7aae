/*
 * Base for overlay views that the WindowManager from FloatWindowManager adds, updates and removes.
 * A subclass inflates its layout with setContentView, adjusts layoutParams in an initData
 * override, and then calls show or dismiss. isShowing records which of those two ran last.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.utils.ViewUtil;

public class MyFloatingWindow extends LinearLayout {
    private static final String TAG=MyFloatingWindow.class.getSimpleName();
    private boolean isShowing;
    protected View contentView;
    protected WindowManager.LayoutParams layoutParams;
    protected Context mContext;
    public MyFloatingWindow(Context context) {
        super(context);
        this.mContext=context;
        // initData runs from this constructor, so an override executes before the subclass
        // constructor body and may only touch fields set up here.
        initData();
    }
    protected void setContentView(int viewResoure){
        this.contentView= LayoutInflater.from(this.mContext).inflate(viewResoure, null);
        this.addView(this.contentView);
    }
    protected void initData(){
        this.layoutParams=new WindowManager.LayoutParams();
        // TYPE_PHONE places the view above other apps' windows; not-focusable plus not-touch-modal
        // lets key input, and touches outside the view, reach the windows below.
        this.layoutParams.type= WindowManager.LayoutParams.TYPE_PHONE;
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.format = PixelFormat.RGBA_8888;
    }
    /**
     * Searches the inflated content view, so it only finds views after setContentView has been
     * called.
     */
    protected View getViewById(int viewResoure){
        return this.contentView.findViewById(viewResoure);
    }
    public void dismiss(){
        FloatWindowManager.getInstance().getWindowManager().removeView(this);
        this.isShowing=false;
    }
    public void show(){
        Log.i(TAG, "-----show----VIEW-----"+this);
        FloatWindowManager.getInstance().getWindowManager().addView(this, layoutParams);
        this.isShowing=true;
    }
    public boolean isShowing(){
        return this.isShowing;
    }
    /**
     * Applies the given params without storing them in layoutParams, so a later show still uses
     * the stored ones.
     */
    public void updateLayout(android.view.WindowManager.LayoutParams layoutParams){
        FloatWindowManager.getInstance().getWindowManager().updateViewLayout(this, layoutParams);
    }
    public int getScreenWidth(){
        return ViewUtil.getScreenPxWidth();
    }
    public int getScreenHeight(){
        return ViewUtil.getScreenPxHeight();
    }
}
