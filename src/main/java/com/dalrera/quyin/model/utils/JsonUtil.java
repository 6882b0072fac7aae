/*
 * Wraps one shared Gson for both directions. The type method builds a ParameterizedType by hand,
 * so Gson can see generic arguments that erasure removes at run time.
 */
package com.dalrera.quyin.model.utils;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Gson helpers. type(raw, args) builds raw<args...>, e.g. MsgResponse<User>.
 */
public class JsonUtil {
    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Serializes a generic wrapper whose type argument is resultType, e.g. a MsgResponse of User.
     */
    public static String toJson(Object object, Type resultType) {
        // The runtime class of object becomes the raw type, so object must be non-null because
        // getClass is called on it.
        return gson.toJson(object, type(object.getClass(), resultType));
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Returns Object because the type is only known at run time; callers cast to whatever the type
     * describes.
     */
    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            // A null owner treats raw as a top-level class.
            public Type getOwnerType() {
                return null;
            }
        };
    }
}
