package com.wt.guimall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The server's times are Unix times in seconds; these turn them into text and dates into them. */
public class TimeUtils {

    public static String longTimeToString(long time, String format) {
        // Seconds times 1000 for Date, so 1 becomes 1000 ms. The device's default time zone
        // applies.
        return new SimpleDateFormat(format).format(new Date(time * 1000));
    }

    /** The time of date (written in format) in seconds, or 0 when it cannot be read. */
    public static long getStringToDate(String date, String format) {
        try {
            // A new format is made per call because SimpleDateFormat is not thread-safe. The
            // division drops the milliseconds.
            return new SimpleDateFormat(format).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }
}
