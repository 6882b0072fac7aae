/*
 * Serializes this object's fields to JSON, returned either plain or passed through
 * RC4Util.encry_RC4_string with a fixed key string.
 */
package com.dalrera.quyin.http.request;

import com.dalrera.quyin.model.utils.RC4Util;
import com.dalrera.quyin.model.utils.JsonUtil;

public class BaseRequest {
    public String toRequestString() {
        return RC4Util.encry_RC4_string(JsonUtil.toJson(this), "RC4_KEY_PLACEHOLDER");
    }

    public String toJsonString() {
        return JsonUtil.toJson(this);
    }
}
