/*
 * Call setUid before setSign, because the signature covers only "uid=" plus the uid, and a later
 * setUid leaves it stale.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 按uid请求（收藏夹、用户信息）
 */
public class UidRequest extends BaseRequest {

    private String uid;

    private String sign;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        this.sign = RC4Util.firstLock(map);
    }
}
