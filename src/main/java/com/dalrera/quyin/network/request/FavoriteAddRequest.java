/*
 * Holds four String parameters that are set one by one. setSign must run after the setters,
 * because it signs the values present at that moment and later setter calls leave sign stale.
 * Sorted keys give text like "id=7&listId=3&type=0&uid=u1", with null fields left out.
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加（或删除喜爱音乐）收藏请求：type "1"专辑，"0"音乐（id为音乐id）
 */
public class FavoriteAddRequest extends BaseRequest {

    private String uid;

    private String type;

    private String listId;

    private String id;

    private String sign;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("listId", listId);
        map.put("id", id);
        this.sign = RC4Util.firstLock(map);
    }
}
