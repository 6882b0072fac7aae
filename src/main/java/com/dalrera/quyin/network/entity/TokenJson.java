/*
 * Generic wrapper whose result field holds the payload of a JSON response, deserialized with Gson.
 * fromJson builds a runtime parameterized type TokenJson<clazz>, so Gson creates result as the
 * requested class even though T is erased at runtime.
 */
package com.dalrera.quyin.network.entity;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TokenJson<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    protected T result;

    public T getResult() {
        return this.result;
    }

    public void setResult(T data) {
        this.result = data;
    }

    public TokenJson fromJson(String json, Class clazz) {
        Gson gson = new Gson();
        Type objectType = type(TokenJson.class, clazz);
        return gson.fromJson(json, objectType);
    }

    /**
     * The owner type is null because TokenJson is a top-level class.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }
}
