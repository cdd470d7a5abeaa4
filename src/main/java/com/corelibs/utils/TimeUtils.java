package com.corelibs.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing and formatting.
 */
public class TimeUtils {

    /** Parses "yyyy-MM-dd HH:mm:ss"; null when the text does not parse. */
    public static Date date2TimeStamp(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Formats epoch milliseconds as "yyyy-MM-dd HH:mm". */
    public static String dateFormat(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(millis));
    }
}
