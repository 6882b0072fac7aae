/*
 * Fields arrive only through the constructor and have no setters, so the sign computed there
 * always matches them. Keys sort as channelCode, content, uid, version, and a null argument is
 * simply dropped from the signed text.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈请求
 */
public class FeedbackRequest extends BaseRequest {

    private String uid;

    private String content;

    private String version;

    private String channelCode;

    private String sign;

    public FeedbackRequest(String uid, String content, String version, String channelCode) {
        this.uid = uid;
        this.content = content;
        this.version = version;
        this.channelCode = channelCode;
        //签名用到的参数都需要先设值
        setSign();
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("content", content);
        map.put("version", version);
        map.put("channelCode", channelCode);
        this.sign = RC4Util.firstLock(map);
    }
}
