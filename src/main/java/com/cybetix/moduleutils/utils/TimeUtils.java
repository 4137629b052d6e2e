/*
 * Returns the current hour, formats durations, and turns post times into relative-time labels by
 * delegating to DateUtils.getTimeDiffer.
 */
package com.cybetix.moduleutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {

    public static int getNowHourByDate() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 把一段时长（毫秒）按 pattern 显示，例如 "mm" 下 900000 得到 "15"
     */
    public static String getTimeForStr(String pattern, long duration) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        // GMT keeps the local offset out, so the milliseconds read as elapsed time. With "HH:mm",
        // 5400000 gives "01:30", and durations of 24 hours or more wrap around.
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(duration);
    }

    /**
     * 发帖时间显示为距今多久；时间是秒数或 "yyyy-MM-dd HH:mm:ss"，都不是时原样返回
     */
    public static String subTime(String time) {
        if (time == null) {
            return "";
        }
        try {
            // Numeric input is read as seconds and scaled to milliseconds.
            return DateUtils.getTimeDiffer(Long.parseLong(time.trim()) * 1000);
        } catch (NumberFormatException e) {
            try {
                // Text dates are parsed in the device's default time zone.
                return DateUtils.getTimeDiffer(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime());
            } catch (ParseException ignored) {
                // Input in neither form is returned as is.
                return time;
            }
        }
    }
}
