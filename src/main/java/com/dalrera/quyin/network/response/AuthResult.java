/*
 * Read-only holder for an auth reply's token and its date; neither field has a setter.
 */
package com.dalrera.quyin.network.response;

/**
 * 验证结果：新的token及其有效期
 */
public class AuthResult {

    private String token;

    private String date;

    public String getToken() {
        return token;
    }

    public String getDate() {
        return date;
    }
}
