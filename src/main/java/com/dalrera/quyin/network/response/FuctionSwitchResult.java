/*
 * Read-only holder for one integer switch value, which is 0 when never set.
 */
package com.dalrera.quyin.network.response;

/**
 * 单个功能开关的值
 */
public class FuctionSwitchResult {

    private int value;

    public int getValue() {
        return value;
    }
}
