/*
 * Request naming a channel and a switch code, signed over both with RC4Util.firstLock. It has no
 * signing constructor: set both codes first, then call setSign, then serialize. Changing a code
 * later leaves the old sign in place.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

public class FuctionSwitchRequest extends BaseRequest {

    private String channelCode;

    private String switchCode;

    private String sign;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getSwitchCode() {
        return switchCode;
    }

    public void setSwitchCode(String switchCode) {
        this.switchCode = switchCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("switchCode", switchCode);
        map.put("channelCode", channelCode);
        //首次加密
        this.sign = RC4Util.firstLock(map);
    }
}
