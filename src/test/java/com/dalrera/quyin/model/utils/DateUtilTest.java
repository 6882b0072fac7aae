/*
 * Checks DateUtil's expiry rules. A token's limit counts whether it is sent as epoch milliseconds
 * or as a "yyyy-MM-dd HH:mm:ss" date-time. A null or unreadable limit counts as expired. A stored
 * CDN timestamp of 0 is always out of date.
 */
package com.dalrera.quyin.model.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtilTest {
    /**
     * One day in milliseconds. 24 * 3600 stays an int (86400), and the 1000L factor turns the
     * product into a long.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /** The "date" the server sends with a token, as WelcomeActivity and MainActivity check it. */
    @Test
    public void tokenLimitFromTheServerDecidesExpiry() {
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Limits one day either side of now keep each check far from the boundary, so the time the
        // test itself takes cannot flip a result.
        assertFalse(DateUtil.isTokenExpired(String.valueOf(now + DAY)));
        assertTrue(DateUtil.isTokenExpired(String.valueOf(now - DAY)));
        assertFalse(DateUtil.isTokenExpired(format.format(new Date(now + DAY))));
        assertTrue(DateUtil.isTokenExpired(format.format(new Date(now - DAY))));
        // A null limit and a text that is neither a number nor the date pattern both count as
        // expired rather than throwing.
        assertTrue(DateUtil.isTokenExpired(null));
        assertTrue(DateUtil.isTokenExpired("soon"));
    }

    /** A first launch stores no CDN timestamp (0): the fresh home feed must be shown. */
    @Test
    public void cdnTimestampOutOfDate() {
        assertTrue(DateUtil.isOutOfDate(0));
        assertFalse(DateUtil.isOutOfDate(System.currentTimeMillis() + DAY));
    }
}
