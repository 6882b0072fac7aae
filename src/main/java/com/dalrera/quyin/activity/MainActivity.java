/*
 * Runs the app's main screen: a radio menu that switches among three fragments in one container, a
 * bottom playing panel that mirrors playback, and a popup menu shown under a tapped view. onCreate
 * builds the views, then the data (update dialog, fragments, panel timer), then logs in if a
 * network is available. A login reply starts the version check, and that reply opens an update
 * dialog on the UI thread. Playback events reach onPlay and drive the panel and its timer. Panel
 * buttons send pause or resume actions through HomeUtil and change favorites through MusicDao.
 */
package com.dalrera.quyin.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.squareup.okhttp.Request;
import com.dalrera.quyin.Const.PlayingConst;
import com.dalrera.quyin.R;
import com.dalrera.quyin.ui.activity.BaseActivity;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.db.MusicDao;
import com.dalrera.quyin.entity.MyActivityTimer;
import com.dalrera.quyin.entity.MyVersionUpdateDialog;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.http.bean.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.LoginResult;
import com.dalrera.quyin.network.response.VersionResult;
import com.dalrera.quyin.http.response.BaseResponse;
import com.dalrera.quyin.listener.OnPlayingStartListener;
import com.dalrera.quyin.listener.OnSoundClickListener;
import com.dalrera.quyin.listener.OnTimerTaskListener;
import com.dalrera.quyin.listener.OnVersionUpdateListener;
import com.dalrera.quyin.model.utils.HomeUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.widget.MyPopWindowView;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements OnPlayingStartListener{


	private static final String TAG = "MainActivity";
	private RadioGroup rgMenu;
	private LinearLayout framePlayingPannel;//播放面板容器
	
	private TextView txtPannleName,txtPannleCurTime,txtPannleDuration;//播放面板
	private ImageView imgPannelPlayOrPause,imgPannelFavorite,imgPannelIcon;
	private OnSoundClickListener remoteSoundClickListener;
	
	
	private int popWidth;
	private PopupWindow menuPopWindow;
	private MyPopWindowView contentMenuPopwindow;
	private ImageButton btnPannelDelete;
	private MyActivityTimer playTimer;//播放计时器
	private OnTimerTaskListener timerTaskListener;//计时器回调
	private HttpUtils httpUtils;

	//3个fragment
	private FragmentManager mFragmentManager;
	/**
	 * -1 means no transaction has run yet, so showFragment adds all three fragments exactly once.
	 * After that it holds the shown index (0, 1 or 2), which the delete and completion paths check
	 * to clear the right list's item focus.
	 */
	private int currentFragment=-1;

	private MusicsFragment musicsFragment;
	private RecordFragment recordFragment;
	private ChangedVoiceListFragment voiceListFragment;
	/**
	 * Order matters: index 0 is the music list, 1 the recording page and 2 the voice list. These
	 * match the positions passed to showFragment by the menu and by onActivityResult.
	 */
	private ArrayList<Fragment> fragmentList;

    private MyVersionUpdateDialog versionUpdateDialog;
    /**
     * Held as a field so the runnable posted from the version callback can read the parsed reply
     * on the UI thread.
     */
    private BaseResponse<VersionResult> mVersionUpdateResponser;
    private ProgressDialog pd;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
		// setupView must run before initData, because initData registers this activity for onPlay
		// calls, which touch the panel views. initData also creates playTimer, which onResume and
		// onPause dereference.
		setupView();
		initData();
		loginQuyin();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pairs with the removal in onPause, so timer ticks update the current-time text only
		// while this screen is in front.
		playTimer.setOnTimerTaskListner(timerTaskListener);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses the panel timer, sends a pause action to playback and shows
		// the delete button, the same as tapping pause.
		pannelPause();
		playTimer.removeTimeTaskListner();
	}
	
	public void setupView(){
		initPopWindow();
		rgMenu = (RadioGroup) findViewById(R.id.rg_meau);
		rgMenu.check(R.id.btn_radio_musics);
		
		framePlayingPannel = (LinearLayout) findViewById(R.id.frame_pannel_playing_father);
		btnPannelDelete = (ImageButton) findViewById(R.id.btn_pannel_delte);
		imgPannelPlayOrPause = (ImageView) findViewById(R.id.img_pannel_playing_control);
		imgPannelFavorite = (ImageView) findViewById(R.id.img_pannel_favorite);
		imgPannelIcon = (ImageView) findViewById(R.id.img_pannel_icon);
		txtPannleName = (TextView) findViewById(R.id.txt_pannel_name);
		txtPannleCurTime = (TextView) findViewById(R.id.txt_pannel_current);
		txtPannleDuration = (TextView) findViewById(R.id.txt_pannel_duration);

		// The panel starts hidden. Only onPlay with STATUS_START makes it visible.
		framePlayingPannel.setVisibility(View.GONE);
		
	}

	//初始化menu的popwindow
	private void initPopWindow() {
		// The popup is half the screen wide; a 1080 px screen gives 540.
		popWidth = (int) (getResources().getDisplayMetrics().widthPixels*0.5);
		contentMenuPopwindow = new MyPopWindowView(MainActivity.this);
		menuPopWindow = new PopupWindow(contentMenuPopwindow,popWidth,
				LayoutParams.WRAP_CONTENT);
		contentMenuPopwindow.setFatherPopWindow(menuPopWindow);
		// A background drawable together with focusable and outside-touchable lets a touch outside
		// the popup dismiss it. Older platform versions need a non-null background for that.
		menuPopWindow.setBackgroundDrawable(getDrawable());
		menuPopWindow.setFocusable(true);
        menuPopWindow.setOutsideTouchable(true);
        menuPopWindow.update();
	}
	
	//menu的popwindow的位置
	public void showPopWindow(View v){
		int[] location = new int[2];
		v.getLocationOnScreen(location);
		// Example: screen 1080, popWidth 540, anchor left edge at x=900. Then gap = 180 and
		// xOffset = 540-180+20 = 380. The popup's right edge lands at 900-380+540 = 1060, so it
		// always ends 20 px inside the right screen edge, wherever the anchor sits.
		int gapWidth = getResources().getDisplayMetrics().widthPixels-location[0];
		int xOffset = popWidth-gapWidth+20;
		contentMenuPopwindow.refreshView();
		menuPopWindow.showAsDropDown(v, -xOffset, 10);
	}
	
	private Drawable getDrawable(){
		// The transparent oval only satisfies the background requirement above; it draws nothing
		// visible.
		ShapeDrawable bgdrawable=new ShapeDrawable(new OvalShape());
		bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
		return bgdrawable;
	}
	
	private void initData() {
		initHttpData();
		mFragmentManager = getFragmentManager();
		musicsFragment = new MusicsFragment();
		recordFragment = new RecordFragment();
		voiceListFragment = new ChangedVoiceListFragment();
		fragmentList = new ArrayList<Fragment>();
		fragmentList.add(musicsFragment);
		fragmentList.add(recordFragment);
		fragmentList.add(voiceListFragment);
		// The first call adds all three fragments and shows index 0, which matches the radio
		// button checked in setupView.
		showFragment(0);
		// Registers this activity with the application, so playback status changes reach onPlay.
		QuyinApplication.getInstance().setOnplayingStartListener(this);
		//初始化主界面播放面板的timer
		playTimer = new MyActivityTimer(this, 1000, 1000);
		// onRun receives elapsed seconds and shows them through DateUtil. onStop resets the text
		// to zero when the timer is stopped by the delete or completion paths.
		timerTaskListener = new OnTimerTaskListener() {
			
			@Override
			public void onRun(int curSec) {
				txtPannleCurTime.setText(DateUtil.getSecTimerString(curSec, false));
			}
			
			@Override
			public void onStop() {
				txtPannleCurTime.setText("00:00:00");
			}
		};
	}
	
	   /* 
     * 显示Fragent页面 
     */
    private void showFragment(int position){
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        // All three fragments are added on the first call. Later switches only toggle visibility,
        // so each fragment keeps its state instead of being recreated.
        if(currentFragment == -1){
        	mFragmentTransaction.add(R.id.view_fragments, fragmentList.get(0));
        	mFragmentTransaction.add(R.id.view_fragments, fragmentList.get(1));
        	mFragmentTransaction.add(R.id.view_fragments, fragmentList.get(2));
        }
        // Every fragment except the one at position is hidden. A position outside 0..2 would hide
        // all three.
        for (int i = 0; i < fragmentList.size(); i++) {
        	if (i == position) {
                mFragmentTransaction.show(fragmentList.get(i));
        	} else {
                mFragmentTransaction.hide(fragmentList.get(i));
        	}
        }
        currentFragment = position;
        mFragmentTransaction.commit();
        Log.i(TAG, "--------currentFragment----"+currentFragment);
    }
    
	public void doClick(View view){
		
		// Dispatches by view id. Menu ids switch fragments and report the selection; panel ids
		// control the playing panel.
		switch (view.getId()) {
		case R.id.btn_radio_musics:
			showFragment(0);
			TencentReportManager.getInstance(this).reportMenuSelect("radio_sounds");
			break;
		case R.id.btn_radio_recording:
			showFragment(1);
			TencentReportManager.getInstance(this).reportMenuSelect("radio_record");
			break;
		case R.id.btn_radio_voice_list:
			showFragment(2);
			TencentReportManager.getInstance(this).reportMenuSelect("radio_voice_list");
			break;
		case R.id.btn_pannel_delte:
			// Closing the panel hides it and clears item focus in the music or voice list,
			// whichever is showing. The recording page has no list to clear. It then stops the
			// timer, whose onStop resets the time text.
			framePlayingPannel.setVisibility(View.GONE);
			if (currentFragment == 0) {
				musicsFragment.clearAllItemFocus();
			} else if (currentFragment == 2) {
				voiceListFragment.clearAllItemFocus();
			}
			playTimer.stop();
			break;

		case R.id.img_pannel_favorite://面板上的收藏
			// The favorite state is read from MusicDao on each tap, not from the icon. Only
			// removing a favorite refreshes the music fragment's favorites list.
			if (MusicDao.getInstance(this).isFavorited(
					PlayingConst.playingBean.getCode())) {//取消收藏该音频
				imgPannelFavorite.setBackgroundResource(R.drawable.btn_favorite_unselect);
				MusicDao.getInstance(this).deleteFavoriteMusic(
						PlayingConst.playingBean.getCode());
				musicsFragment.updateFavorites();
			} else {//收藏该音频 
				imgPannelFavorite.setBackgroundResource(R.drawable.btn_favorite_selected);
				MusicDao.getInstance(this).addFavoriteMusic(
						PlayingConst.playingBean.getCode());
			}
			break;
		case R.id.img_pannel_playing_control:
			Log.i(TAG, "---isPlaying---"+PlayingConst.playingBean.isPlaying());
			if (PlayingConst.playingBean.isPlaying()) {//当前为播放状态
				pannelPause();
			} else {
				pannelResume();
			}
			break;
		default:
			break;
		}
	}
	@Override
	public void onPlay(final int playStatus) {
		// Posted to the UI thread because the views below may only be touched there, while status
		// callbacks may arrive on another thread.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				switch (playStatus) {
				case PlayingConst.STATUS_START://显示播放面板并开始计时
					framePlayingPannel.setVisibility(View.VISIBLE);
					refreshFavoriteStatus();
					// On start the timer runs from zero and the delete button hides. The panel
					// offers deletion only while paused, which pannelPause sets up.
					playTimer.start();
					imgPannelIcon.setImageDrawable(PlayingConst.playingBean.getImgIcon());
					txtPannleName.setText(PlayingConst.playingBean.getName());
					txtPannleCurTime.setText("00:00:00");
					txtPannleDuration.setText("/"+PlayingConst.playingBean.getDuration());
					
					imgPannelPlayOrPause.setImageResource(R.drawable.btn_pannel_playing_pause);
					btnPannelDelete.setVisibility(View.GONE);
					break;
				case PlayingConst.STATUS_RESUME://从当前播放时间继续计时
					// The timer count is set to the bean's current time before resuming, so the
					// displayed seconds follow the playback position.
					playTimer.setmCount(PlayingConst.playingBean.getCurrentTime());
					playTimer.resume();
					
					break;
				case PlayingConst.STATUS_PAUSE://暂停计时
					playTimer.pause();
					break;
				case PlayingConst.STATUS_COMPLETED://隐藏播放面板并停止计时
					// Same cleanup as the panel delete button, with null checks on the fragments.
					framePlayingPannel.setVisibility(View.GONE);
					if (currentFragment == 0) {
						if (musicsFragment != null) {
							musicsFragment.clearAllItemFocus();
						}
					} else if (currentFragment == 2) {
						if (voiceListFragment != null) {
							voiceListFragment.clearAllItemFocus();
						}				
					}
					playTimer.stop();
					break;

				default:
					break;
				}				
			}
		});
		

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 is handled. Result 2 shows the voice list and reloads its data,
		// result 1 shows the recording page, and any other pair is ignored.
		if (requestCode == 0 && resultCode == 2) {
			showFragment(2);
			voiceListFragment.refreshData();
		} else if (requestCode == 0 && resultCode == 1) {
			showFragment(1);
		}
	}
	
	private void pannelPause(){
		playTimer.pause();
		imgPannelPlayOrPause
				.setImageResource(R.drawable.btn_pannel_playing_play);
		HomeUtil.playMedia(this, null, null,
				PlayingConst.ACTION_PAUSE, null);
		btnPannelDelete.setVisibility(View.VISIBLE);
	}
	
	private void pannelResume(){
		playTimer.resume();
		imgPannelPlayOrPause.setImageResource(R.drawable.btn_pannel_playing_pause);				
		HomeUtil.playMedia(this, null, null,
				PlayingConst.ACTION_RESUME, null);
		btnPannelDelete.setVisibility(View.GONE);
	}
	//刷新面板的收藏状态
	private void refreshFavoriteStatus(){
		// A null code means the playing item cannot be looked up as a favorite, so the button is
		// hidden. INVISIBLE keeps its space in the layout.
		if (PlayingConst.playingBean.getCode()==null) {
			imgPannelFavorite.setBackgroundColor(getResources().getColor(R.color.transparent));
			imgPannelFavorite.setVisibility(View.INVISIBLE);
		} else {
			imgPannelFavorite.setVisibility(View.VISIBLE);
			if (MusicDao.getInstance(this).isFavorited(PlayingConst.playingBean.getCode())) {
				imgPannelFavorite.setBackgroundResource(R.drawable.btn_favorite_selected);
			} else {
				imgPannelFavorite.setBackgroundResource(R.drawable.btn_favorite_unselect);
			}
		}
	}


	@Override
	protected void onDestroy() {
		// The popup is dismissed before the activity is torn down so its window is not left
		// attached to a destroyed activity.
		if (menuPopWindow != null) {
			menuPopWindow.dismiss();
		}
		super.onDestroy();
	}

	/**
	 * 登录全音乐平台
	 */
	private void loginQuyin(){
		// With no network there is no login, and so no version check, since checkVersionUpdate is
		// started only from the login reply.
		if (NetWorkUtils.isNetworkAvailable(MainActivity.this)){
			login();
		}
	}

	@Override
	protected String getMyTAG() {
		return TAG;
	}




    //   Http请求数据
