/*
 * Generic reply holding a children list of T; fromJson builds a ModulesResponse type parameterized
 * with clazz, so JsonUtil creates each child as clazz, and returns that new object rather than
 * filling this one.
 */
package com.dalrera.quyin.network.response;

import com.dalrera.quyin.model.utils.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 包含children列表的消息类
 */
public class ModulesResponse<T> implements Serializable {
    private static final long serialVersionUID = 10l;
    private static final String TAG = "ModulesResponse";
    private ArrayList<T> children;

    //根据自定义的类型，解析json
    public ModulesResponse<T> fromJson(String json, Class<T> clazz) {
        Type type = JsonUtil.type(ModulesResponse.class, clazz); //自定义
        return (ModulesResponse<T>) JsonUtil.fromJson(json, type);
    }


}
