package com.dalrera.quyin.network.bean;

/**
 * 区县：城市列表中的一项，无字段被读取
 */
public class County {
}
