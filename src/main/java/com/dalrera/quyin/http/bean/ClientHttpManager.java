/*
 * Builds the app's server calls from request objects and sends them through one MyHttpClient, held
 * by a lazily created singleton. Login, version check and feedback take identity fields from
 * QuyinApplication and string resources. Each appends the request's toRequestString to BASE_PATH
 * plus an endpoint path and issues an asynchronous GET whose result reaches the caller's callback.
 * Statistics go out instead as a POST form whose single field carries that string.
 */
package com.dalrera.quyin.http.bean;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.application.QuyinApplication;
import com.dalrera.quyin.network.entity.HttpResultCallback;
import com.dalrera.quyin.network.entity.MyHttpClient;
import com.dalrera.quyin.network.request.FeedbackRequest;
import com.dalrera.quyin.network.request.LoginRequest;
import com.dalrera.quyin.network.request.StatiscalPostRequest;
import com.dalrera.quyin.network.request.VersionUpdateRequest;

import java.util.HashMap;
import java.util.Map;

public class ClientHttpManager {

	private final String TAG = "ClientHttpManager";
	private static ClientHttpManager mInstance;
	private MyHttpClient httpClient;
	
	private ClientHttpManager(){
		httpClient = new MyHttpClient();
	}
	
	public static ClientHttpManager getInstance(){
		if(mInstance == null){
			mInstance = new ClientHttpManager();
		}
		return mInstance;
	}
	
	/**
	 * 使用登录接口
	 * @param callback
	 */
	public void login(HttpResultCallback<String> callback){
		
		// Arguments in order are the user ID, the app version name, the system string resource and
		// the channel-code resource.
		LoginRequest request = new LoginRequest(QuyinApplication.getInstance().getUserID(), QuyinApplication.getInstance().getVersionName(),QuyinApplication.getInstance().getString(R.string.system),QuyinApplication.getInstance().getString(R.string.channelCode));
		Log.i(TAG, "---LoginRequest-------" + request.toJsonString());
		// toRequestString() brings "?decrypted=" and the encrypted request, so the whole request
		// travels in the query string.
		String requestUrl = HttpConst.BASE_PATH + HttpConst.URL_LOGIN + request.toRequestString();
		Log.i(TAG, "-----requestUrl-----" + requestUrl);
		httpClient.getAsyn(requestUrl, callback);
	
	}
	
	public void checkVersionUpdate(HttpResultCallback<String> callback){
		// Besides the channel code and version name, the version check always sends the literal
		// "ch" and "1".
		VersionUpdateRequest request = new VersionUpdateRequest("ch", QuyinApplication.getInstance().getString(R.string.channelCode), QuyinApplication.getInstance().getVersionName(),"1");
		String requestUrl = HttpConst.BASE_PATH + HttpConst.URL_VERSION_UPDATE + request.toRequestString();
		httpClient.getAsyn(requestUrl, callback);
	}
	
	/**
	 * The feedback text is packed into the request string, so it travels in the URL rather than in
	 * a body.
	 */
	public void postFeedBack(String content,HttpResultCallback<String> callback){
		FeedbackRequest request = new FeedbackRequest(QuyinApplication.getInstance().getUserID(), content,
				QuyinApplication.getInstance().getVersionName(), 
				QuyinApplication.getInstance().getString(R.string.channelCode));
		String requestUrl = HttpConst.BASE_PATH + HttpConst.URL_FEEDBACK + request.toRequestString();
		httpClient.getAsyn(requestUrl, callback);
	}
	
	/**
	 * Sent as POST. toRequestString() goes in the form field "decrypted", and the URL is the plain
	 * path. Errors and responses are discarded, so callers never learn the outcome.
	 */
	public void postStatistics(String statiscalUrl){
		// The user ID fills both the second and third constructor arguments.
		StatiscalPostRequest request = new StatiscalPostRequest(statiscalUrl, QuyinApplication.getInstance().getUserID(), QuyinApplication.getInstance().getUserID(), QuyinApplication.getInstance().getString(R.string.system));
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("decrypted", request.toRequestString());
		String requestUrl = HttpConst.BASE_PATH + HttpConst.URL_STATISTICS;
		httpClient.postAsyn(requestUrl, new HttpResultCallback() {

			@Override
			public void onError(Request request, Exception e) {
				
			}

			@Override
			public void onResponse(Object response) {
				
			}
		}, maps);
	}
}
