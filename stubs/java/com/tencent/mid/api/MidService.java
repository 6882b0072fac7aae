// Stand-in for Tencent's MID service (device id of MTA statistics): nothing is asked, so every request fails.
package com.tencent.mid.api;

import android.content.Context;

public class MidService {

    public static void requestMid(Context context, MidCallback callback) {
        callback.onFail(-1, "no MID service");
    }
}
