/*
 * Signs a single parameter. After setType, setSign hashes "type=" plus the value, or nothing at
 * all if type stays null.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * QQ群key请求
 */
public class QQGroupRequest extends BaseRequest {

    private String type;

    private String sign;

    public void setType(String type) {
        this.type = type;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        this.sign = RC4Util.firstLock(map);
    }
}
