/*
 * Takes its parameters only through the constructor and signs them immediately, so the sign stays
 * in step with them. Keys sort as channelCode, country, type, version. For example, country "x",
 * channel "c", version "2" and type "3" sign "channelCode=c&country=x&type=3&version=2".
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本更新检查请求：country "ch"，type "1"
 */
public class VersionUpdateRequest extends BaseRequest {

    private String country;

    private String channelCode;

    private String version;

    private String type;

    private String sign;

    public VersionUpdateRequest(String country, String channelCode, String version, String type) {
        this.country = country;
        this.channelCode = channelCode;
        this.version = version;
        this.type = type;
        //签名用到的参数都需要先设值
        setSign();
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("country", country);
        map.put("channelCode", channelCode);
        map.put("version", version);
        map.put("type", type);
        this.sign = RC4Util.firstLock(map);
    }
}
