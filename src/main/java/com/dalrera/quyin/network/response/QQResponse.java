/*
 * Read-only holder for the user fields of a QQ authorization reply: uid, name, gender and icon
 * URL. Each field stays null when it is absent.
 */
package com.dalrera.quyin.network.response;

/**
 * QQ授权返回的用户信息
 */
public class QQResponse {

    private String uid;

    private String name;

    private String gender;

    private String iconurl;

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
}
