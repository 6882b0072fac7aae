package com.dalrera.quyin.network.response;

/**
 * 图片上传的结果，只读取状态
 */
public class ImageUploadResult {
}
