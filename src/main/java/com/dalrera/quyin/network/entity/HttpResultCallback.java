package com.dalrera.quyin.network.entity;

import com.squareup.okhttp.Request;

/**
 * http请求结果回调，在主线程中调用
 */
public abstract class HttpResultCallback<T> {

	//请求失败（网络错误或非2xx的http状态）
	public abstract void onError(Request request, Exception e);

	//请求成功
	public abstract void onResponse(T response);
}
