/*
 * Shows a small draggable icon as an overlay window and pins it to the left or right screen edge
 * when it is released. The touch listener moves the window by changing the inherited layoutParams
 * and passing them to the service's shared WindowManager, and swaps the button background to match
 * the position. Tap detection is left to the button's own click handling. show resets the icon to
 * the left edge before adding it. setOnFloatingWindowIconClick must be called before the first
 * tap, because the click handler calls the listener without a null check.
 */
package com.dalrera.quyin.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.dalrera.quyin.R;
import com.dalrera.quyin.listener.OnFloatingIconWindowListener;
import com.dalrera.quyin.service.FloatWindowService;

/**
 * 悬浮图标窗口。继承自MyFloatingWindow
 *
 */
public class MyFloatingIconWindow extends MyFloatingWindow {

	private final static String TAG = "MyFloatingIconWindow";

	/**
	 * Static, so every instance shares it. It stays 0 until the first press, which reads it from
	 * the content width, and it is kept after that.
	 */
	private static int floatingIconWidth;// 悬浮球的宽度

	/**
	 * Last raw pointer position, moved forward on each move event so each move applies only the
	 * distance since the previous event.
	 */
	private float startx;
	private float starty;
	/**
	 * Raw position where the press started, kept so the release can tell a tap from a drag.
	 */
	private float downx;
	private float downy;

	private ImageButton iconBtn;// 收缩状态下显示的是图标按钮

	private OnFloatingIconWindowListener clickListener;

	public MyFloatingIconWindow(Context context) {
		super(context);
		setContentView(R.layout.layout_floating_icon);
		setupView();
	}

	private void setupView() {
		iconBtn = (ImageButton) getViewById(R.id.btn_floating_icon);
		iconBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickListener.onClick();
			}
		});
		iconBtn.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
					// 手指按下的时候，记录下按下位置的位置
					case MotionEvent.ACTION_DOWN:
						startx = event.getRawX();
						starty = event.getRawY();
						downx = startx;
						downy = starty;
					
						if (floatingIconWidth == 0) {
							floatingIconWidth = contentView.getWidth();
						}
						break;
					// 手指移动，更新悬浮窗的位置
					case MotionEvent.ACTION_MOVE: {
						float x = event.getRawX();
						float y = event.getRawY();
						float dx = x - startx;
						float dy = y - starty;
						// The float delta is added to int offsets, so the fractional part is
						// truncated on every event.
						layoutParams.x += dx;
						layoutParams.y += dy;
						if (x > floatingIconWidth) {// 移动的时候，只有窗口无法全部显示的时候，那时肯定在最左侧
							iconBtn.setBackgroundResource(R.drawable.floating_icon_big);
						} else {
							iconBtn.setBackgroundResource(R.drawable.floating_icon_left);
						}
						if(FloatWindowService.mWindowManager != null) {
							FloatWindowService.mWindowManager.updateViewLayout(MyFloatingIconWindow.this, layoutParams);
						}
						startx = x;
						starty = y;
					}
						break;

					// 手指离开的时候，如果悬浮窗的位置在屏幕的左半边，则自动移动到左侧，如果在右半边，那么自动移动到右侧
					case MotionEvent.ACTION_UP: {
						float x = event.getRawX();
						// Snaps to the nearer edge. On a 1080-pixel screen with a 100-pixel icon,
						// a release at x=700 is past 540, so x becomes 980 and the icon sits flush
						// right.
						if (x > getScreenWidth() / 2) {
							layoutParams.x = getScreenWidth() - floatingIconWidth;
							iconBtn.setBackgroundResource(R.drawable.floating_icon_right);
						} else {
							layoutParams.x = 0;
							iconBtn.setBackgroundResource(R.drawable.floating_icon_left);
						}
						if(FloatWindowService.mWindowManager != null) {
							FloatWindowService.mWindowManager.updateViewLayout(MyFloatingIconWindow.this, layoutParams);
						}
						// A release after a drag reaches the button as a cancel, so it clicks only
						// on a tap.
						int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
						if (Math.abs(x - downx) > slop || Math.abs(event.getRawY() - downy) > slop) {
							event.setAction(MotionEvent.ACTION_CANCEL);
						}
					}
						break;
				}
				// Returning false lets the button handle the events too, so the click listener
				// runs on release after a tap; a drag's release was turned into a cancel above.
				return false;
			}
		});
	}

	@Override
	protected void initData() {
		// Runs from the base constructor, before setContentView, and reads the screen height, so
		// the service's WindowManager must already be set.
		super.initData();
		layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;// 图标模式下显示图标，因此宽度是wrap_content
		layoutParams.height = getScreenHeight() / 3;// 图标模式下高度为屏幕高度的1/3
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	}

	@Override
	public void show() {
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
		layoutParams.x = 0;
		// The height is also a third of the screen, so the icon covers the middle third; on a
		// 1920-pixel screen y is 640.
		layoutParams.y = getScreenHeight() / 3;
		iconBtn.setBackgroundResource(R.drawable.floating_icon_left);// 收缩的话悬浮窗显示的是LOGO
		super.show();
	}

	/**
	 * 设置图标点击监听
	 *
	 */
	public void setOnFloatingWindowIconClick(OnFloatingIconWindowListener listener) {
		clickListener = listener;
	}
}
