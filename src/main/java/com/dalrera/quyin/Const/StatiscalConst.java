/*
 * Constants for the custom statistics service: numeric record types for page, button, sound and
 * login, fixed string IDs for four screens, and the event log file name.
 */
package com.dalrera.quyin.Const;

/**
 * 自定义统计服务静态变量类
 */

public class StatiscalConst {

    public static final int TYPE_PAGE=1;
    public static final int TYPE_BUTTON=2;
    public static final int TYPE_SOUND=3;
    public static final int TYPE_LOGIN=4;

    /**
     * 欢迎界面
     */
    public static final String PAGE_ID_ACTIVITY_WELCOME = "OivSsxYZqv";
    /**
     * 首页
     */
    public static final String PAGE_ID_ACTIVITY_HOME = "UDYzVdAtwC";
    /**
     * 手机连接
     */
    public static final String PAGE_ID_ACTIVITY_CONNPHONE = "PBV4uWZysD";
    /**
     * 意见反馈
     */
    public static final String PAGE_ID_ACTIVITY_FEEDBACK = "PDPiNbYSJJ";



    public static final String LOG_FILE_NAME = "event.txt";


}
