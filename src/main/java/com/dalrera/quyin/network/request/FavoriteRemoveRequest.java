/*
 * Like the add request minus id. Set uid, type and listId first, then call setSign, which signs
 * keys in the order listId, type, uid, for example "listId=3&type=1&uid=u1".
 */
package com.dalrera.quyin.network.request;

import com.dalrera.quyin.model.utils.RC4Util;

import java.util.HashMap;
import java.util.Map;

/**
 * 删除收藏专辑请求
 */
public class FavoriteRemoveRequest extends BaseRequest {

    private String uid;

    private String type;

    private String listId;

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

    public void setSign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("uid", uid);
        map.put("type", type);
        map.put("listId", listId);
        this.sign = RC4Util.firstLock(map);
    }
}
