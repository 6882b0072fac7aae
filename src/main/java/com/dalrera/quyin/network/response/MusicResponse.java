/*
 * Holds a reply's status, message and list of Music items, but exposes only the list. Parsing goes
 * through JsonUtil with this object's runtime class as the target type.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.network.bean.Music;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 消息类，result为Music列表
 */
public class MusicResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized forms readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 10L;
    private int status;
    private String message;
    private ArrayList<Music> result;

    public ArrayList<Music> getResult() {
        return result;
    }

    //用Gson解析json
    public MusicResponse fromJson(String json) {
        // The receiver's own fields are never read; only its runtime class is passed as the type
        // to parse into.
        return JsonUtil.fromJson(json, MusicResponse.this.getClass());
    }
}
