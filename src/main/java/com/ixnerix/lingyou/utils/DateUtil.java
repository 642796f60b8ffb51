/*
 * Formats today's date in the device's time zone.
 */
package com.ixnerix.lingyou.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期
 */
public class DateUtil {

    /** Today as "MM-dd". */
    public static String getCurMD() {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII.
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String getCurDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
