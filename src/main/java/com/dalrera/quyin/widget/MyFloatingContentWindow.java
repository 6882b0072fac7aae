/*
 * Hosts the tab panel in a floating window that spans the full width and 60% of the screen height.
 * The window docks at the bottom by default and moves to the top with the head buttons. show
 * resets the docking, refreshes the panel, shows the window through the superclass and registers a
 * receiver for system dialog closes. dismiss removes the view and unregisters that receiver, so
 * the two calls must alternate. Back and menu keys, plus home and recent-apps events, go to
 * listeners set by the owner.
 */
package com.dalrera.quyin.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.listener.OnFloatingContentWindowListener;
import com.dalrera.quyin.listener.OnHomeListener;
import com.dalrera.quyin.service.FloatWindowService;

public class MyFloatingContentWindow extends MyFloatingWindow {

	private static final String TAG = "MyFloatingContentWindow";
	private RelativeLayout mainView;
	private FrameLayout viewHeadUp;
	private FrameLayout viewHeadDown;

	private ImageButton btnViewHeadDown;
	private ImageButton btnViewHeadup;
	private MyFloatingChildContent childContentView;
	
	private OnHomeListener mOnHomeListener;

	public MyFloatingContentWindow(Context context) {
		super(context);
		setContentView(R.layout.layout_floating_view);
		setupView();
	}

	/**
	 * For example, on a 1920-pixel-high screen the window is 1152 pixels tall.
	 * FLAG_NOT_TOUCH_MODAL lets touches outside the window reach the windows behind it.
	 */
	@Override
	protected void initData() {
		super.initData();
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = (int) (0.6 * getScreenHeight());
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
	}

	/**
	 * The child panel is created and added before the head buttons are wired, because the head
	 * handlers call tabViewDown and tabViewup on it.
	 */
	private void setupView() {
		mainView = (RelativeLayout) getViewById(R.id.floating_view_main);
		childContentView = new MyFloatingChildContent(mContext);
		mainView.addView(childContentView);
		Log.i(TAG, "------增加了child页面----");
		
		viewHeadUp = (FrameLayout) getViewById(R.id.father_layout_floating_view_head_up);
		viewHeadDown = (FrameLayout) getViewById(R.id.father_layout_floating_view_head_down);
		btnViewHeadup = (ImageButton) getViewById(R.id.btn_floating_view_head_up);
		btnViewHeadDown = (ImageButton) getViewById(R.id.btn_floating_view_head_down);

		// Docks the window at the top, swaps which head is shown and switches the child to its
		// lower tab strip. The new layout is applied at once through the service's window manager.
		btnViewHeadup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHeadDown.setVisibility(View.VISIBLE);
				viewHeadUp.setVisibility(View.GONE);
				layoutParams.x = 0;
				layoutParams.y = 0;
				layoutParams.gravity = Gravity.TOP;
				FloatWindowService.mWindowManager.updateViewLayout(
						MyFloatingContentWindow.this, layoutParams);
				childContentView.tabViewDown();

			}
		});

		// Does the reverse of the handler above: docks the window at the bottom and restores the
		// upper head and the upper strip.
		btnViewHeadDown.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				viewHeadDown.setVisibility(View.GONE);
				viewHeadUp.setVisibility(View.VISIBLE);
				layoutParams.x = 0;
				layoutParams.y = 0;
				layoutParams.gravity = Gravity.BOTTOM;
				FloatWindowService.mWindowManager.updateViewLayout(
						MyFloatingContentWindow.this, layoutParams);
				childContentView.tabViewup();

			}
		});

	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.i(TAG, "-----getKeyCode------" + event.getKeyCode());
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				|| event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
			if (mOnKeyListener != null) {
				mOnKeyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Holds the listener passed to setOnKeyListener; dispatchKeyEvent reads it.
	 */
	private OnKeyListener mOnKeyListener;

	@Override
	public void setOnKeyListener(OnKeyListener l) {
		mOnKeyListener = l;
		super.setOnKeyListener(l);
	}

	public void setOnFlotingContentWindowListener(
			OnFloatingContentWindowListener listener) {
		childContentView.setOnFlotingContentWindowListener(listener);

	}
	public void setOnHomeListener(OnHomeListener listener) {
		mOnHomeListener = listener;
	}


	@Override
	public void dismiss() {
		if (FloatWindowService.mWindowManager != null) {
			FloatWindowService.mWindowManager.removeView(this);
			childContentView.tabViewup();
		}
		mContext.unregisterReceiver(mListenerReceiver);
	}

	@Override
	public void show() {
		Log.i(TAG, "-----窗口数据页面开始加载了---show---");
		//控制窗口位置
		layoutParams.gravity = Gravity.BOTTOM;
		layoutParams.x = 0;
		layoutParams.y = 0;
		if (viewHeadDown.getVisibility() == View.VISIBLE) {
			viewHeadDown.setVisibility(View.GONE);
		}
		if (viewHeadUp.getVisibility() == View.GONE) {
			viewHeadUp.setVisibility(View.VISIBLE);
		}
		childContentView.onViewShow();
		super.show();
		
		// home
		mFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		mContext.registerReceiver(mListenerReceiver, mFilter);
	}

	private IntentFilter mFilter;
	// 定义广播接收器，监听home,menu键
	private BroadcastReceiver mListenerReceiver = new BroadcastReceiver() {
		final String SYSTEM_DIALOG_REASON_KEY = "reason";
		final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
		final String SYSTEM_DIALOG_REASON_RECENTAPPS_KEY = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				if (reason != null) {
					Log.i(TAG,"-----收到home或menu键了------"+reason);
					if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY
							) || reason.equals(SYSTEM_DIALOG_REASON_RECENTAPPS_KEY)) {
						mOnHomeListener.onHomePressed();
					}
				}
			}
		}
	};

	
	@Override
	public void updateLayout(WindowManager.LayoutParams params) {
		if (FloatWindowService.mWindowManager != null) {
			FloatWindowService.mWindowManager.updateViewLayout(this, params);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode  == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "------------9999999999");
		}
		return super.onKeyDown(keyCode, event);

	}

}
