/*
 * Carries a type, code and action, and serializes itself to JSON through JsonUtil.
 */
package com.dalrera.quyin.model.bean;

import com.dalrera.quyin.model.config.EMClientConst;
import com.dalrera.quyin.model.utils.JsonUtil;
import com.google.gson.annotations.SerializedName;

/**
 * Text payload sent to the linked phone: the message type, the sound code it concerns (may be
 * null) and the action. toString() is the JSON text that is sent.
 */
public class MyEMMessage {
    /**
     * Gson writes this field under the key in EMClientConst.MESSAGE_TYPE instead of its field
     * name; code and action keep their own names.
     */
    @SerializedName(EMClientConst.MESSAGE_TYPE)
    private String type;
    private String code;
    private String action;

    public MyEMMessage(String type, String code, String action) {
        this.type = type;
        this.code = code;
        this.action = action;
    }

    @Override
    public String toString() {
        // Builds the JSON anew on each call from the current fields.
        return JsonUtil.toJson(this);
    }
}
