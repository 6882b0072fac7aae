/*
 * Maps an HTTP failure to a long toast. Timeouts and unknown hosts each get their own message,
 * while JSON parse errors and all other exceptions show nothing.
 */
package com.dalrera.quyin.model.utils;

import android.content.Context;

import com.google.gson.JsonParseException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * 异常处理
 */
public class PageExceptionUtil {

    /**
     * @param context 上下文
     * @param e       异常
     */
    public static void doHttpException(Context context, Exception e){
        if(e instanceof SocketTimeoutException){
            //超时了
            ToastUtil.showLong("服务器挂了，别玩了");
        }else if (e instanceof UnknownHostException){
            //网络不可用
            ToastUtil.showLong("你的手机没有联网啊！");
        }else if (e instanceof JsonParseException){
            //解析出错

        }
    }
}
