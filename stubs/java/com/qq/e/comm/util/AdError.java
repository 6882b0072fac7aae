// Stand-in for Tencent's ad SDK (GDT): no ad is ever served; this is the error every load reports.
package com.qq.e.comm.util;

public class AdError {
    /** GDT's code for "no ad to serve". */
    public static final int NO_AD = 5004;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
