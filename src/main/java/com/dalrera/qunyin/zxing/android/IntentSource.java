package com.dalrera.qunyin.zxing.android;

/** Enumerates sources of Intents that can all lead to barcode scans being initiated. */
public enum IntentSource {
    NATIVE_APP_INTENT,
    PRODUCT_SEARCH_LINK,
    ZXING_LINK,
    /**
     * Used when the scan was started by none of the sources above.
     */
    NONE
}
