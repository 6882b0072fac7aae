package com.dalrera.quyin.http.bean;

/**
 * The request string ("?decrypted=...") is appended to the paths; the statistics path is posted to.
 */
public class HttpConst {

	public static String BASE_PATH = "https://www.api-server.example";
	public static String URL_LOGIN = "/login/mobile";	//登录
	public static String URL_VERSION_UPDATE = "/version/checkVersion";//检测版本更新
	public static String URL_FEEDBACK = "/user/feedback";	//应用反馈
	public static String URL_STATISTICS = "/user/behaviorStatistics"; 		//行为统计
}
