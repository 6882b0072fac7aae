// Stand-in for Tencent's ad SDK (GDT): express ad size; no ad is ever served, so it sizes nothing.
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public ADSize(int width, int height) {
    }
}
