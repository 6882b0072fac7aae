/*
 * Wraps a JSON response whose payload sits under a result field and parses it with Gson into a
 * TokenJsonBean of a class chosen at run time. Java erases T, so fromJson builds a
 * ParameterizedType by hand, and Gson learns the payload class only through that type.
 */
package com.dalrera.quyin.http.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TokenJsonBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;

    protected T result;
    
	public T getResult() {
		return result;
	}
	public void setResult(T data) {
		this.result = data;
	}
	
    
	public TokenJsonBean fromJson(String jsonStr, Class parseClazz) {
        Gson gson = new Gson();
        Type objectType = type(TokenJsonBean.class, parseClazz);
        return gson.fromJson(jsonStr, objectType);
    }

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
