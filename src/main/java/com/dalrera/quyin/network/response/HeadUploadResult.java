/*
 * Read-only holder for the uploaded head image's URL, null until set.
 */
package com.dalrera.quyin.network.response;

/**
 * 头像上传结果
 */
public class HeadUploadResult {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