/*http请求数据---------------------------------------------------------------------------------------------------------------------------------*/

    /**
     * 初始化Http数据
     */
    private void initHttpData() {
        versionUpdateDialog = new MyVersionUpdateDialog(this);
        // A failed or impossible download restarts MainActivity and finishes this instance;
        // declining an optional update only closes the dialog.
        versionUpdateDialog.setOnVersionUpdateListener(new OnVersionUpdateListener() {
            @Override
            public void onNextTime() {
            }

            @Override
            public void onFailure() {
                ToastUtil.showShort("下载更新apk失败");
                IntentUtil.startActivityAndFinish(MainActivity.this, MainActivity.class);
            }

            @Override
            public void onStorageUnwriteable() {
                ToastUtil.showShort("内存不可用，不能下载更新apk");
                IntentUtil.startActivityAndFinish(MainActivity.this, MainActivity.class);
            }
        });
    }

    /**
     * 这是网络访问登入全民音乐接口
     * 单例回调
     */
    private void login()
    {
        ClientHttpManager.getInstance().login(new HttpResultCallback<String>()
        {
            @Override
            public void onError(Request request, Exception e)
            {
                // A failed login is logged and reported, and the version check is skipped.
                Log.i(TAG, "接口请求失败：--" + e.toString());
                TencentReportManager.getInstance(MainActivity.this).reportError(e.toString());
            }
            @Override
            public void onResponse(String response)
            {
                Log.i(TAG, "-login-response---" + response);
                // The version check starts before the login reply is parsed, so it runs even when
                // the login status is not 1.
                checkVersionUpdate();
                TencentReportManager.getInstance(MainActivity.this).reportEventLogin();
                BaseResponse<LoginResult> mResponser = new BaseResponse<LoginResult>();
                // The user id from the login result is stored application-wide; a failure reply
                // (status other than 1, no result) stores nothing.
                mResponser = mResponser.fromJson(response, LoginResult.class);
                if (mResponser.getStatus() == 1) {
                    String userName = mResponser.getResult().getUid();
                    QuyinApplication.getInstance().setUserID(userName);
                }
            }
        });
    }

    /**
     * 这是网络访问版本升级接口，加载数据
     * 单例回调
     */
    private void checkVersionUpdate() {
        ClientHttpManager.getInstance().checkVersionUpdate(new HttpResultCallback<String>()
        {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "接口请求失败：--" + e.toString());
                TencentReportManager.getInstance(MainActivity.this).reportError(e.toString());
            }
            @Override
            public void onResponse(String response) {
                Log.i(TAG, "----versionUpdate-response---" + response);
                mVersionUpdateResponser = new BaseResponse<VersionResult>();
                // The reply is parsed on the callback's thread; only the dialog work below is
                // posted to the UI thread.
                mVersionUpdateResponser = mVersionUpdateResponser.fromJson(response, VersionResult.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A status other than 1 shows no dialog and reports nothing.
                        if (mVersionUpdateResponser.getStatus() == 1) {
                            TencentReportManager.getInstance(MainActivity.this).reportEventVersionUpdate(mVersionUpdateResponser.getResult());
                            // Only the exact string "2" takes the optional path; every other value
                            // shows the forced dialog.
                            if (mVersionUpdateResponser.getResult().getIsForced().equals("2")) {//非强制
                                Log.i(TAG, "-----非强制------");
                                versionUpdateDialog.showUnForceDialog(mVersionUpdateResponser.getResult());
                            }else{//强制升级
                                Log.i(TAG, "-----强制------");
                                versionUpdateDialog.showForceDialog(mVersionUpdateResponser.getResult());
                            }
                        }
                    }
                });
            }
        });
    }
}
