/*
 * Floating overlay window that hosts MyFloatingChildContent in a full-width panel 60% of the
 * screen tall. It starts docked at the bottom, and the two head buttons swap visibility and move
 * the panel between top and bottom by updating layoutParams through FloatWindowManager's
 * WindowManager. Each show docks it at the bottom again, resets the head buttons and reloads the
 * child's lists before the base class shows it. Back and Menu key events are passed to the
 * listener given to setOnKeyListener.
 */
package com.dalrera.quyin.ui.view.widget;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.manager.FloatWindowManager;

public class MyFloatingContentWindow extends MyFloatingWindow {

    private static final String TAG = "MyFloatingContentWindow";

    private RelativeLayout mainView;

    private MyFloatingChildContent childContentView;

    private FrameLayout viewHeadUp;
    private FrameLayout viewHeadDown;
    private ImageButton btnViewHeadup;
    private ImageButton btnViewHeadDown;

    public MyFloatingContentWindow(Context context) {
        super(context);
        setContentView(R.layout.layout_floating_view);
        setupView();
    }

    @Override
    protected void initData() {
        super.initData();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is 60% of the screen, e.g. 1152 pixels on a 1920-pixel screen; the flags
        // assignment below replaces, rather than adds to, any flags the base set.
        layoutParams.height = (int)(getScreenHeight()*0.6);
        //  窗口外的触摸事件交给后面的窗口处理
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
    }

    private void setupView() {

        mainView = (RelativeLayout) getViewById(R.id.floating_view_main);

        // Added in code into the main layout; its constructor already loads data once.
        childContentView = new MyFloatingChildContent(mContext);
        mainView.addView(childContentView);
        Log.i(TAG, "------增加了child页面----");
        viewHeadUp = (FrameLayout) getViewById(R.id.father_layout_floating_view_head_up);
        viewHeadDown = (FrameLayout) getViewById(R.id.father_layout_floating_view_head_down);

        btnViewHeadup= (ImageButton) getViewById(R.id.btn_floating_view_head_up);
        btnViewHeadDown= (ImageButton) getViewById(R.id.btn_floating_view_head_down);

        // Head-up moves the panel to the top and shows the head-down button, and head-down below
        // reverses both; x and y are zeroed so only gravity places the window.
        btnViewHeadup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHeadDown.setVisibility(View.VISIBLE);
                viewHeadUp.setVisibility(View.GONE);

                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.gravity = Gravity.TOP;
                FloatWindowManager.getInstance().getWindowManager().updateViewLayout(MyFloatingContentWindow.this, layoutParams);

            }
        });

        btnViewHeadDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHeadDown.setVisibility(View.GONE);
                viewHeadUp.setVisibility(View.VISIBLE);

                layoutParams.x = 0;
                layoutParams.y = 0;
                layoutParams.gravity = Gravity.BOTTOM;
                FloatWindowManager.getInstance().getWindowManager().updateViewLayout(MyFloatingContentWindow.this, layoutParams);

            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        Log.i(TAG, "-----getKeyCode------"+event.getKeyCode());

        // Back and Menu are both reported as KEYCODE_BACK, for down and up events alike, and the
        // event still goes on to the base dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if ( mOnKeyListener != null){
                mOnKeyListener.onKey(this, KeyEvent.KEYCODE_BACK, event);
            }
        }

        return super.dispatchKeyEvent(event);
    }


    /**
     * Kept here because dispatchKeyEvent calls the listener itself.
     */
    private View.OnKeyListener mOnKeyListener;
    @Override
    public void setOnKeyListener(View.OnKeyListener l) {
        mOnKeyListener = l;
        super.setOnKeyListener(l);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void show() {

        Log.i(TAG, "-----窗口数据页面开始加载了---show---");

        // Docks at the bottom again and puts the head buttons in their bottom state, so a window
        // last moved to the top reopens at the bottom.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y =  0;

        if (viewHeadDown.getVisibility() == View.VISIBLE) viewHeadDown.setVisibility(View.GONE);
        if (viewHeadUp.getVisibility() == View.GONE) viewHeadUp.setVisibility(View.VISIBLE);

        // Reloads all four lists before the base show.
        childContentView.refreshDatas();

        super.show();
    }

    @Override
    public void updateLayout(WindowManager.LayoutParams params) {
        FloatWindowManager.getInstance().getWindowManager().updateViewLayout(this,params);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
