/*
 * Builds a three-page floating panel: a ViewPager whose pages are RecyclerViews for all local
 * music, favorites and changed voices, each driven by its own adapter. It carries two copies of
 * the tab strip, an upper and a lower one, and only one is visible at a time. Tab clicks and
 * swipes both end in onPageSelected, which slides the indicator images and recolors the titles,
 * with current_index as the shared record of the selected page. The owner picks a strip with
 * tabViewup or tabViewDown and calls onViewShow each time the panel appears to reload its data.
 */
package com.dalrera.quyin.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrera.quyin.Const.PlayingConst;
import com.dalrera.quyin.R;
import com.dalrera.quyin.adpter.ChangedVoicesAdapter;
import com.dalrera.quyin.adpter.MusicsAdapter;
import com.dalrera.quyin.ui.adapter.MyTitlePageAdapter;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.db.VoiceDao;
import com.dalrera.quyin.entity.TencentReportManager;
import com.dalrera.quyin.listener.OnFloatingContentWindowListener;
import com.dalrera.quyin.model.utils.HomeUtil;

import java.util.ArrayList;

public class MyFloatingChildContent extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "MyFloatingChildContent";
    private View contentView;
    private Button btnCancelUp;
    private Button btnCancelDown;
    private Button btnEnterAppUp;
    private Button btnEnterAppDown;
    private TextView mTabVoicesUp;
    private TextView mTabFavoriteUp;
    private TextView mTabAllUp;
    private TextView mTabVoicesDown;
    private TextView mTabFavoriteDown;
    private TextView mTabAllDown;

    private ViewPager mViewPager;
    private ImageView mTabLineIvUp;
    private ImageView mTabLineIvDown;
    private RecyclerView allReclyView;
    private RecyclerView favoriteReclyView;
    private RecyclerView changedVoicesReclyView;
    
    private GridLayoutManager allGrid;
    private GridLayoutManager favoriteGrid;

    private MusicsAdapter allAdapter;
    private MusicsAdapter favoriteAdapter;
    private ChangedVoicesAdapter changedVoiceAdapter;

    private Context mContext;
    private ArrayList listViews;

    private int lineWidth;

    private TextView[] titlesUp;
    private TextView[] titlesDown;
    /**
     * Read only once, when the page change listener is created.
     */
    private int offset = 0;
    /**
     * Index of the page whose tab is highlighted. onPageSelected uses it as the start of the
     * indicator slide and then overwrites it with the new position. It must stay within 0..2
     * because it indexes titlesUp and titlesDown.
     */
    private int current_index = 0;
    
    private RelativeLayout tabLayoutUp;
    private RelativeLayout tabLayoutDown;
    private OnFloatingContentWindowListener listener;

	/**
	 * Inflates the layout without a parent and wires the views and adapters. It then shows the
	 * upper strip before adding the inflated tree, so the panel starts with the upper tabs
	 * visible.
	 */
	public MyFloatingChildContent(Context context) {
		super(context);
		mContext = context;
		contentView = LayoutInflater.from(context).inflate(
				R.layout.layout_floating_tab_musics, null);
		setupView();
		tabViewup();
		addView(contentView);
	}
	/**
	 * Refreshes favorites and reloads changed voices from VoiceDao on every show, then returns to
	 * page 0. If the pager is already on page 0, no page-change callback fires and the indicator
	 * is left where it is.
	 */
	public void onViewShow(){
		Log.i(TAG, "------onViewShow------------");
		favoriteAdapter.updatesFavorites();
		changedVoiceAdapter.setDatas(VoiceDao.getInstance(mContext).getVoices());
		mViewPager.setCurrentItem(0);
	}
	/**
	 * onPageSelected reads this visibility to decide which strip's tab positions to measure.
	 */
	public void tabViewup(){
		tabLayoutUp.setVisibility(View.VISIBLE);
		tabLayoutDown.setVisibility(View.GONE);
	}
	public void tabViewDown(){
		tabLayoutUp.setVisibility(View.GONE);
		tabLayoutDown.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks up views from the inflated layout and routes every button and tab click to onClick.
	 * The three pages are created in code, and their adapters are attached before initViewPager
	 * hands the views to the pager.
	 */
	private void setupView() {
		//id
		tabLayoutUp = (RelativeLayout) contentView.findViewById(R.id.layout_tab_father_up);
		tabLayoutDown = (RelativeLayout) contentView.findViewById(R.id.layout_tab_father_down);
		btnCancelUp = (Button) contentView.findViewById(R.id.btn_tab_floating_cancel_up);
		btnEnterAppUp = (Button) contentView.findViewById(R.id.btn_tab_floating_enter_up);
		btnCancelDown = (Button) contentView.findViewById(R.id.btn_tab_floating_cancel_down);
		btnEnterAppDown = (Button) contentView.findViewById(R.id.btn_tab_floating_enter_down);
		mTabAllUp = (TextView) contentView.findViewById(R.id.txt_tab_musics_all_up);
		mTabFavoriteUp = (TextView) contentView.findViewById(R.id.txt_tab_musics_favorite_up);
		mTabVoicesUp = (TextView) contentView.findViewById(R.id.txt_tab_voices_changed_up);
		mTabAllDown = (TextView) contentView.findViewById(R.id.txt_tab_musics_all_down);
		mTabFavoriteDown = (TextView) contentView.findViewById(R.id.txt_tab_musics_favorite_down);
		mTabVoicesDown = (TextView) contentView.findViewById(R.id.txt_tab_voices_changed_down);
		mTabLineIvUp = (ImageView) contentView.findViewById(R.id.iv_tab_bottom_img_up);
		mTabLineIvDown = (ImageView) contentView.findViewById(R.id.iv_tab_bottom_img_down);
		//onclick
		btnCancelUp.setOnClickListener(this);
		btnEnterAppUp.setOnClickListener(this);
		btnCancelDown.setOnClickListener(this);
		btnEnterAppDown.setOnClickListener(this);
		mTabAllUp.setOnClickListener(this);
		mTabFavoriteUp.setOnClickListener(this);
		mTabVoicesUp.setOnClickListener(this);
		mTabAllDown.setOnClickListener(this);
		mTabFavoriteDown.setOnClickListener(this);
		mTabVoicesDown.setOnClickListener(this);
		mViewPager = (ViewPager) contentView.findViewById(R.id.vp_tab_musics);
		//recycleView+adapter
		allReclyView = new RecyclerView(mContext);
		favoriteReclyView = new RecyclerView(mContext);
		changedVoicesReclyView = new RecyclerView(mContext);
		allAdapter = new MusicsAdapter(mContext);
		allGrid = new GridLayoutManager(mContext,5);
		// An item whose view type is 1 fills a whole row of the 5-column grid, and every other
		// type takes one cell. For example, a type-1 item at position 0 sits alone in row 0 and
		// the next five items share row 1. The lookup reads the adapter from the RecyclerView, so
		// setAdapter must run before the first layout.
		allGrid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			
			@Override
			public int getSpanSize(int position) {
				RecyclerView.Adapter adapter = allReclyView.getAdapter();
				int itemViewType = adapter.getItemViewType(position);
				if(itemViewType==1){
					return allGrid.getSpanCount();
				}else{
					return 1;
				}
			}
		});
		allReclyView.setLayoutManager(allGrid);
		favoriteAdapter = new MusicsAdapter(mContext);
		// Favorites use a plain 5-column grid with no spanning rule.
		favoriteGrid = new GridLayoutManager(mContext, 5);
		favoriteReclyView.setLayoutManager(favoriteGrid);
		
		
		LinearLayoutManager ll = new LinearLayoutManager(mContext);
		changedVoicesReclyView.setLayoutManager(ll);
		changedVoiceAdapter = new ChangedVoicesAdapter(mContext);
		changedVoiceAdapter.setRecyclerViewOnItemClickListener(new ChangedVoicesAdapter.RecyclerViewOnItemClickListener() {
			
			// Sets the name on the shared playing record first, then reports the play event, then
			// starts playback of the item's url as a changed-voice file. Every step looks up the
			// same pos in getDatas().
			@Override
			public void onItemClickListener(View view, int pos) {
                PlayingConst.playingBean.setName(changedVoiceAdapter.getDatas().get(pos).getName());
        		/**
        		 * 腾讯上报数据，播放变声音频
        		 */
        		TencentReportManager.getInstance(mContext).reportEventChangedVoicePlay(changedVoiceAdapter.getDatas().get(pos));
				HomeUtil.playMedia(mContext, changedVoiceAdapter.getDatas().get(pos).getImage(), changedVoiceAdapter.getDatas().get(pos).getUrl(), PlayingConst.ACTION_START, PlayingConst.TYPE_FILE_CHANGES);
			}
		});
		allReclyView.setAdapter(allAdapter);
		// Only the all-music page is filled here; the other two pages are filled by onViewShow.
		allAdapter.setDatas(QuyinApplication.getInstance().getLocalMeta());
		favoriteReclyView.setAdapter(favoriteAdapter);
		changedVoicesReclyView.setAdapter(changedVoiceAdapter);
		
		initViewPager();
		mViewPager.setCurrentItem(0);
	}
	
    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // The page order here must match the order of titlesUp and titlesDown (all, favorite,
        // voices), because onPageSelected indexes both arrays with the page position.
        listViews = new ArrayList();
        listViews.add(allReclyView);
        listViews.add(favoriteReclyView);
        listViews.add(changedVoicesReclyView);
        mViewPager.setAdapter(new MyTitlePageAdapter(listViews));
        titlesUp = new TextView[] { mTabAllUp, mTabFavoriteUp,
        		mTabVoicesUp };
        titlesDown = new TextView[] { mTabAllDown, mTabFavoriteDown,
        		mTabVoicesDown };
        // The limit equals the page count, 3, so every page stays attached while the user switches
        // between them.
        mViewPager.setOffscreenPageLimit(titlesUp.length);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            int one = offset * 2 + lineWidth;

            // Chooses the indicator's start and end x from the tabs of whichever strip is visible,
            // using current_index as the origin and position as the target. For example, moving
            // from page 0 to page 2 with the upper strip shown slides from mTabAllUp.getX() to
            // mTabVoicesUp.getX(). When position equals current_index, no branch matches and both
            // values stay 0.
            @Override
            public void onPageSelected(int position) {
                float fromX = 0;
                float toX = 0;

                if (current_index == 0) {
                    if (position == 1) {
                    	if (tabLayoutUp.getVisibility()==View.VISIBLE) {
                    		 fromX = mTabAllUp.getX();
                             toX = mTabFavoriteUp.getX();
						}else{
							fromX = mTabAllDown.getX();
	                        toX = mTabFavoriteDown.getX();
						}

					} else if (position == 2) {
						if (tabLayoutUp.getVisibility()==View.VISIBLE) {
							 fromX = mTabAllUp.getX();
	                            toX = mTabVoicesUp.getX();
						}else{
							 fromX = mTabAllDown.getX();
	                         toX = mTabVoicesDown.getX();
						}

					}
                } else if (current_index == 1) {
                    if (position == 0) {
                    	if (tabLayoutUp.getVisibility()==View.VISIBLE) {
                    		 fromX = mTabFavoriteUp.getX();
                             toX = mTabAllUp.getX();
						}else{
							 fromX = mTabFavoriteDown.getX();
	                         toX = mTabAllDown.getX();
						}

					} else if (position == 2) {
						if (tabLayoutUp.getVisibility()==View.VISIBLE) {
							fromX = mTabFavoriteUp.getX();
	                        toX = mTabVoicesUp.getX();
						}else{
							 fromX = mTabFavoriteDown.getX();
	                         toX = mTabVoicesDown.getX();
						}

					}
                } else if (current_index == 2) {
                    if (position == 0) {
                    	if (tabLayoutUp.getVisibility()==View.VISIBLE) {
                    		 fromX = mTabVoicesUp.getX();
                             toX = mTabAllUp.getX();
						}else{
							fromX = mTabVoicesDown.getX();
	                        toX = mTabAllDown.getX();
						}

					} else if (position == 1) {
						if (tabLayoutUp.getVisibility()==View.VISIBLE) {
							 fromX = mTabVoicesUp.getX();
	                            toX = mTabFavoriteUp.getX();
						}else{
							fromX = mTabVoicesDown.getX();
	                        toX = mTabFavoriteDown.getX();
						}

					}
                }
                // TranslateAnimation values are deltas from the indicator's own layout position,
                // so the indicator lines up with a tab's x only if its layout position is the
                // strip's left edge.
                Animation animation = new TranslateAnimation(fromX, toX, 0, 0);//平移动画
                animation.setFillAfter(true);// True:图片移动后停留在最后一个位置
                animation.setDuration(300);
                Log.i(TAG, "-----fromX------" + fromX);
                Log.i(TAG, "-----toX------" + toX);
                // The same animation runs on both indicators, so the hidden strip's line is
                // already in place when the strips are swapped.
                mTabLineIvUp.startAnimation(animation);
                mTabLineIvDown.startAnimation(animation);
                // The new title turns red before the old one turns black. current_index then
                // records the new page as the origin of the next slide.
                titlesUp[position].setTextColor(Color.RED);
                titlesUp[current_index].setTextColor(Color.BLACK);
                titlesDown[position].setTextColor(Color.RED);
                titlesDown[current_index].setTextColor(Color.BLACK);
                current_index = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
	public void setOnFlotingContentWindowListener(
			OnFloatingContentWindowListener listener) {
		this.listener = listener;
	}

	/**
	 * The cancel and enter buttons forward to the listener, so setOnFlotingContentWindowListener
	 * must be called before they can be pressed. A tab click calls setCurrentItem only when the
	 * page differs, and that change fires onPageSelected to move the indicator.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_tab_floating_cancel_up:
		case R.id.btn_tab_floating_cancel_down:
			listener.onViewDismiss();
			break;
		case R.id.btn_tab_floating_enter_up:
		case R.id.btn_tab_floating_enter_down:
			listener.onEnterApp();
			break;
		case R.id.txt_tab_musics_all_up:
		case R.id.txt_tab_musics_all_down:
			if(mViewPager.getCurrentItem()!=0){
				mViewPager.setCurrentItem(0);
			}
			break;
		case R.id.txt_tab_musics_favorite_up:
		case R.id.txt_tab_musics_favorite_down:
			if(mViewPager.getCurrentItem()!=1){
				mViewPager.setCurrentItem(1);
			}			
			break;
		case R.id.txt_tab_voices_changed_up:
		case R.id.txt_tab_voices_changed_down:
			if(mViewPager.getCurrentItem()!=2){
				mViewPager.setCurrentItem(2);
			}
			
			break;
		default:
			break;
		}
	}

}
