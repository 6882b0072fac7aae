/*
 * Holds compile-time constants that screens share: integer page codes, hexadecimal request, result
 * and status codes, and string keys for values passed between screens. Every field is public
 * static final with a constant initializer, so Java copies each value into the code that reads it
 * when that code is compiled, and changing a value means recompiling its callers.
 */
package com.dalrera.quyin.model.config;

public class ActivityConst {

    /*
     * 定义页面的唯一页面码，用于在进入其他页面时依据具体要求来到除的页面码
     * */
    public static final int PAGE_CODE_ACTIVITY_WELCOME = 1;
    public static final int PAGE_CODE_ACTIVITY_FEEDBACK = 2;
    public static final int PAGE_CODE_ACTIVITY_HOME = 3;
    public static final int PAGE_CODE_ACTIVITY_CONNPHONE = 4;
    public static final String FLOATING_ACTION = "floating_action";
    public static final String ACTION_FLOATING_OPEN = "action_open";
    public static final String ACTION_FLOATING_CLOSE = "action_close";


    // 扫描二维码请求
    public static final int REQUEST_CODE_SCAN = 0x1001;


    // 用户编辑相关请求
    public static final int REQUEST_CODE_CLIP = 0x1002;
    /**
     * The clip and photo result codes use the 0x2000 range and the clip status codes use the
     * 0x3000 range, so 0x2001 is 8193 in decimal.
     */
    public static final int RESULT_CODE_CLIP = 0x2001;
    public static final int STATUS_CLIPED_SUCCESS = 0x3001;
    public static final int STATUS_CLIPED_ERROR = 0x3002;
    public static final int REQUEST_CODE_PHOTOS = 0x1003;
    public static final int RESULT_CODE_PHOTOS = 0x2002;

    // 修改个人信息请求
    public static final int REQUEST_CODE_EDIT_USER_INFO = 0x1005;

    /**
     * These three result codes run in sequence from 0x1003 to 0x1005, which is 4099 to 4101 in
     * decimal.
     */
    public static final int RESULT_CODE_EDIT_NAME = 0x1003;
    public static final int RESULT_CODE_EDIT_PHONE = 0x1004;
    public static final int RESULT_CODE_EDIT_INTRODUCTION = 0x1005;

    // 编辑个人信息 --- 通用
    public static final String EXTRA_EDIT_INFO_TYPE = "edit_info_type";       //需要编辑的用户信息类型
    public static final String EXTRA_EDIT_INFO_TEXT = "edit_info_text";      //编辑前的文本框内容
    public static final String EXTRA_EDIT_INFO_HINT = "edit_info_hint";      //文本框的提示内容
    public static final String EXTRA_EDIT_INFO_RESULT = "edit_info_result";  //编辑后的文本框内容

    public static final String EXTRA_KEY_EDIT_NAME = "user_name";         //编辑用户名，返回传参
    public static final String EXTRA_KEY_EDIT_PHONE = "user_phone";      //编辑手机号，返回传参
    public static final String EXTRA_KEY_EDIT_INTRODUCTION = "user_introduction"; //编辑个人介绍，返回传参

    public static final String EXTRA_KEY_STATUS_CLIP = "head_image_clipped_status"; //头像裁剪状态，返回传参


    /**
     * 0x1004 is 4100; it sits apart from the other request codes but falls in the same 0x1000
     * range.
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x1004;

}
