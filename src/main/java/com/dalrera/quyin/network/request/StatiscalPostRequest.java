/*
 * Takes its parameters only through the constructor and signs them at once, so sign always
 * reflects them. Keys sort as param, registerId, system, userName, as in
 * "param=p&registerId=r&system=s&userName=n"; a null userName simply drops out.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计数据上报请求
 */
public class StatiscalPostRequest extends BaseRequest {

    private String param;

    private String registerId;

    private String userName;

    private String system;

    private String sign;

    public StatiscalPostRequest(String param, String registerId, String userName, String system) {
        this.param = param;
        this.registerId = registerId;
        this.userName = userName;
        this.system = system;
        //签名用到的参数都需要先设值
        setSign();
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("param", param);
        map.put("registerId", registerId);
        map.put("userName", userName);
        map.put("system", system);
        this.sign = RC4Util.firstLock(map);
    }
}
