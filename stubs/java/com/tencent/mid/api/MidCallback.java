// Stand-in for Tencent's MID service (device id of MTA statistics): no MID is ever assigned.
package com.tencent.mid.api;

public interface MidCallback {
    void onSuccess(Object mid);

    void onFail(int errCode, String msg);
}
