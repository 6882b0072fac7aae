/*
 * Read-only holder for the single key string of a group reply.
 */
package com.dalrera.quyin.network.response;

/**
 * QQ群的key
 */
public class QQGroupResult {

    private String key;

    public String getKey() {
        return key;
    }
}
