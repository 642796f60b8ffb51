package com.ixnerix.lingyou.view.pickertime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Compares "yyyy-MM-dd" dates for the date picker; a date that does not parse compares false. */
public class DateUtil {

    /** True when date1 is after date2. */
    public static boolean isDateOneBigger(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        return d1 != null && d2 != null && d1.after(d2);
    }

    /** True when date1 is the same day as date2 or after it. */
    public static boolean isDateOne(String date1, String date2) {
        Date d1 = parse(date1);
        Date d2 = parse(date2);
        return d1 != null && d2 != null && !d1.before(d2);
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
