/*
 * Turns times into text and decides whether a stored time or a token limit has passed, all with
 * Locale.US formats in the device's time zone.
 */
package com.dalrera.quyin.model.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * Now as yyyyMMddHHmmss, e.g. "20240102030405"; used as a voice id.
     */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /**
     * Timer text of a number of seconds: "mm:ss" while recording, "HH:mm:ss" for playback.
     */
    public static String getSecTimerString(int seconds, boolean isRecording) {
        // 3725 seconds gives h=1, m=2, s=5: "62:05" while recording, "01:02:05" for playback.
        int h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return isRecording ? String.format(Locale.US, "%02d:%02d", h * 60 + m, s)
                : String.format(Locale.US, "%02d:%02d:%02d", h, m, s);
    }

    /**
     * True when the given time (ms) is not in the future; 0 (never stored) counts as out of date.
     */
    public static boolean isOutOfDate(long millis) {
        return millis <= System.currentTimeMillis();
    }

    /**
     * The token limit is what the server sends as "date": epoch milliseconds, or a local time
     * "yyyy-MM-dd HH:mm:ss". Null or unreadable counts as expired.
     */
    public static boolean isTokenExpired(String tokenLimit) {
        if (tokenLimit == null) {
            return true;
        }
        String limit = tokenLimit.trim();
        // Only plain digits take the milliseconds path; a leading sign or any other text goes to
        // the date parse, and a parse failure counts as expired.
        if (limit.matches("\\d+")) {
            return isOutOfDate(Long.parseLong(limit));
        }
        try {
            return isOutOfDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(limit).getTime());
        } catch (ParseException e) {
            return true;
        }
    }
}
