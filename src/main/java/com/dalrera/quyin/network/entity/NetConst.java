package com.dalrera.quyin.network.entity;

/**
 * 自定义网络请求所需常量
 */
public class NetConst {

	//新的登录请求所传递的关联用户的账户类型
	//微信
	public static final int TYPE_ACCOUNT_WECHAT = 1;
	//qq
	public static final int TYPE_ACCOUNT_QQ = 2;
	//手机号
	public static final int TYPE_ACCOUNT_PHONE = 3;
	
	//详情Type：专辑
	public static final String TYPE_META_ALBUM = "1";
	//详情Type:音频
	public static final String TYPE_META_AUDIO = "0";
	//详情Type:分类
	public static final String TYPE_META_CATEGORY = "2";
	//详情Type:活动
	public static final String TYPE_META_ACTIVITY = "3";
	//详情Type:主播
	public static final String TYPE_META_BACKER = "4";
	//详情Type:专栏
	public static final String TYPE_META_COLUMN = "5";
	
	/**
	 * 状态码：网络正常返回
	 */
	public static final int STATUS_SUCCESS = 1;
	/**
	 * 状态码：网络正常返回但是有业务错误
	 */
	public static final int STATUS_FAIL = 0;
	/**
	 * 状态码：未知错误
	 */
	public static final int STATUS_ERROR_UNKNOWN = -1;
	/**
	 * 状态码：返回值为空
	 */
	public static final int STATUS_ERROR_NULL = -2;
	
	/**
	 * 主页主页订阅栏目模式：Epg的模块中列表id
	 */
	public static final String CODE_COLUMN_RECOMMENDS_HOME = "home_recommends";
	/**
	 * 主页更多：Epg的模块中列表id
	 */
	public static final String CODE_LIST_MORE = CODE_COLUMN_RECOMMENDS_HOME;
}
