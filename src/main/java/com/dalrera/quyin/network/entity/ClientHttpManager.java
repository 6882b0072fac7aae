/*
 * Builds request URLs for the app server and sends them through one shared MyHttpClient. Most
 * methods create a request object and fill it from QuyinApplication, MyPreferenceManager or the
 * arguments. Where signing is used they call setSign on it, then append its toRequestString output
 * to BASE_PATH plus an endpoint path from HttpConst. The URL and the caller's callback then go to
 * getAsyn. Image upload and statistics go out through postAsyn and head-image downloads through
 * downloadAsyn. Callers reach the class through getInstance, and results arrive only through the
 * callbacks.
 */
package com.dalrera.quyin.network.entity;

import android.util.Log;

import com.squareup.okhttp.Request;
import com.dalrera.quyin.R;
import com.dalrera.quyin.model.manager.MyPreferenceManager;
import com.dalrera.quyin.model.manager.QuyinApplication;
import com.dalrera.quyin.model.utils.FileUtil;
import com.dalrera.quyin.network.bean.Meta;
import com.dalrera.quyin.network.request.AuthRequest;
import com.dalrera.quyin.network.request.FavoriteAddRequest;
import com.dalrera.quyin.network.request.FavoriteRemoveRequest;
import com.dalrera.quyin.network.request.FeedbackRequest;
import com.dalrera.quyin.network.request.FuctionSwitchRequest;
import com.dalrera.quyin.network.request.LoginNewRequest;
import com.dalrera.quyin.network.request.LoginRequest;
import com.dalrera.quyin.network.request.MetaRequest;
import com.dalrera.quyin.network.request.NullRequest;
import com.dalrera.quyin.network.request.QQGroupRequest;
import com.dalrera.quyin.network.request.StatiscalPostRequest;
import com.dalrera.quyin.network.request.UidRequest;
import com.dalrera.quyin.network.request.UserRequest;
import com.dalrera.quyin.network.request.VersionUpdateRequest;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * http协议网络数据请求封装类
 */
public class ClientHttpManager {
	private	 final String TAG="ClientHttpManager";
	/**
	 * Shared by every method here; it is public, so outside code can also issue requests on the
	 * same client.
	 */
	public MyHttpClient httpClient;
	private static ClientHttpManager mInstance;
	
	/**
	 * 单例模式
	* 返回单例
	 */
	public static ClientHttpManager getInstance(){
		// Created lazily on the first call; later calls return the same object, so all callers
		// share one MyHttpClient.
		if(mInstance==null){
			mInstance = new ClientHttpManager();
		}
		return mInstance;
	}
	
	private ClientHttpManager() {
		httpClient = new MyHttpClient();
	}

