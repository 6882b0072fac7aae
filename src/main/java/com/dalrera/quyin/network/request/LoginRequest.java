/*
 * Holds set-once device login parameters and signs them in the constructor. With no setters, the
 * sign cannot drift from the fields. The signed text orders keys channelCode, registerId, system,
 * version, as in "channelCode=c&registerId=r&system=s&version=v", and omits any null.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备登录请求
 */
public class LoginRequest extends BaseRequest {

    private String registerId;

    private String version;

    private String system;

    private String channelCode;

    private String sign;

    public LoginRequest(String registerId, String version, String system, String channelCode) {
        this.registerId = registerId;
        this.version = version;
        this.system = system;
        this.channelCode = channelCode;
        //签名用到的参数都需要先设值
        setSign();
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("registerId", registerId);
        map.put("version", version);
        map.put("system", system);
        map.put("channelCode", channelCode);
        this.sign = RC4Util.firstLock(map);
    }
}
