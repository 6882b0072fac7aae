/*
 * Holds the server base address and the endpoint paths that ClientHttpManager joins into request
 * URLs: BASE_PATH first, then a path, then a query string. The fields are public static and not
 * final, so any code can change them at runtime, and every URL built afterwards uses the new
 * value.
 */
package com.dalrera.quyin.network.entity;

/**
 * http接口数据请求路径名封装类
 */
public class HttpConst {
	
//**********************base path
	public static String BASE_PATH = "https://www.app-server.example/";
	
//********************** url
	public static String URL_LOGIN = "login/mobile";
	public static String URL_LOGIN_NEW = "user/login";
	public static String URL_AUTH = "user/auth";
	public static String URL_FEEDBACK_OLD = "user/feedback";
	public static String URL_FEEDBACK = "user/feedback/create";
	public static String URL_STATISTICS = "user/behaviorStatistics";
	public static String URL_VERSION_UPDATE = "version/checkVersion";
	public static String URL_FUCTION_SWITCH = "switch/channel";
	/**
	 * Starts with a slash while BASE_PATH ends with one, so the joined URL contains
	 * "//switch/all".
	 */
	public static String URL_SWITCH_ALL = "/switch/all";
	public static String URL_CONTENT_EPG = "content/epg";
	public static String URL_CONTENT_META = "content/meta";
	public static String URL_GET_QQ_GROUP = "user/qqGroup";
	public static String URL_GET_FAVORITES = "user/keep/info";
	public static String URL_FAVORITE_ADD = "user/keep/create";
	public static String URL_FAVORITE_REMOVE = "user/keep/delete";
	public static String URL_GET_USER_INFO = "user/info";
	public static String URL_UPDATE_USER_INFO = "user/update";
	public static String URL_UPLOAD_USER_IMAGE = "user/uploadImage";
	
	
}
