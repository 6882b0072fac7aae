/*
 * Shows a pop-up menu below a title-bar view and dims the host activity's window while the menu is
 * open. The window is built on the first showPopWindow and reused afterwards. The activity passed
 * then is kept, and its window alpha is set to 0.7 on show and back to 1 on dismiss.
 * releasePopWindow clears the window, so the next show builds a new one tied to the activity given
 * then.
 */
package com.dalrera.quyin.model.manager;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.ViewUtil;
import com.dalrera.quyin.ui.view.widget.MyPopWindowView;

public class TitlePopWindowMangaer {

	private static TitlePopWindowMangaer instance;
	private PopupWindow menuPopWindow;
	private MyPopWindowView contentMenuPopwindow;
	private Activity activity;
	private int popWidth;

	public static TitlePopWindowMangaer getInstance() {
		if (instance == null)
			instance = new TitlePopWindowMangaer();
		return instance;
	}

	private TitlePopWindowMangaer() {
	}

	public void dismissPopWindow() {
		if (menuPopWindow != null) {
			menuPopWindow.dismiss();
		}
	}

	/* 初始化弹窗 */
	private void initPopWindow(Activity mActivity) {
		/* 获取屏幕宽度 */
		int screenWidth = mActivity.getResources().getDisplayMetrics().widthPixels;
		// Half the screen width, for example 1080 px gives 540.
		popWidth = (int) (screenWidth * 0.5);
		contentMenuPopwindow = new MyPopWindowView(mActivity);
		menuPopWindow = new PopupWindow(contentMenuPopwindow, popWidth,
				WindowManager.LayoutParams.WRAP_CONTENT);
		// The transparent oval background is set together with focus and outside-touch, so a tap
		// outside closes the window and the dismiss listener restores the alpha.
		menuPopWindow.setBackgroundDrawable(getDrawable());
		menuPopWindow.setFocusable(true);
		menuPopWindow.setOutsideTouchable(true);
		menuPopWindow.update();
		/** 关闭时恢复背景透明度 */
		menuPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				setBackgroundAlpha(1f);
			}
		});
		activity = mActivity;
	}

	/** 显示右上角弹窗 */
	public void showPopWindow(Activity mActivity, View view) {
		/* initData */
		if (menuPopWindow == null) {
			initPopWindow(mActivity);
		}
		// 获得位置
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// gap is the distance from the anchor's left edge to the right screen edge.
		int gap = ViewUtil.getScreenPxWidth() - location[0];
		// The pop-up's left edge ends up at screen width minus popWidth minus 15. With screen
		// 1080, popWidth 540 and anchor x 980: gap is 100 and xoff is 455. The left edge is 980 -
		// 455 = 525, and the right edge is 1065, 15 px from the screen edge.
		int xoff = popWidth - gap + 15;
		menuPopWindow.showAsDropDown(view, -xoff, 0);
		/** 让popupwindow以外的view变暗 */
		setBackgroundAlpha(0.7f);
	}

	private Drawable getDrawable() {
		ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
		bgdrawable.getPaint().setColor(
				ResourcesUtils.getColor(R.color.transparent));
		return bgdrawable;
	}

	/**
	 * The only method that clears the window field. It also restores full alpha directly rather
	 * than relying only on the dismiss listener.
	 */
	public void releasePopWindow() {
		if (menuPopWindow != null) {
			menuPopWindow.dismiss();
			setBackgroundAlpha(1f);
			menuPopWindow = null;
		}
	}

	/**
	 * Does nothing until a window has been built, since the activity is stored only by
	 * initPopWindow.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		if (activity != null) {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			lp.alpha = bgAlpha; // 0.0-1.0
			activity.getWindow().setAttributes(lp);
		}
	}
}
