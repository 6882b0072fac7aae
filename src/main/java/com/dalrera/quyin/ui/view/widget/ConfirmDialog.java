/*
 * A general yes/no confirmation dialog using the shared dialog_customed layout with a fixed title
 * and the given message. The layout's edit area is hidden and its content text shown. The No
 * button only dismisses; Yes calls the registered OnPositiveClickListener, if any, and then
 * dismisses in both cases.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;

/**
 * 自定义通用确认对话框
 * 
 *
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView txtTitle;
	private TextView txtContent;
	private Button btnYes;
	private Button btnNo;

	private OnPositiveClickListener yesListener;

	private RelativeLayout frameLayout;
	
	private View contengView;

	public ConfirmDialog( @NonNull Context context, String message) {
		super(context);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A transparent window background leaves only the inflated layout's own background
		// visible.
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		contengView = View.inflate( context, R.layout.dialog_customed, null );
		setContentView( contengView );
		// Set after setContentView so the window fills the screen in both directions.
		getWindow().setLayout(   LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);

		// initView needs the content set above for findViewById to find the views, and
		// initListener needs the buttons initView assigns.
		initView( message );
		initListener();
	}

	/**
	 * 对外提供的按钮点击事件
	 * 
	 * @param listener
	 */
	public void setOnPositiveClickListener( OnPositiveClickListener listener) {
		yesListener = listener;
	}

	@Override
	public boolean onTouchEvent(@NonNull MotionEvent event) {

		return super.onTouchEvent(event);
	}
	
	private void initListener() {
		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
	}

	private void initView( String message ) {
		btnNo = (Button) findViewById(R.id.btn_dialog_no);
		btnYes = (Button) findViewById(R.id.btn_dialog_yes);

		txtTitle = (TextView) findViewById(R.id.txt_dialog_title);
		txtTitle.setText("温馨提示");

		txtContent = (TextView) findViewById(R.id.txt_dialog_content);
		txtContent.setText(message);
		txtContent.setVisibility(View.VISIBLE);

		// The same layout serves as a naming dialog, so its edit area is hidden here.
		frameLayout = (RelativeLayout) findViewById(R.id.frame_dialog_edit);
		frameLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_no:
			dismiss();
			break;
		// The dialog dismisses whether or not a listener was set.
		case R.id.btn_dialog_yes:
			if (yesListener != null) {
				yesListener.onClick();
			}
			dismiss();
			break;
		}
	}
}
