/*
 * Base for request objects. It serializes the runtime request object through JsonUtil, either as
 * plain JSON or RC4-encrypted behind a decrypted query parameter.
 */
package com.dalrera.quyin.network.request;

import android.util.Log;

import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.model.utils.RC4Util;

public class BaseRequest {

    private static final String TAG = "BaseRequest";


    //对配置参数代入  加密,然后返回要请求的参数
    public String toRequestString() {
        Log.i(TAG, "没加密的request：" + JsonUtil.toJson(this));
        //encry_RC4_string对请求的参数进行RC4加密
        return "?decrypted=" + RC4Util.encry_RC4_string(JsonUtil.toJson(this), "YOUR_RC4_KEY");
    }

    //加密前request转json
    public String toJsonString() {
        Log.i(TAG, "json：" + JsonUtil.toJson(this));
        return JsonUtil.toJson(this);
    }
}
