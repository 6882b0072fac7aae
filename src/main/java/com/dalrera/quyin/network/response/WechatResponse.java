/*
 * Read-only holder for the user fields of a WeChat authorization reply: the same uid, name, gender
 * and icon URL as QQResponse, plus province and city. Every field is a String without a setter and
 * stays null when it is absent.
 */
package com.dalrera.quyin.network.response;

/**
 * 微信授权返回的用户信息
 */
public class WechatResponse {

    private String uid;

    private String name;

    private String gender;

    private String iconurl;

    private String province;

    private String city;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
