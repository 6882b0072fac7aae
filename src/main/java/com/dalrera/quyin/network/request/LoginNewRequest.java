/*
 * Login request with six account and client fields plus a sign computed over all of them by
 * RC4Util.firstLock. The six-argument constructor assigns every field and then signs, so the sign
 * is ready for BaseRequest serialization. The empty constructor leaves all fields and the sign
 * null. Setters only write their field, so after any change setSign must run again before the
 * request is sent.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

public class LoginNewRequest extends BaseRequest {

    private String registerId;

    private String oauthType;

    private String oauthAccount;

    private String version;

    private String system;

    private String channelCode;

    private String sign;

    public LoginNewRequest() {


    }

    /**
     * Parameters come in field order. A null argument is still put into the sign map under its
     * key, since HashMap accepts null values.
     */
    public LoginNewRequest(String _registerId, String oauthType, String _oauthAccount,
                           String version, String system, String _channelCode
    ) {
        //签名用到的参数都需要先设值
        this.registerId = _registerId;
        this.oauthType = oauthType;
        this.oauthAccount = _oauthAccount;
        this.version = version;
        this.system = system;
        this.channelCode = _channelCode;
        setSign();
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String _registerId) {
        this.registerId = _registerId;
    }

    public String getOauthAccount() {
        return oauthAccount;
    }

    public void setOauthAccount(String oauthAccount) {
        this.oauthAccount = oauthAccount;
    }

    public String getOauthType() {
        return oauthType;
    }

    public void setOauthType(String oauthType) {
        this.oauthType = oauthType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSystem() {
        return system;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String _channelCode) {
        this.channelCode = _channelCode;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Map keys match the field names, e.g. registerId and channelCode. HashMap keeps no insertion
     * order, so any ordering of the signed data is left to firstLock.
     */
    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("registerId", registerId);
        map.put("oauthType", oauthType);
        map.put("oauthAccount", oauthAccount);
        map.put("version", version);
        map.put("system", system);
        map.put("channelCode", channelCode);
        //首次加密
        this.sign = RC4Util.firstLock(map);
    }
}
