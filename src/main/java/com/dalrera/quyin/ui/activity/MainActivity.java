/*
 * Hosts the two main pages after login and keeps the session's token current. On creation, an
 * expired stored token sends the user to LoginActivity and finishes this screen. Otherwise it
 * builds a two-page pager kept in step with two radio buttons and, when the network is up,
 * re-authenticates with the stored UID. A success status stores the new token and expiry and
 * checks for updates; a fail status returns to login. Each resume re-attaches the music panel, a
 * crop result triggers a head-image upload, and destroy releases the network file cache.
 */
package com.dalrera.quyin.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.databinding.ActivityMainBinding;
import com.dalrera.quyin.model.config.ActivityConst;
import com.dalrera.quyin.model.config.FileConst;
import com.dalrera.quyin.model.config.ReportConst;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.NetFileCacheManger;
import com.dalrera.quyin.model.manager.TencentReportManager;
import com.dalrera.quyin.model.manager.VersionUpdateManager;
import com.dalrera.quyin.model.utils.DateUtil;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.model.utils.IntentUtil;
import com.dalrera.quyin.model.utils.NetWorkUtils;
import com.dalrera.quyin.model.utils.ResourcesUtils;
import com.dalrera.quyin.model.utils.StatusBarUtil;
import com.dalrera.quyin.network.entity.ClientHttpManager;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.NetConst;
import com.dalrera.quyin.network.response.AuthResult;
import com.dalrera.quyin.network.response.MsgResponse;
import com.dalrera.quyin.ui.adapter.TabFragmentPagerAdapter;
import com.dalrera.quyin.ui.fragment.HomeFragment;
import com.dalrera.quyin.ui.fragment.UserCenterFragment;
import com.dalrera.quyin.ui.view.widget.MusicPlayPannel;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Set to the most recently created instance in onCreate and never cleared in this class.
     */
    public static MainActivity instance = null;

    private ActivityMainBinding binding;

    private HomeFragment homeFragment;
    private UserCenterFragment mUserCenterFragment;
    private ArrayList<Fragment> fragmentList;
    private FragmentManager mFragmentManager;
    private TabFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;

        // Bound before the expiry check, so showMusicPannel in onResume still has a binding when
        // the activity is finishing toward login.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // token已过期时,跳转到登录页面.
        if (DateUtil.isTokenExpired(MyPreferenceManager.getInstance().getTokenLimit())) {
            IntentUtil.startActivity(this, LoginActivity.class);
            finish();
        } else {
            setupView();
            authQuyin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the panel from MusicPlayPannel.getInstance to this screen's container each
        // time it comes to the front.
        showMusicPannel();
    }

    public void showMusicPannel() {
        MusicPlayPannel.getInstance().attachToParent(this, binding.musicPannel);
    }

    public void setupView() {
        /**
         * 初始化控件
         */
        homeFragment = new HomeFragment();
        mUserCenterFragment = new UserCenterFragment();
        fragmentList = new ArrayList<Fragment>();
        fragmentList.add(homeFragment);
        fragmentList.add(mUserCenterFragment);

        mFragmentManager = getSupportFragmentManager();
        pagerAdapter = new TabFragmentPagerAdapter(mFragmentManager, fragmentList);
        binding.viewpageFragments.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive when switching.
        binding.viewpageFragments.setOffscreenPageLimit(2);
        binding.viewpageFragments.setCurrentItem(0);
        binding.viewpageFragments.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Syncs a swipe to the buttons and status bar: page 0 checks home with gray text,
                // page 1 checks user with white text.
                if (position == 0) {
                    binding.btnRadioHome.setChecked(true);
                    StatusBarUtil.setGrayTextTransparentStatusBar(MainActivity.this);
                } else if (position == 1) {
                    binding.btnRadioUser.setChecked(true);
                    StatusBarUtil.setWhiteTextTransparentStatusBar(MainActivity.this);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.btnRadioHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.viewpageFragments.setCurrentItem(0);
                // Only the home button reports a menu selection; the user button does not.
                TencentReportManager.getInstance(MainActivity.this).reportMenuSelect(ReportConst.PARAM_VALUE_RADIO_SOUNDS);
            }
        });

        binding.btnRadioHome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Recolors both buttons so the checked one uses the theme color. The user button's
                // listener sets no status bar; onPageSelected does that.
                if (isChecked) {
                    binding.btnRadioHome.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
                    binding.btnRadioUser.setTextColor(ResourcesUtils.getColor(R.color.bg_button));

                    StatusBarUtil.setGrayTextTransparentStatusBar(MainActivity.this);
                }
            }
        });

        binding.btnRadioUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewpageFragments.setCurrentItem(1);
            }
        });

        binding.btnRadioUser.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.btnRadioUser.setTextColor(ResourcesUtils.getColor(R.color.app_theme));
                    binding.btnRadioHome.setTextColor(ResourcesUtils.getColor(R.color.bg_button));
                }
            }
        });

        //默认选中
        binding.btnRadioHome.setChecked(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with no data return before the super call and skip the head-image handling.
        if (data == null) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // 头像裁剪页面返回
        if (requestCode == ActivityConst.REQUEST_CODE_PHOTOS && resultCode == ActivityConst.RESULT_CODE_PHOTOS) {

            // Defaults to 0 when the extra is absent, in which case no upload starts unless
            // STATUS_CLIPED_SUCCESS equals 0.
            int status = data.getIntExtra(ActivityConst.EXTRA_KEY_STATUS_CLIP, 0);
            if (ActivityConst.STATUS_CLIPED_SUCCESS == status) {
                // The file path is the image directory plus the stored UID plus the head-image
                // name. Both callbacks are empty, so the upload outcome is not acted on.
                ClientHttpManager.getInstance().uploadUserImage(
                        FileUtil.getImageDir() + MyPreferenceManager.getInstance().getUID() + FileConst.NAME_HEAD_IMAGE,
                        new HttpResultCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e) {

                            }

                            @Override
                            public void onResponse(String response) {

                            }
                        });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // 释放网络文件缓存.
        NetFileCacheManger.getInstance().release();

        super.onDestroy();
    }

    private void authQuyin() {
        // Without a network, no auth request is made and the stored token stays as it is.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            auth();

        }
    }

    /**
     * 鉴权
     */
    private void auth() {
        Log.i(TAG, "-开始鉴权了-");
        // Authenticates with the UID that LoginActivity saved after its last successful login.
        ClientHttpManager.getInstance().auth(MyPreferenceManager.getInstance().getUID(), new HttpResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.i(TAG, "接口请求失败：--" + e.toString());
                TencentReportManager.getInstance(MainActivity.this).reportError(e.toString());
            }

            @Override
            public void onResponse(String response) {
                Log.i(TAG, "-auth-response---" + response);
                MsgResponse<AuthResult> mResponser = new MsgResponse<AuthResult>();
                mResponser = mResponser.fromJson(response, AuthResult.class);
                Log.i(TAG, "-auth--mResponser-" + mResponser);
                Log.i(TAG, "-auth--mResponser.getResult()-" + (mResponser.getResult()));
                // Acts only when a result is present. A success status replaces the token and
                // expiry, a fail status returns to login, and any other status changes nothing.
                if (mResponser != null && mResponser.getResult() != null) {
                    Log.i(TAG, "-auth--1111111111111-");
                    if (mResponser.getStatus() == NetConst.STATUS_SUCCESS) {
                        MyPreferenceManager.getInstance().setToken(mResponser.getResult().getToken());
                        MyPreferenceManager.getInstance().setTokenLimit(mResponser.getResult().getDate());
                        Log.i(TAG, "date:   " + mResponser.getResult().getDate());

                        // The update check starts only after a successful re-authentication.
                        VersionUpdateManager.getInstance().checkVersionUpdate(MainActivity.this, null);

                    } else if (mResponser.getStatus() == NetConst.STATUS_FAIL) {
                        IntentUtil.startActivity(MainActivity.this, LoginActivity.class);
                        finish();
                    }
                }
            }
        });
    }


}
