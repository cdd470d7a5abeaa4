/*
 * Turns a date-time string into a relative label, a count of years, months, days, hours or minutes
 * ago, or a just-now text, using suffixes from the app's string resources. The library's TimeUtils
 * parses the string, and the result is compared with the current clock.
 */
package com.sytelix.novel.util;

import android.content.Context;

import com.corelibs.utils.TimeUtils;
import com.sytelix.novel.R;

import java.util.Date;

public class TimeUtil {
    /**
     * 计算时间差  返回“..年前”“..月前”“..天前”"..小时前""..分钟前"
     *
     * @param marksTime 时间字符串
     */
    public static String getTimeifferenceDStr(Context context, String marksTime) {
        // Null input gives an empty string, but a string the parser cannot turn into a date gives
        // null, so callers must handle both.
        if (marksTime == null) {
            return "";
        }
        Date date = TimeUtils.date2TimeStamp(marksTime);
        if (date == null) {
            return null;
        }

        long dateTime = date.getTime();
        long timeDifference = new Date().getTime() - dateTime;
        // A year counts as twelve 31-day months, 372 days; for example, 400 days gives 400 / 372 =
        // 1 year.
        long year = 1000L * 60 * 60 * 24 * 31 * 12;
        long month = 1000L * 60 * 60 * 24 * 31;
        long day = 1000 * 60 * 60 * 24;
        long hour = 1000 * 60 * 60;
        long minute = 1000 * 60;

        String str;
        // Checks go from the largest unit down, using strict greater-than and integer division;
        // for example, 90 minutes is 5,400,000 ms, which is over an hour but under a day, so the
        // label is 1 plus the hour suffix.
        if (timeDifference > year) {
            str = timeDifference / year + context.getResources().getString(R.string.year_before);
        } else if (timeDifference > month) {
            str = timeDifference / month + context.getResources().getString(R.string.month_before);
        } else if (timeDifference > day) {
            str = timeDifference / day + context.getResources().getString(R.string.day_before);
        } else if (timeDifference > hour) {
            str = timeDifference / hour + context.getResources().getString(R.string.hour_before);
        } else if (timeDifference > minute) {
            str = timeDifference / minute + context.getResources().getString(R.string.minute_before);
        } else {
            str = context.getResources().getString(R.string.just_now);
        }
        return str;
    }

}
