/*
 * Ad identifiers: one application ID plus the position IDs for the splash and banner ads.
 */
package com.dalrera.quyin.Const;

/**
 * Tencent 广告变量类
 */

public class TecentAdsConst {

    public static final String APPID = "YOUR_TENCENT_ADS_APP_ID";//应用id

    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";//开屏广告id

    public static final String BannerPosID = "YOUR_BANNER_POS_ID";//横幅广告id

}
