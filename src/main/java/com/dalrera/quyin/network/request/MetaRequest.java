/*
 * The setters fill id, type and code, then setSign signs whichever are non-null, in the order
 * code, id, type. setId turns the long into decimal text, so id 5, type "1" and no code sign as
 * "id=5&type=1".
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 详情请求：type见NetConst，按id或code取内容
 */
public class MetaRequest extends BaseRequest {

    private String id;

    private String type;

    private String code;

    private String sign;

    public void setId(long id) {
        this.id = String.valueOf(id);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        map.put("type", type);
        map.put("code", code);
        this.sign = RC4Util.firstLock(map);
    }
}
