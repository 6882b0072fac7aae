/*
 * Read-only holder for a login reply. The uid, token and date identify the session. The mobile,
 * sex, birthday, city, signature and nickname strings carry the user's profile. Every field is a
 * String with only a getter, so any value missing from the reply stays null and callers must check
 * before use.
 */
package com.dalrera.quyin.network.response;

/**
 * 登录结果：uid、token及其有效期date，和用户资料
 */
public class LoginResult {

    private String uid;

    private String token;

    private String date;

    private String mobile;

    private String sex;

    private String birthday;

    private String city;

    private String signature;

    private String nickname;

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getDate() {
        return date;
    }

    public String getMobile() {
        return mobile;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getNickname() {
        return nickname;
    }
}
