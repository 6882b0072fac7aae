/*
 * Read-only holder for an update check reply: the force flag, a download url and memo text, all
 * kept as strings.
 */
package com.dalrera.quyin.network.response;

/**
 * 版本更新信息：isForced "2"为可选更新
 */
public class VersionResult {

    private String isForced;

    private String url;

    private String memo;

    public String getIsForced() {
        return isForced;
    }

    public String getUrl() {
        return url;
    }

    public String getMemo() {
        return memo;
    }
}
