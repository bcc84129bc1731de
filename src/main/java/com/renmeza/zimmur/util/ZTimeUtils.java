package com.renmeza.zimmur.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats the server's dates, which are Unix times in seconds.
 */
public class ZTimeUtils {

    /**
     * Formats a Unix time in seconds with the given SimpleDateFormat pattern, in the default time
     * zone.
     */
    public static String unixTime2Date(int unixTime, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(unixTime * 1000L));
    }

    /**
     * Same as unixTime2Date for a time given as text. Text that is not a number is returned as it
     * is.
     */
    public static String TimeStamp2Date(String timestamp, String format) {
        try {
            long seconds = Long.parseLong(timestamp.trim());
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(seconds * 1000L));
        } catch (NumberFormatException e) {
            return timestamp;
        }
    }
}
