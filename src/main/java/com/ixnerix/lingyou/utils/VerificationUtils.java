package com.ixnerix.lingyou.utils;

/**
 * 校验
 */
public class VerificationUtils {

    private static final long MIN_CLICK_DELAY = 1000;
    private static long lastClickTime;

    /** True when the click may proceed (at least one second since the last one that did). */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /** 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCardNum(String id) {
        return id != null && id.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }

    /** 6-20 letters and digits, with at least one of each. */
    public static boolean isLetterDigit(String str) {
        return str != null && str.matches("^[a-zA-Z0-9]{6,20}$")
                && str.matches(".*[0-9].*") && str.matches(".*[a-zA-Z].*");
    }
}
