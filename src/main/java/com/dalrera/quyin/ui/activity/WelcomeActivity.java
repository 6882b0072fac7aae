/*
 * Shows a full-screen splash ad while it downloads the server's feature switches, then opens
 * either the main screen or the login screen. onCreate starts the ad request and the switch
 * download side by side. The downloaded switches are saved in FuctionSwitchDao, and if the
 * ads-open switch is in effect for the app's channel, the ad is bypassed. The ad callbacks,
 * onResume and onPause share the canJump flag, so a dismissed ad only leads on once the activity
 * is in the foreground. nextPage chooses the target screen from the stored uid, token and token
 * expiry.
 */
package com.dalrera.quyin.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.model.config.FuctionSwitchConst;
import com.dalrera.quyin.model.dao.FuctionSwitchDao;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.ToastUtil;
import com.dalrera.quyin.network.bean.FuctionSwitch;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.response.AllFuctionSwitchesResult;
import com.dalrera.quyin.network.response.FuctionSwitchResult;
import com.dalrera.quyin.network.response.MsgResponse;

public class WelcomeActivity extends BaseActivity implements SplashADListener {
    private final String TAG = WelcomeActivity.class.getSimpleName();
    /**
     * Cleared by onPause and set by onResume or next(). next() opens the next screen only when
     * this is already true; otherwise it sets it, so the following onResume makes the jump.
     */
    private boolean canJump = false;

