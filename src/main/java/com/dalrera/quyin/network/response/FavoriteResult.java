package com.dalrera.quyin.network.response;

/**
 * 收藏操作的结果，只读取状态
 */
public class FavoriteResult {
}
