/*
 * Builds the home screen header: a banner area sized from the screen width, four menu shortcuts,
 * and a recommend banner plus an ads container. Per-channel function switches, read once, decide
 * which of these two are shown. The constructor inflates the layout, picks the banner mode, then
 * calls refreshData, which loads native ads into the container and fetches a group key that is
 * saved to preferences. In the mixed mode a Handler toggles the ads container on a timer by
 * posting messages to itself. Callers feed the recommend banner through setRecommendDatas and
 * OnRecommenderItemClickListener.
 */
package com.dalrera.quyin.ui.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ViewHomeHeaderBinding;
import com.dalrera.quyin.model.config.FuctionSwitchConst;
import com.dalrera.quyin.model.dao.FuctionSwitchDao;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.QQUtil;
import com.dalrera.quyin.model.utils.ViewUtil;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.network.response.QQGroupResult;
import com.dalrera.quyin.ui.activity.LiveMusicActivity;
import com.dalrera.quyin.ui.activity.LocalMusicActivity;
import com.dalrera.quyin.ui.activity.RecordActivity;
import com.dalrera.third.tencent.TencentAdsManager;

import java.util.ArrayList;

public class HomeHeaderView extends RelativeLayout {
    private static final String TAG = "HomeHeaderView";
    private ViewHomeHeaderBinding binding;
    private Activity mContext;
    /**
     * Shared by all four menu listeners; each click overwrites it with a new Intent just before
     * starting the activity.
     */
    private Intent intent;

    /**
     * Message codes compared against msg.what in mADSPlayHandler; handleMessage acts only on the
     * show and hidden codes.
     */
    int FLAG_SHOW_ADS = 100;
    int FLAG_HIDDEN_ADS = 101;
    int FLAG_ADS_ONLY = 102;

    public HomeHeaderView(Activity context) {
        super(context);
        initView(context);
    }

    private void initView(Activity context) {
        mContext = context;
        // Inflates with attachToRoot true, so the binding's views become children of this header.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_home_header, this, true);
        ViewGroup.LayoutParams bannerParams = binding.recommendLayout.getLayoutParams();
        // The banner is the screen width minus 20 dp wide, at a 0.4 ratio: on a 1080 px screen
        // where dip2px(20) gives 60, it is 1020 × 408.
        bannerParams.width = ViewUtil.getScreenPxWidth() - ViewUtil.dip2px(20);
        bannerParams.height = (int) (bannerParams.width * 0.4);
        binding.recommendLayout.setLayoutParams(bannerParams);

        FuctionSwitchDao switchDao = FuctionSwitchDao.getInstance(context);
        String channel = QuyinApplication.getInstance().getChannelCode();
        // Each switch is read for the app's channel code. The if-chain below takes the first true
        // one in the order recommendsOnly, adsOnly, adsAndRecommends, and falls back to showing
        // only recommends when none is on.
        boolean recommendsOnly = switchDao.isFuctionEffect(FuctionSwitchConst.CODE_HOME_BANNER_RECOMMENDS_ONLY, channel);
        boolean adsOnly = switchDao.isFuctionEffect(FuctionSwitchConst.CODE_HOME_BANNER_ADS_ONLY, channel);
        boolean adsAndRecommends = switchDao.isFuctionEffect(FuctionSwitchConst.CODE_HOME_BANNER_ADS_AND_RECOMMENDS, channel);

        Log.i(TAG, "------FuctionSwitchDao----recommendsOnly----" + recommendsOnly);
        Log.i(TAG, "------FuctionSwitchDao----adsOnly----" + adsOnly);
        Log.i(TAG, "------FuctionSwitchDao----adsAndRecommends----" + adsAndRecommends);

        if (recommendsOnly) {
            binding.recommendBanner.setVisibility(View.VISIBLE);
            binding.adsContainer.setVisibility(View.GONE);
        } else if (adsOnly) {
            // mADSPlayHandler is a field initializer, so it is built before the constructor body
            // reaches this line. It is handled later on the Looper of the thread that created the
            // view.
            mADSPlayHandler.sendEmptyMessage(FLAG_ADS_ONLY);
            binding.recommendBanner.setVisibility(View.GONE);
            binding.adsContainer.setVisibility(View.VISIBLE);
        } else if (adsAndRecommends) {
            // Starts the show/hide cycle; this branch leaves the ads container's visibility as the
            // layout set it, and the handler shows it only if it is currently GONE.
            mADSPlayHandler.sendEmptyMessage(FLAG_SHOW_ADS);
            binding.recommendBanner.setVisibility(View.VISIBLE);
        } else {
            binding.recommendBanner.setVisibility(View.VISIBLE);
            binding.adsContainer.setVisibility(View.GONE);
        }

        // Runs after the mode is chosen, so ads are requested into the container even when it has
        // just been hidden.
        refreshData();
        initListener();
    }

