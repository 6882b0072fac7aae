/*
 * Inflates the title bar's drop-down menu and handles its three entries: start the floating
 * window, share, and open feedback. Each click closes the popup through TitlePopWindowMangaer.
 * Starting the floating window also saves the switch, reports the event and finishes the hosting
 * activity, but only when FloatWindowManager reports that the window could be shown. Sharing goes
 * through UmengManager, which initData prepares with the same activity when the view is built.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrera.quyin.R;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.UserInfoConst;
import com.dalrera.quyin.model.manager.FloatWindowManager;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.TitlePopWindowMangaer;
import com.dalrera.quyin.model.manager.UmengManager;
import com.dalrera.quyin.ui.activity.EditTextActivity;

import java.util.HashMap;
import java.util.Map;

public class MyPopWindowView extends LinearLayout implements View.OnClickListener{

	private LinearLayout floatingView;
	private LinearLayout feedbackView;
	private LinearLayout shareView;
	private View contentView;
	private Activity mActivity;
	private static final String
	TAG=MyPopWindowView.class.getSimpleName();
	private TextView txtStartFloating;
	public MyPopWindowView(Activity context) {
		super(context);
		this.mActivity=context;
		this.contentView = LayoutInflater.from(this.mActivity).
				inflate(R.layout.layout_mypopwindow, null);
		this.addView(contentView);
		// setupView needs contentView to be inflated and added first, and initData comes after it
		// so the share component is ready before any click can arrive.
		setupView();
		initData();
	}
	private void setupView(){
		this.floatingView=(LinearLayout)contentView.findViewById(R.id.layout_popwindow_floating);
		this.feedbackView=(LinearLayout)contentView.findViewById(R.id.layout_popwindow_feedback);
		this.shareView=(LinearLayout)contentView.findViewById(R.id.layout_popwindow_share);
		this.txtStartFloating=(TextView)contentView.findViewById(R.id.txt_popwindow_menu);
		this.floatingView.setOnClickListener(this);
		this.feedbackView.setOnClickListener(this);
		this.shareView.setOnClickListener(this);
	}
  private void initData(){
	  UmengManager.getInstance().initUmengShare(this.mActivity);
  }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_popwindow_floating:
			// A true result means the floating window was shown, so the popup is also released,
			// the switch is saved as on and the activity closes; false only closes the popup and
			// leaves the activity open.
			if(FloatWindowManager.getInstance().applyOrShowFloatWindow(this.mActivity)){
				TitlePopWindowMangaer.getInstance().dismissPopWindow();
				TitlePopWindowMangaer.getInstance().releasePopWindow();
				MyPreferenceManager.getInstance().setFloatingSwitchStatus(true);
				TencentReportManager.getInstance(this.mActivity).reportFloatingEnter();
				mActivity.finish();
			}else{
				TitlePopWindowMangaer.getInstance().dismissPopWindow();
			}
			break;
		case R.id.layout_popwindow_share:
			// Uses the share action that initData prepared for this same activity.
			UmengManager.getInstance().getmShareAction(this.mActivity).open();
			TencentReportManager.getInstance(this.mActivity).reportFloatingShare();
			TitlePopWindowMangaer.getInstance().dismissPopWindow();
			break;
		case R.id.layout_popwindow_feedback:
			TitlePopWindowMangaer.getInstance().dismissPopWindow();
			Map<String, String> params=new HashMap<String, String>();
			Intent intent=new Intent();
			// The feedback type travels as an extra and is the only data EditTextActivity receives
			// from this menu.
			intent.putExtra(ActivityConst.EXTRA_EDIT_INFO_TYPE, UserInfoConst.TYPE_FEEDBACK);
			intent.setClass(this.mActivity, EditTextActivity.class);
			TitlePopWindowMangaer.getInstance().dismissPopWindow();
			this.mActivity.startActivity(intent);
			break;
		}
		
	}
  
}
