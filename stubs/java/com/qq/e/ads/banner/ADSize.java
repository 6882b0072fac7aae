// Stand-in for Tencent's ad SDK (GDT): banner sizes; no ad is ever served.
package com.qq.e.ads.banner;

public enum ADSize {
    BANNER
}