    private SplashAD splashAD;
    private ViewGroup container;
    private TextView skipView;
    private ImageView splashHolder;
    /**
     * Filled in by onADTick with the remaining whole seconds.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        TencentReportManager.getInstance(this).onFirstActivityCreate();
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android throws once content
        // has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome);
        // Must run before showADS: showADS passes the container and skipView fields to SplashAD,
        // and they stay null until setupView assigns them.
        setupView();

        // The ad request and the switch download run in parallel, and either one may call nextPage
        // first.
        showADS();
        getAllFuctionSwitches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Trace: the first resume finds canJump false and only sets it. If the user leaves during
        // the ad, onPause clears it. A dismissal while away then sets it through next(), and this
        // resume performs the jump.
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        canJump = false;
    }

    private void setupView() {
        skipView = (TextView) findViewById(R.id.skip_view);
        splashHolder = (ImageView) findViewById(R.id.splash_holder);
        container = (ViewGroup) this.findViewById(R.id.splash_container);
    }

    private void getAllFuctionSwitches() {
        ClientHttpManager.getInstance().getAllSwitches(new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "----getAllSwitches--response----------" + response);
                MsgResponse<AllFuctionSwitchesResult> msgResponse = new MsgResponse<AllFuctionSwitchesResult>();
                msgResponse = msgResponse.fromJson(response, AllFuctionSwitchesResult.class);

                // Only a non-empty list replaces the stored table. A failed parse or an empty list
                // leaves the earlier switches in place.
                if(msgResponse != null && msgResponse.getResult() != null && msgResponse.getResult().getData() != null
                        && msgResponse.getResult().getData().size() > 0){

                    // Clearing before inserting means switches missing from this response do not
                    // stay in the table.
                    FuctionSwitchDao.getInstance(WelcomeActivity.this).clearTable();
                    //保存在本地
                    for (FuctionSwitch fs : msgResponse.getResult().getData()) {
                        Log.i(TAG, "----FuctionSwitchDao--size----------"
                                + FuctionSwitchDao.getInstance(WelcomeActivity.this)
                                .getChannels(FuctionSwitchConst.CODE_HOME_BANNER_ADS_ONLY).size());
                        FuctionSwitchDao.getInstance(WelcomeActivity.this).addFutctionSwitch(fs);
                    }
                }

                // Read from the table even when nothing was saved above, so switches stored by an
                // earlier launch still decide this.
                boolean needCloseAds = FuctionSwitchDao.getInstance(WelcomeActivity.this).isFuctionEffect(FuctionSwitchConst.CODE_ADS_OPEN, QuyinApplication.getInstance().getChannelCode());
                Log.i(TAG, QuyinApplication.getInstance().getChannelCode() + "----needCloseAds----------" + needCloseAds);

                // When true, nextPage runs at once without waiting for any ad callback.
                if(needCloseAds){
                    nextPage();
                }
            }
        });
    }

    private void adsFuctionSwitch() {
        ClientHttpManager.getInstance().fuctionSwitch(FuctionSwitchConst.CODE_ADS_OPEN, new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "------response----------" + response);
                MsgResponse<FuctionSwitchResult> msgResponse = new MsgResponse<FuctionSwitchResult>();
                msgResponse = msgResponse.fromJson(response, FuctionSwitchResult.class);

                if(msgResponse == null){
                    ToastUtil.showShort("服务器出错了");
                    finish();
                }else {
                    switch (msgResponse.getStatus()){
                        case NetConst.STATUS_FAIL:
                            showADS();
                            break;
                        case NetConst.STATUS_SUCCESS:
                            if(msgResponse.getResult() != null) {
                                if(msgResponse.getResult().getValue() == 0){
                                    showADS();
                                }else if(msgResponse.getResult().getValue() == 1){
                                    nextPage();
                                }
                            }
                            break;
                    }
                }
            }
        });
    }

    private void nextPage(){
        // The ad and the switch callbacks can both get here; the screen after the splash opens once.
        if (isFinishing()) {
            return;
        }
        // The main screen needs a non-empty uid, a non-null token and a non-null expiry that
        // DateUtil reports as unexpired. Any other combination, including an empty uid, leads to
        // the login screen. Every branch finishes this activity.
        String uid = MyPreferenceManager.getInstance().getUID();

        if((uid != null && !"".equals(uid))){
            String expiredTime = MyPreferenceManager.getInstance().getTokenLimit();
            String token = MyPreferenceManager.getInstance().getToken();

            if(token != null && expiredTime != null && !DateUtil.isTokenExpired(expiredTime)){
                IntentUtil.startActivity(this, MainActivity.class);
                finish();
            }else{
                IntentUtil.startActivity(this, LoginActivity.class);
                finish();
            }
        }else {
            IntentUtil.startActivity(this, LoginActivity.class);
            finish();
        }
    }

    private void showADS() {
        // This activity is passed as the listener, so the SplashADListener callbacks below drive
        // navigation.
        fetchSplashAD(this, container, skipView, "YOUR_SPLASH_APP_ID", "YOUR_SPLASH_POS_ID", this, 0);
    }

    /**
     * 拉取开屏广告。
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // The instance is kept in splashAD, and its progress arrives through the adListener
        // callbacks.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    /**
     * 通过 canJump 控制当前开屏页面是否可以跳转。
     */
    private void next() {
        if (canJump) {
            nextPage();
        } else {
            canJump = true;
        }
    }

    @Override
    public void onADPresent() {
        Log.i("AD_DEMO", "SplashADPresent");
        splashHolder.setVisibility(View.INVISIBLE); // 广告展示后把预设的开屏图片隐藏起来
    }

    @Override
    public void onADClicked() {
        Log.i("AD_DEMO", "SplashADClicked");
    }

    /**
     * 倒计时回调，返回广告还将被展示的剩余时间。
     *
     * @param millisUntilFinished 剩余毫秒数
     */
    @Override
    public void onADTick(long millisUntilFinished) {
        Log.i("AD_DEMO", "SplashADTick " + millisUntilFinished + "ms");
        // Example: 2600 ms gives 2.6 s, which rounds to 3, so the text reads 点击跳过 3.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public void onADDismissed() {
        Log.i("AD_DEMO", "SplashADDismissed");
        // Goes through next(), so the jump waits until the activity is in the foreground.
        next();
    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("AD_DEMO", String.format("LoadSplashADFail, eCode=%d, errorMsg=%s", error.getErrorCode(),
                error.getErrorMsg()));
        // A failed load bypasses canJump and calls nextPage directly.
        nextPage();
    }

    /**
     * 开屏页屏蔽返回键和Home键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if( (keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)){
            return true;
        }

        // Keys other than back and home keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected String getMyTAG() {
        return TAG;
    }
}
