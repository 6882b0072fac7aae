/*
 * Checks how MyStringUtil.getUrlTimeStamp judges a CDN address. It returns false while the "t"
 * query value, read as hex seconds, is in the future. It returns true for a past "t" and for an
 * address with no "t" at all.
 */
package com.dalrera.quyin.model.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyStringUtilTest {

    /** A CDN address is out of date by its "t" (hex seconds); one without a "t" counts as out of date. */
    @Test
    public void cdnAddressOutOfDateByItsTimestamp() {
        MyStringUtil util = new MyStringUtil();
        // The value is in seconds, not milliseconds, because "t" holds hex seconds; adding one day
        // puts it safely in the future.
        long tomorrow = System.currentTimeMillis() / 1000 + 24 * 3600;
        assertFalse(util.getUrlTimeStamp("http://cdn.example/a.mp3?t=" + Long.toHexString(tomorrow)));
        assertTrue(util.getUrlTimeStamp("http://cdn.example/a.mp3?t=5f5e1000"));
        // No query string at all and a query without "t" both count as out of date.
        assertTrue(util.getUrlTimeStamp("http://cdn.example/a.mp3"));
        assertTrue(util.getUrlTimeStamp("http://cdn.example/a.mp3?k=1"));
    }
}
