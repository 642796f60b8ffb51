/** Stand-in for blankj utilcode 1.x StringUtils (com.blankj.utilcode.utils; not served by Maven Central). */
package com.blankj.utilcode.utils;

public class StringUtils {

    /** True for null or a zero-length sequence (no trimming). */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
