/*
 * Pairs feature-switch codes with their display names: one switch for the launch page ad, and
 * three home banner modes whose names are labelled top1 to top3.
 */
package com.dalrera.quyin.model.config;

public class FuctionSwitchConst {
    public static final String CODE_ADS_OPEN = "open_adv";
    public static final String NAME_ADS_OPEN = "启动页广告开关";


    public static final String NAME_CODE_HOME_BANNER_RECOMMENDS_ONLY = "首页推荐位-只显示推荐位（top1）";
    public static final String NAME_HOME_BANNER_ADS_ONLY = "首页推荐位-只显示广告（top2）";
    public static final String NAME_HOME_BANNER_ADS_AND_RECOMMENDS = "首页推荐位-广告和推荐交叉(top3)";

    /**
     * Each CODE_ value matches the NAME_ constant above it with the same suffix; the
     * recommends-only name is NAME_CODE_HOME_BANNER_RECOMMENDS_ONLY.
     */
    public static final String CODE_HOME_BANNER_RECOMMENDS_ONLY = "home_banner_recommends_only";
    public static final String CODE_HOME_BANNER_ADS_ONLY = "home_banner_ads_only";
    public static final String CODE_HOME_BANNER_ADS_AND_RECOMMENDS = "home_banner_ads_and_recommends";
}