    /**
     * Public so the host can reload; each call requests ads into the container again and refetches
     * the group key.
     */
    public void refreshData() {
        TencentAdsManager.getInstance().showHomeNativeRecommendAds(mContext, binding.adsContainer);
        loadQQkey();
    }

    private void initListener() {
        binding.include.viewMenuLive.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, LiveMusicActivity.class);
                mContext.startActivity(intent);
            }
        });

        binding.include.viewMenuRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, RecordActivity.class);
                mContext.startActivity(intent);
            }
        });

        binding.include.viewMenuLocal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(mContext, LocalMusicActivity.class);
                mContext.startActivity(intent);
            }
        });

        binding.include.viewMenuQq.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                QQUtil.joinQQGroup(mContext);
            }
        });
    }

    // Alternates the ads container between shown and hidden
    private Handler mADSPlayHandler = new Handler() {
        // Cycle: visible for 15100 ms, then hidden for 14800 ms, a period of 29900 ms. Each
        // message schedules the next, until the activity is finishing.
        @Override
        public void handleMessage(Message msg) {
            Log.i(TAG, "------handleMessage----" + msg.what);
            // Once the activity is finishing nothing more is posted, which ends the cycle.
            if (mContext.isFinishing()) {
                return;
            }
            if (msg.what == FLAG_SHOW_ADS) {
                // A show message that finds the container already visible posts nothing, so the
                // cycle only continues from a hidden container.
                if (binding.adsContainer.getVisibility() == View.GONE) {
                    binding.adsContainer.setVisibility(View.VISIBLE);
                    mADSPlayHandler.sendEmptyMessageDelayed(FLAG_HIDDEN_ADS, 15100);
                    Log.i(TAG, "------sendEmptyMessageDelayed----" + FLAG_HIDDEN_ADS);
                }
            } else if (msg.what == FLAG_HIDDEN_ADS) {
                binding.adsContainer.setVisibility(View.GONE);
                mADSPlayHandler.sendEmptyMessageDelayed(FLAG_SHOW_ADS, 14800);
            }
        }
    };

    private void loadQQkey() {
        // onError is empty, so a failed request leaves any previously stored key in place.
        ClientHttpManager.getInstance().getQQGroupKey(new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception error) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "---qq---response-----" + response);
                MsgResponse<QQGroupResult> qqResponser = new MsgResponse<QQGroupResult>();
                // The parsed object replaces qqResponser; the key is stored only when parsing
                // yields both a response and a non-null result.
                qqResponser = qqResponser.fromJson(response, QQGroupResult.class);
                if (qqResponser != null && qqResponser.getResult() != null) {
                    MyPreferenceManager.getInstance().setQQGroupKey(qqResponser.getResult().getKey());
                }
            }
        });
    }

    /**
     * A null listener is ignored, leaving whatever listener the banner already had.
     */
    public void OnRecommenderItemClickListener(RecommendBanner.OnItemClickListener mOnItemClickListener) {
        if (mOnItemClickListener != null) {
            binding.recommendBanner.setOnItemClickListener(mOnItemClickListener);
        }
    }

    /**
     * Null is ignored, so the banner keeps its current data.
     */
    public void setRecommendDatas(ArrayList<Meta> datas) {
        if (datas != null) {
            binding.recommendBanner.setRecommendDatas(datas);
        }
    }
}
