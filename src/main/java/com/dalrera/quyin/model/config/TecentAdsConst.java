/*
 * Holds the ad application id and four ad position ids, as strings, for the splash, banner and two
 * native express slots.
 */
package com.dalrera.quyin.model.config;

public class TecentAdsConst {

    public static final String APPID = "YOUR_TENCENT_ADS_APP_ID";

    public static final String SplashPosID = "YOUR_SPLASH_POS_ID";

    public static final String BannerPosID = "YOUR_BANNER_POS_ID";

    public static final String NativeExpressPosID = "YOUR_NATIVE_EXPRESS_POS_ID";

    public static final String NativeHiddenExpressPosID = "YOUR_NATIVE_HIDDEN_EXPRESS_POS_ID";
}