	/**
	 * http--登陆接口
	 */
	public void login(HttpResultCallback<String> httpResultCallback){
		// Uses the constructor form of LoginRequest with user id, version name, the system string
		// resource and channel code; no setSign call is made for this request.
		LoginRequest request = new LoginRequest(
				QuyinApplication.getInstance().getUserID(), 
				QuyinApplication.getInstance().getVersionName(), 
				QuyinApplication.getInstance().getString(R.string.system), 
				QuyinApplication.getInstance().getChannelCode()
				);
		String url = HttpConst.BASE_PATH+HttpConst.URL_LOGIN+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--登陆接口
	 */
	public void loginNew(String accountType,String account, HttpResultCallback<String> httpResultCallback){
		LoginNewRequest request = new LoginNewRequest();
		request.setRegisterId(QuyinApplication.getInstance().getUserID());
		request.setOauthType(accountType);
		request.setOauthAccount(account);
		request.setVersion(QuyinApplication.getInstance().getVersionName());
		request.setChannelCode(QuyinApplication.getInstance().getChannelCode());
		request.setSystem(QuyinApplication.getInstance().getString(R.string.system));
		// Called after every setter and before toRequestString, the order each signed request in
		// this class keeps.
		request.setSign();
		String url = HttpConst.BASE_PATH+HttpConst.URL_LOGIN_NEW+request.toRequestString();
		Log.i(TAG, "-login-request---"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--验证接口
	 */
	public void auth(String uuid,HttpResultCallback<String> httpResultCallback){
		// Only the given uuid goes into the request, and it is not signed.
		AuthRequest request = new AuthRequest(uuid);
		String url = HttpConst.BASE_PATH+HttpConst.URL_AUTH+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--获取主页竖版栏目列表
	 */
	public void getEgp(HttpResultCallback<String> httpResultCallback) {
		// NullRequest gets no fields set here, so the URL is the epg path plus whatever query
		// string a fresh NullRequest produces.
		NullRequest request = new NullRequest();
		String url = HttpConst.BASE_PATH+HttpConst.URL_CONTENT_EPG+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http获取主播内容
	 */
	public void getBacker(Meta meta, HttpResultCallback<String> httpResultCallback) {
		// Type TYPE_META_BACKER with the id of the given Meta; signing and sending are left to
		// getMeta, and a null meta fails at getId before any request is built.
		MetaRequest request = new MetaRequest();
		request.setType(NetConst.TYPE_META_BACKER);
		request.setId(meta.getId());
		getMeta(request, httpResultCallback);
	}
	
	/**
	 * http获取音频内容
	 */
	public void getMusic(Meta meta, HttpResultCallback<String> httpResultCallback) {
		// Same steps as getBacker but with TYPE_META_AUDIO.
		MetaRequest request = new MetaRequest();
		request.setType(NetConst.TYPE_META_AUDIO);
		request.setId(meta.getId());
		getMeta(request, httpResultCallback);
	}
	
	/**
	 * http获取专栏内容
	 */
	public void getColumn( HttpResultCallback<String> httpResultCallback) {
		// Only the type is set; unlike getBacker and getMusic no id is added.
		MetaRequest request = new MetaRequest();
		request.setType(NetConst.TYPE_META_COLUMN);
		getMeta(request, httpResultCallback);
	}
	
	/**
	 * http-获取详情内容
	 */
	public void getMeta(MetaRequest request, HttpResultCallback<String> httpResultCallback){
		// Signs the request passed in, so the helpers above do not sign themselves; a caller
		// building its own MetaRequest should set every field before calling this.
		request.setSign();
		String url = HttpConst.BASE_PATH+HttpConst.URL_CONTENT_META+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--获取收藏夹列表
	 */
	public void getFavorites(String uid,HttpResultCallback<String> httpResultCallback){
		// The uid comes from the argument, whereas the favorite add and remove calls read it from
		// MyPreferenceManager.
		UidRequest request = new UidRequest();
		request.setUid(uid);
		request.setSign();
		Log.i(TAG, "----uid--"+uid);
		String url = HttpConst.BASE_PATH+HttpConst.URL_GET_FAVORITES+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	/**
	 * http请求QQ群的key
	 */
	public void getQQGroupKey( HttpResultCallback<String> httpResultCallback){
		QQGroupRequest request = new QQGroupRequest();
		// The type is the same fixed literal on every call.
		request.setType("1");
		request.setSign();
		String url = HttpConst.BASE_PATH+HttpConst.URL_GET_QQ_GROUP+request.toRequestString();
		Log.i(TAG, "--getQQGroupKey--request--"+request.toJsonString());
		Log.i(TAG, "--getQQGroupKey--url--"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	
	/**
	 * http--添加喜爱音乐操作
	 */
	public void addMyLoveMusic( FavoriteAddRequest request, HttpResultCallback<String> httpResultCallback){
		// Overwrites any uid already in the request with the one stored in MyPreferenceManager,
		// and does so before setSign, following the set-then-sign order.
		request.setUid(MyPreferenceManager.getInstance().getUID());
		request.setSign();
		Log.i(TAG, "----FavoriteRequest--"+request.toString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_FAVORITE_ADD+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--删除喜爱音乐操作
	 */
	public void deleteMyLoveMusic( FavoriteAddRequest request, HttpResultCallback<String> httpResultCallback){
		// Takes a FavoriteAddRequest but sends it to the URL_FAVORITE_REMOVE path, the same
		// endpoint removeFavorite uses.
		request.setUid(MyPreferenceManager.getInstance().getUID());
		request.setSign();
		Log.i(TAG, "----FavoriteRequest--"+request.toString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_FAVORITE_REMOVE+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http请求添加收藏夹操作
	 */
	public void addFavorite( FavoriteAddRequest request, HttpResultCallback<String> httpResultCallback){
		// Same steps and endpoint as addMyLoveMusic.
		request.setUid(MyPreferenceManager.getInstance().getUID());
		request.setSign();
		Log.i(TAG, "----FavoriteRequest--"+request.toString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_FAVORITE_ADD+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http请求删除收藏夹操作
	 */
	public void removeFavorite( FavoriteRemoveRequest request, HttpResultCallback<String> httpResultCallback){
		// Same steps as the add calls, with a FavoriteRemoveRequest and the remove endpoint.
		request.setUid(MyPreferenceManager.getInstance().getUID());
		request.setSign();
		Log.i(TAG, "----FavoriteRequest--"+request.toString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_FAVORITE_REMOVE+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	
	/**
	 * http--获取用户信息列表
	 */
	public void getUserInfo(String uid, HttpResultCallback<String> httpResultCallback){
		// Same request shape as getFavorites, sent to the user info path.
		UidRequest request = new UidRequest();
		request.setUid(uid);
		request.setSign();
		Log.i(TAG, "----uid--"+uid);
		String url = HttpConst.BASE_PATH+HttpConst.URL_GET_USER_INFO+request.toRequestString();
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http请求更新用户信息操作
	 */
	public void updateUserInfo(UserRequest request, HttpResultCallback<String> httpResultCallback){
		// The request goes out as the caller built it: no uid or sign is set here.
		Log.i(TAG, "----updateUserInfo-toRequestString-"+request.toRequestString());
		Log.i(TAG, "----updateUserInfo-toJsonString-"+request.toJsonString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_UPDATE_USER_INFO+request.toRequestString();
		Log.i(TAG, "----url----"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * 访问网络，上传用户头像操作
	 * @param localImagePath 图片地址
	 * @param httpResultCallback
	 * 
	 */
	public void uploadUserImage(String localImagePath, HttpResultCallback<String> httpResultCallback){
		// No query string is added; the uid travels as a form parameter beside the file part named
		// "file".
		String url = HttpConst.BASE_PATH+HttpConst.URL_UPLOAD_USER_IMAGE;
		File file = new File(localImagePath);
		// If the file is missing nothing is sent and the callback is never called.
		if (file.exists()) {
			MyHttpClient.Param param = new MyHttpClient.Param("uid", MyPreferenceManager.getInstance().getUID());
			try {
				httpClient.postAsyn(url, httpResultCallback, file, "file", param);
			} catch (IOException e) {
				// An IOException from postAsyn is only printed; the callback is not told about it
				// here.
				e.printStackTrace();
			}
		}
		
	}
	/**
	 * http--监测功能开关接口
	 */
	public void fuctionSwitch(String code, HttpResultCallback<String> httpResultCallback){
		// Channel code from the application plus the switch code argument, signed before the URL
		// is built.
		FuctionSwitchRequest request = new FuctionSwitchRequest();
		request.setChannelCode(QuyinApplication.getInstance().getChannelCode());
		request.setSwitchCode(code);
		request.setSign();
		String url = HttpConst.BASE_PATH+HttpConst.URL_FUCTION_SWITCH+request.toRequestString();
		Log.i(TAG, "----requestjson"+request.toJsonString());
		Log.i(TAG, "----requesturl"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * 访问网络，获取功能列表开关接口
	 * @param httpResultCallback
	 */
	public void getAllSwitches(HttpResultCallback<String> httpResultCallback){
		// Unsigned, like getEpg.
		NullRequest request = new NullRequest();
		String url = HttpConst.BASE_PATH+HttpConst.URL_SWITCH_ALL+request.toRequestString();
		Log.i(TAG, "----requestjson"+request.toJsonString());
		Log.i(TAG, "----requesturl"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * version--检查版本更新
	 */
	public void checkVersionUpdate(HttpResultCallback<String> httpResultCallback){
		// Passes two fixed string literals around the channel code and version name; this request
		// is not signed.
		VersionUpdateRequest request = new VersionUpdateRequest(
				 "ch",
				 QuyinApplication.getInstance().getChannelCode(),
				 QuyinApplication.getInstance().getVersionName(),
				 "1");
		String url = HttpConst.BASE_PATH+HttpConst.URL_VERSION_UPDATE+request.toRequestString();
		Log.i(TAG, "----requestjson"+request.toJsonString());
		Log.i(TAG, "----requesturl"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--意见反馈处理
	 */
	public void postFeedBack(String feedbackMessage,HttpResultCallback<String> httpResultCallback){
		// Built from the stored UID, the message, the version name and the channel code; not
		// signed.
		FeedbackRequest request = new FeedbackRequest(
				MyPreferenceManager.getInstance().getUID(), 
				feedbackMessage, 
				QuyinApplication.getInstance().getVersionName(), 
				QuyinApplication.getInstance().getChannelCode());
		String url = HttpConst.BASE_PATH+HttpConst.URL_FEEDBACK+request.toRequestString();
		Log.i(TAG, "----feedbackjson"+request.toJsonString());
		Log.i(TAG, "----feedbackurl"+url);
		httpClient.getAsyn(url, httpResultCallback);
	}
	
	/**
	 * http--上报统计数据
	 */
	public void postStatistics(String records){
		// The user id from QuyinApplication fills two of the constructor arguments.
		StatiscalPostRequest request = new StatiscalPostRequest(
				records,
				QuyinApplication.getInstance().getUserID(),
				QuyinApplication.getInstance().getUserID(), 
				QuyinApplication.getInstance().getString(R.string.system));
		// The form field "decrypted" carries the query-string form; the URL is the plain path.
		Map<String,String> maps = new HashMap<String, String>();
		maps.put("decrypted", request.toRequestString());
		String url = HttpConst.BASE_PATH+HttpConst.URL_STATISTICS;
		// Sent as a form POST with a callback that ignores both response and error, so the caller
		// cannot learn whether the upload succeeded.
		httpClient.postAsyn(url, new HttpResultCallback<String>() {
			
			@Override
			public void onResponse(String response) {
			}
			
			@Override
			public void onError(Request request, Exception e) {

			}
		}, maps);
	}
	
	/**
	 * 下载头像
	 */
	public void downloadHeadImage(String url,HttpResultCallback<String> httpResultCallback){
		// Saves into the image directory as the stored UID plus "_header.jpg", so UID 42 gives
		// 42_header.jpg; every download for the same user uses that one file name.
		httpClient.downloadAsyn(url, FileUtil.getImageDir(), MyPreferenceManager.getInstance().getUID()+"_header.jpg",httpResultCallback);
	}
	
	
	/**
	 * 下载头像
	 */
	public void downloadHeadImage(String url){
		// Same target file as the overload above, but passes null as the callback.
		httpClient.downloadAsyn(url, FileUtil.getImageDir(), MyPreferenceManager.getInstance().getUID()+"_header.jpg",null);
	}
}
