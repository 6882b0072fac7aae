package com.dalrera.third.qrcode.zxing.android;

/**
 * The source from which Intents were made.
 *
 */
public enum IntentSource {

	NATIVE_APP_INTENT,

	PRODUCT_SEARCH_LINK, 

	ZXING_LINK,

	/**
	 * No recognised source; the other constants each name a known origin.
	 */
	NONE

}
