/*
 * Request whose only field is a sign, computed in the constructor by RC4Util.firstLock from an
 * empty map.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

public class NullRequest extends BaseRequest {

    private String sign;

    public NullRequest(){
        setSign();
    }

    public String getSign() {
        return sign;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        this.sign = RC4Util.firstLock(map);
    }
}
