/*
 * Integer page codes for screens plus the request code used when launching the QR-code scan, kept
 * as static constants for other classes to share.
 */
package com.dalrera.quyin.Const;

/**
 * Activities 页面码
 */

public class ActivityConst {

    /**
     * 首页
     */
    public static final int PAGE_CODE_ACTIVITY_HOME= 1;
    public static final int PAGE_CODE_ACTIVITY_WELCOME= 1;



    /**
     * 扫描二维码 页面码
     */
    public static final int REQUEST_CODE_SCAN = 0;

    /**
     * 手机连接
     */
    public static final int PAGE_CODE_ACTIVITY_CONNPHONE = 1;
    /**
     * 意见反馈
     */
    public static final int PAGE_CODE_ACTIVITY_FEEDBACK = 1;


}
