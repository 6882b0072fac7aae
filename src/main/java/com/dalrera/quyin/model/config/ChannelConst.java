/*
 * Pairs the display names of app distribution markets with the string codes that identify them.
 * Each NAME_ constant has a CODE_ constant with the same suffix.
 */
package com.dalrera.quyin.model.config;

public class ChannelConst {

    //华为
    public static final String NAME_HUAWEI = "华为市场";

    public static final String NAME_XIAOMI = "小米市场";
    public static final String NAME_OPPO = "oppo市场";
    public static final String NAME_VIVO = "vivo市场";
    public static final String NAME_MEIZU = "魅族市场";
    public static final String NAME_360 = "360市场";
    public static final String NAME_BAIDU = "百度市场";
    public static final String NAME_TENCENT = "应用宝";

    public static final String NAME_ALIBABA = "阿里分发";

    /**
     * Most codes follow the pattern app_market_ plus the market name.
     */
    public static final String CODE_HUAWEI = "app_market_huawei";//华为
    public static final String CODE_XIAOMI = "app_market_xiaomi";//小米
    public static final String CODE_OPPO = "app_market_oppo";//oppo
    public static final String CODE_VIVO = "app_market_vivo";//vivo
    public static final String CODE_MEIZU = "app_market_meizu";//魅族
    /**
     * CODE_TENCENT and CODE_BAIDU do not follow the app_market_ pattern, so they must be kept
     * exactly as written.
     */
    public static final String CODE_TENCENT = "trm1hKkACb";//应用宝
    public static final String CODE_BAIDU = "16SxHWygaY";//百度
    public static final String CODE_360 = "app_market_360";//360
    public static final String CODE_ALIBABA = "app_market_alibaba";//阿里分发
}
