package com.dalrera.quyin.http.bean;

/**
 * Paths ending in "decrypted=" get the request string appended; the statistics path is posted to.
 */
public class HttpConst {

	public static String BASE_PATH = "http://www.api-server.example";
	public static String URL_LOGIN = "/login/mobile?decrypted=";	//登录
	public static String URL_VERSION_UPDATE = "/version/checkVersion?decrypted=";//检测版本更新
	public static String URL_FEEDBACK = "/user/feedback?decrypted=";	//应用反馈
	public static String URL_STATISTICS = "/user/behaviorStatistics"; 		//行为统计
}
