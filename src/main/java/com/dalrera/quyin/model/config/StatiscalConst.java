/*
 * Maps four pages to fixed string page ids, numbers four event types from 1 to 4, and names the
 * event log file. The page ids must be kept exactly as written.
 */
package com.dalrera.quyin.model.config;

public
class StatiscalConst {
    /*页面id*/
    public static final String PAGE_ID_ACTIVITY_WELCOME = "OivSsxYZqv";
    public static final String PAGE_ID_ACTIVITY_HOME = "UDYzVdAtwC";
    public static final String PAGE_ID_ACTIVITY_FEEDBACK = "PDPiNbYSJJ";
    public static final String PAGE_ID_ACTIVITY_CONNPHONE = "PBV4uWZysD";

    /*事件类型*/
    public static final int TYPE_PAGE = 1;
    public static final int TYPE_BUTTON = 2;
    public static final int TYPE_SOUND = 3;
    public static final int TYPE_LOGIN = 4;

    public static final String LOG_FILE_NAME = "event.txt";
}
