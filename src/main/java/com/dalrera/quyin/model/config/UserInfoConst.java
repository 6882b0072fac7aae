/*
 * Numbers seven editable user-info types in sequence from 0x1001 to 0x1007, which is 4097 to 4103
 * in decimal.
 */
package com.dalrera.quyin.model.config;

public class UserInfoConst {
    public static final int TYPE_NAME = 0x1001;
    public static final int TYPE_PHONE = 0x1002;
    public static final int TYPE_SEX = 0x1003;
    public static final int TYPE_BIRTHDAY = 0x1004;//生日
    public static final int TYPE_CITY = 0x1005;
    public static final int TYPE_INTRODUCTION = 0x1006;
    public static final int TYPE_FEEDBACK = 0x1007;
}
