/*
 * Converts strings to int, long or double, trying integer parsing first, then double parsing, and
 * finally giving 0; also formats doubles with two decimals.
 */
package com.cybetix.moduleutils.utils;

import java.util.Locale;

/**
 * 字符串转数字，非数字时取 0
 */
public class NumberUtils {

    public static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // Decimal text is truncated, e.g. "3.7" gives 3; a value beyond int range saturates,
            // e.g. "3000000000" gives Integer.MAX_VALUE.
            return (int) toDouble(value);
        }
    }

    public static long toLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return (long) toDouble(value);
        }
    }

    public static double toDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            // null or non-numeric text gives 0.
            return 0;
        }
    }

    /**
     * 保留两位小数，例如 1.5 得到 "1.50"
     */
    public static String to2Decimal(double value) {
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(Locale.US, "%.2f", value);
    }
}
