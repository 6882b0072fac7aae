// Stand-in for Umeng's share and sign-in SDK: a share thumbnail; nothing is sent, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
