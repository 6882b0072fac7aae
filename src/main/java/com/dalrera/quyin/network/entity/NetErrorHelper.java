/*
 * Reports error statuses from parsed server JSON by toast and log, through a lazily created shared
 * instance that holds no state.
 */
package com.dalrera.quyin.network.entity;

import android.content.Context;
import android.util.Log;

import com.dalrera.quyin.model.utils.ToastUtil;

/**
 * 网络請求错误处理类
 */
public class NetErrorHelper {

	private static final String TAG = "MusicsFragment";
	private static NetErrorHelper instance;

	public static NetErrorHelper getInstance() {
		if (instance == null) {
			instance = new NetErrorHelper();
		}
		return instance;
	}

	/**
	 * 处理JSON串返回结果有错误
	 */
	public void doJsonResponseError(Context context,int status,String message){
		// STATUS_SUCCESS and any unlisted status fall to default and show nothing; status 0 with
		// message "x" shows "status: 0message: x".
		switch (status) {
		case NetConst.STATUS_ERROR_NULL:
			ToastUtil.showShort("返回的json串为空");
			Log.i(TAG, "返回的json串为空");
			break;
		case NetConst.STATUS_ERROR_UNKNOWN:
			ToastUtil.showShort("status: "+status+"message: "+message);
			Log.i(TAG, "status: "+status+"message: "+message);
			break;
		case NetConst.STATUS_FAIL:
			ToastUtil.showShort("status: "+status+"message: "+message);
			Log.i(TAG, "status: "+status+"message: "+message);
			break;
		default:
			
			break;
		}
	}

}
