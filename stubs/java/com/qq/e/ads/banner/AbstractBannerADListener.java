// Stand-in for Tencent's ad SDK (GDT): no ad is ever served, so only onNoAD is ever called.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public abstract void onADReceiv();
}
