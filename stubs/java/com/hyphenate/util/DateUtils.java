package com.hyphenate.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the Hyphenate IM SDK's date text (the SDK is not served): the time of day for
 * today's messages, else the date and the time.
 */
public class DateUtils {
    public static String getTimestampString(Date date) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        boolean today = day.format(date).equals(day.format(new Date()));
        return new SimpleDateFormat(today ? "HH:mm" : "yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }
}
