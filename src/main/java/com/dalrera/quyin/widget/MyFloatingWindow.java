/*
 * Base class for overlay windows. It holds the window layout parameters and the inflated content,
 * and adds, updates or removes itself through the WindowManager that FloatWindowService keeps in a
 * static field. Subclasses override initData to adjust the parameters, call setContentView, and
 * then show.
 */
package com.dalrera.quyin.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalrera.quyin.service.FloatWindowService;

public class MyFloatingWindow extends LinearLayout {

	private final static String TAG = "MyFloatingWindow";

	protected Context mContext;

	protected WindowManager.LayoutParams layoutParams;// LayoutParams

	protected View contentView;

	public MyFloatingWindow(Context context) {
		super(context);
		mContext = context;
		// Called from the constructor, so an override runs before the subclass constructor body.
		initData();
	}

	/**
	 * 设置内容View
	 *
	 * @param layoutId
	 */
	protected void setContentView(int layoutId) {
		contentView = LayoutInflater.from(mContext).inflate(layoutId, null);
		this.addView(contentView);
	}

	/**
	 * 初始化各种数据
	 *
	 */
	protected void initData() {
		layoutParams = new WindowManager.LayoutParams();
		// TYPE_PHONE places the view as a system overlay above other apps, and the RGBA format
		// allows transparency.
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
	}

	/**
	 * 获取子View。只能获取本类下的View
	 *
	 * @param resId
	 * @return
	 */
	protected View getViewById(int resId) {
		return contentView.findViewById(resId);
	}

	public void dismiss() {
		// Window calls are skipped when the service has no WindowManager, but getScreenWidth and
		// getScreenHeight read it without that check.
		if(FloatWindowService.mWindowManager != null)
			FloatWindowService.mWindowManager.removeView(this);
	}

	public void show() {
		Log.i(TAG,"-----show----VIEW-----" + this);
		if(FloatWindowService.mWindowManager != null)
			FloatWindowService.mWindowManager.addView(this, layoutParams);
	}

	public void updateLayout(WindowManager.LayoutParams layoutParams) {
		if(FloatWindowService.mWindowManager != null)
			FloatWindowService.mWindowManager.updateViewLayout(this, layoutParams);
	}

	public int getScreenWidth(){
		 return FloatWindowService.mWindowManager.getDefaultDisplay().getWidth();
	}

	public int getScreenHeight(){
		return FloatWindowService.mWindowManager.getDefaultDisplay().getHeight();
	}
}
