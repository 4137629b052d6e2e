/*
 * Formats and parses dates, using a new SimpleDateFormat in Locale.CHINA on each call. It also
 * builds elapsed-time labels: getTimeDiffer picks a relative label, or falls back to a formatted
 * date for older times.
 */
package com.cybetix.moduleutils.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与时间差
 */
public class DateUtils {

    /**
     * Millisecond constants; the L suffix keeps every product in long arithmetic.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public static String formatDate(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDate(String pattern, long time) {
        return formatDate(pattern, new Date(time));
    }

    /**
     * 格式化服务端时间，isSecond 为 true 时按秒解析；不是数字时原样返回
     */
    public static String formatTime(String pattern, String time, boolean isSecond) {
        if (time == null) {
            return "";
        }
        try {
            long value = Long.parseLong(time.trim());
            // Seconds are multiplied by 1000 because Date takes milliseconds; a non-numeric string
            // is returned unchanged.
            return formatDate(pattern, isSecond ? value * 1000 : value);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    public static long formatStringToTime(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            // A string that does not match the pattern gives 0 instead of an exception.
            return 0;
        }
    }

    /**
     * 两个时间之间相差的天数
     */
    public static long getBetweenDays(long start, long end) {
        // Integer division truncates toward zero, so 36 hours count as 1 day and a reversed span
        // gives negative days.
        return (end - start) / DAY;
    }

    public static int getCurrentMonth() {
        // Calendar.MONTH is zero-based (January is 0), hence the +1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static String getNowTime(String pattern) {
        return formatDate(pattern, new Date());
    }

    public static Date getNowTime() {
        return new Date();
    }

    /**
     * 距今多久："刚刚"、"5分钟前"、"3小时前"、"2天前"，超过 7 天按 pattern 显示日期
     */
    public static String getTimeDiffer(long time, String pattern) {
        long differ = System.currentTimeMillis() - time;
        // A time in the future gives a negative difference and also shows "刚刚".
        if (differ < MINUTE) {
            return "刚刚";
        } else if (differ < HOUR) {
            // e.g. 5 minutes 30 seconds ago gives 330000 / 60000 = 5, shown as "5分钟前".
            return differ / MINUTE + "分钟前";
        } else if (differ < DAY) {
            return differ / HOUR + "小时前";
        } else if (differ < 7 * DAY) {
            // From 1 up to 6 full days shows as days; 7 days or more falls through to the
            // formatted date.
            return differ / DAY + "天前";
        }
        return formatDate(pattern, time);
    }

    public static String getTimeDiffer(long time) {
        return getTimeDiffer(time, "yyyy-MM-dd");
    }

    /**
     * 今天是星期几：周一为 1，周日为 7
     */
    public static int getWeekOfDate() {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 makes Sunday 0, which is
        // remapped to 7.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        return day == 0 ? 7 : day;
    }

    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The same DAY_OF_WEEK - 1 indexes WEEKS, whose first entry is Sunday.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
