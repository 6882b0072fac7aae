/*
 * Request carrying a uid and a sign computed from it with RC4Util.firstLock. The one-argument
 * constructor signs immediately, while the empty constructor leaves both fields null.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

public class AuthRequest extends BaseRequest {

    private String uid;

    private String sign;

    public AuthRequest() {
    }

    public AuthRequest(String _uid) {
        this.uid = _uid;
        //用到uid先执行
        setSign();
    }

    public String getUid() {

        return uid;
    }

    /**
     * Writes uid without re-signing, so setSign has to run afterwards for sign to match.
     */
    public void setUsername(String _username) {
        this.uid = _username;

    }

    public String getSign() {

        return sign;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        //首次加密
        this.sign = RC4Util.firstLock(map);
    }

}
