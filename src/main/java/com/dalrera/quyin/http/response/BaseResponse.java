/*
 * Generic response envelope holding an int status, a message and a typed result, converted to and
 * from JSON through JsonUtil. fromJson builds the parameterized BaseResponse type over clazz so
 * that the result field is decoded as that class.
 */
package com.dalrera.quyin.http.response;

import com.dalrera.quyin.model.utils.JsonUtil;

import java.io.Serializable;
import java.lang.reflect.Type;

public class BaseResponse<T> implements Serializable {

    private final static long serialVersionUID = 10L;

    private int status;
    private String message;
    private T result;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T data) {
        this.result = data;
    }

    @Override
    public String toString() {
        // String.valueOf renders a null result as the text null rather than throwing.
        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result='" + String.valueOf(result) + '\'' +
                '}';
    }

    /**
     * Never reads or changes this instance, so callers must use the returned envelope rather than
     * expecting this object to be filled in.
     */
    public BaseResponse fromJson(String json, Class<T> clazz) {
        Type objectType = JsonUtil.type(BaseResponse.class, clazz);//获取泛型的Type
        //解析Json为对象
        return (BaseResponse) JsonUtil.fromJson(json, objectType);
    }

    public String toJson(Class<T> clazz) {
        return JsonUtil.toJson(this, clazz);
    }
}
