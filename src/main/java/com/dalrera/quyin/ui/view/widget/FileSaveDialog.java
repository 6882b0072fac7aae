/*
 * A dialog that asks for a file name, built on the shared dialog_customed layout. It hides the
 * message text, shows the edit area, and links a clear button to the text field: the button is
 * hidden whenever the trimmed text is empty and shown otherwise, and tapping it empties the field.
 * The No button dismisses. With a listener set, Yes only calls it and the dialog stays open, so
 * the listener must dismiss it; without one, Yes dismisses. Callers read the entered name through
 * getTextString.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.listener.OnPositiveClickListener;

/**
 * 自定义文件命名对话框
 * 
 *
 */
public class FileSaveDialog extends Dialog implements View.OnClickListener {

	private TextView txtTitle;
	private TextView txtContent;
	private Button btnYes;
	private Button btnNo;

	private EditText edtName;
	private ImageButton btnEditDelete;
	private RelativeLayout frameLayout;

	private OnPositiveClickListener yesListener;

	private static final String TAG = "FileSaveDialog";
	
	private View contengView;

	public FileSaveDialog( @NonNull Context context) {
		super(context);
		// Must come before setContentView, since window features cannot be requested once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		
		contengView = View.inflate( context, R.layout.dialog_customed, null );
		setContentView( contengView );
		getWindow().setLayout(   LayoutParams.MATCH_PARENT,
									LayoutParams.MATCH_PARENT);
		
		// initView has to run first so the buttons and edit field are non-null when initListener
		// attaches handlers to them.
		initView();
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
	
	/**
	 * Returns the entered text with leading and trailing whitespace removed, e.g. "  song " gives
	 * "song"; it may return an empty string.
	 */
	public String getTextString(){

		return edtName.getText().toString().trim();
	}
	

	@Override
	public boolean onTouchEvent( MotionEvent event) {

		return super.onTouchEvent(event);
	}
	
	private void initListener() {
		//点击事件
		btnNo.setOnClickListener(this);
		btnYes.setOnClickListener(this);
		btnEditDelete.setOnClickListener( this );
		edtName.addTextChangedListener( new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence  s, int start, int count,
										  int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Visibility follows the trimmed text, so a field holding only spaces, e.g. "   ",
				// still hides the clear button.
				String display = s.toString().trim();
				if (display.length() == 0 ) {

					btnEditDelete.setVisibility( View.GONE );
				} else {

					btnEditDelete.setVisibility( View.VISIBLE );
				}
			}
		});
	}

	private void initView() {
		
		txtTitle = (TextView) findViewById(R.id.txt_dialog_title);
		txtTitle.setText( "请命名变音文件" );

		txtContent = (TextView) findViewById(R.id.txt_dialog_content);
		txtContent.setVisibility( View.GONE );

		//保存名称edittext
		frameLayout = (RelativeLayout) findViewById(R.id.frame_dialog_edit);
		// The shared layout's edit area, hidden in the confirm variant, is shown here.
		frameLayout.setVisibility( View.VISIBLE );
		edtName = (EditText) findViewById(R.id.edt_dialog_edit_name);
		btnEditDelete = (ImageButton) findViewById( R.id.btn_dialog_edit_delete );
		
		//确定取消按钮
		btnNo = (Button) findViewById(R.id.btn_dialog_no);
		btnYes = (Button) findViewById(R.id.btn_dialog_yes);
		

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_dialog_edit_delete:
			// Clearing the text fires afterTextChanged, which then hides this button.
			edtName.setText("");
			break;
		case R.id.btn_dialog_no:
			dismiss();
			break;
		case R.id.btn_dialog_yes:
			// Here the dialog is not dismissed; dismissing it is left to the listener, which can
			// read getTextString first.
			if (yesListener != null) {
				Log.i(TAG, "---DIALOG---yesListener----onClick----");
				yesListener.onClick();
			}else {
				dismiss();
			}
		}
		
	}

}
