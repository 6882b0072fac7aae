/*
 * Models a server reply whose result is a list of Backer, alongside an integer status and a
 * message. Two paths read a reply: fromJson builds a whole new object through JsonUtil, while
 * isSuccessResponse parses only status and message into this instance with org.json and tests for
 * status 1. doJsonResponseError reports the stored status and message, so it only carries reply
 * values after isSuccessResponse has filled them.
 */
package com.dalrera.quyin.network.response;

import android.content.Context;
import android.util.Log;

import com.dalrera.quyin.model.utils.JsonUtil;
import com.dalrera.quyin.network.bean.Backer;
import com.dalrera.quyin.network.entity.NetErrorHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息类，result为Backer列表
 */
public class BackerResponse implements Serializable {
    private static final long serialVersionUID = 10L;
    private static final String TAG = "MsgResponse";
    private int status;
    private String message;
    private ArrayList<Backer> result;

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

    public ArrayList<Backer> getResult() {
        return result;
    }

    public void setResult(ArrayList<Backer> data) {
        this.result = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", result='" + result + '\'' +
                '}';
    }

    //用Gson解析json
    public BackerResponse fromJson(String json) {
        // Uses the runtime class, so a subclass instance parses into that subclass; the receiver
        // itself is left unchanged and the parsed copy is returned.
        return JsonUtil.fromJson(json, BackerResponse.this.getClass());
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
     * On malformed JSON or a missing key the exception is printed and swallowed, and the fields
     * keep earlier values; a fresh instance stays at status 0, so isSuccessResponse returns false.
     * Status is read before message, so a reply lacking only message still updates status.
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


    public String toJson() {
        return JsonUtil.toJson(this);
    }

}
