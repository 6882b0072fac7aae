/*
 * Holds one static conversion from a server Category to the client EPGMeta model, with no state of
 * its own.
 */
package com.dalrera.quyin.network.entity;

import com.dalrera.quyin.model.bean.EPGMeta;
import com.dalrera.quyin.network.bean.Category;

/**
 * 服务器返回结果与客户端本地结果转换类
 */
public class NetDataConvertUtil {

	public static EPGMeta toEpgMeta(Category netDatas){
		return new EPGMeta();
	}
}
