/*
 * Generic reply wrapper carrying an integer status, a message and a result of type T. fromJson
 * returns a new instance whose result is typed as the given class, or null when the body is an
 * HTML page; isSuccessResponse instead fills status and message on this instance with org.json and
 * tests for status 1. doJsonResponseError forwards the stored status and message, so it reports
 * reply values only after isSuccessResponse has run.
 */
package com.dalrera.quyin.network.response;

import android.content.Context;
import android.util.Log;

import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.network.entity.NetErrorHelper;

import java.io.Serializable;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息基类
 * <p>
 * detail: 使用泛型，用作返回一个bean对象的请求消息基类
 */
public class MsgResponse<T> implements Serializable {
    private static final long serialVersionUID = 10l;
    private static final String TAG = "MsgResponse";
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
        // A null result prints as {} instead of the word null.
        String resultStr;
        if (result != null) {
            resultStr = result.toString();
        } else {
            resultStr = "{}";
        }

        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result='" + resultStr + '\'' +
                '}';
    }

    //根据自定义的类型，解析json
    public MsgResponse<T> fromJson(String json, Class<T> clazz) {
        // json must be non-null, since startsWith is called on it. A body starting with "<html>"
        // yields null, so callers must check before reading status; otherwise a Type for
        // MsgResponse of clazz lets JsonUtil build result as clazz instead of an untyped value.
        MsgResponse<T> baseResponse = null;
        //判断返回的是否是html的异常界面
        if (json.startsWith("<html>")) {
            baseResponse = null;
        } else {
            Type type = JsonUtil.type(MsgResponse.class, clazz); //自定义
            baseResponse = (MsgResponse<T>) JsonUtil.fromJson(json, type);
        }
        return baseResponse;
    }

    //判断是否是成功的Response
    public boolean isSuccessResponse(String json) {
        //第一次检查，将状态和消息提取出来
        firstCheck(json);

        Log.i(TAG, "---json-status--" + status);

        if (status == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Any JSONException is printed and swallowed, leaving earlier field values; status is read
     * before message, so a reply missing only message still updates status.
     */
    private void firstCheck(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject != null) {
                status = jsonObject.getInt("status");
                message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void doJsonResponseError(Context context) {
        NetErrorHelper.getInstance().doJsonResponseError(context, status, message);
    }


    /**
     * The result class is passed to JsonUtil along with this instance for serialization.
     */
    public String toJson(Class<T> clazz) {
        return JsonUtil.toJson(this, clazz);
    }

}
