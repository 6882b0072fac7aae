/*
 * Copies every User field at construction and signs them at once, so later changes to the User do
 * not reach this request. The signed text sorts keys birthday, city, imageUrl, mobile, nickname,
 * sex, signature, uid and skips nulls. A user with only uid "u1" and nickname "n" therefore signs
 * "nickname=n&uid=u1". The user must be non-null.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.quyin.network.bean.User;

import java.util.HashMap;
import java.util.Map;

/**
 * 更新用户信息请求：用户的各字段（空字段不发送）
 */
public class UserRequest extends BaseRequest {

    private String uid;

    private String nickname;

    private String mobile;

    private String sex;

    private String birthday;

    private String city;

    private String signature;

    private String imageUrl;

    private String sign;

    public UserRequest(User user) {
        this.uid = user.getUid();
        this.nickname = user.getNickname();
        this.mobile = user.getMobile();
        this.sex = user.getSex();
        this.birthday = user.getBirthday();
        this.city = user.getCity();
        this.signature = user.getSignature();
        this.imageUrl = user.getImageUrl();
        //签名用到的参数都需要先设值
        setSign();
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("nickname", nickname);
        map.put("mobile", mobile);
        map.put("sex", sex);
        map.put("birthday", birthday);
        map.put("city", city);
        map.put("signature", signature);
        map.put("imageUrl", imageUrl);
        this.sign = RC4Util.firstLock(map);
    }
}
