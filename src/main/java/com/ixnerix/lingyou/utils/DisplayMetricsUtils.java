/*
 * Converts dp to pixels using the screen density, and reads the screen width in pixels.
 */
package com.ixnerix.lingyou.utils;

import android.content.Context;

/**
 * 尺寸转换
 */
public class DisplayMetricsUtils {

    public static int dipTopx(Context context, float dp) {
        // Adding 0.5 before the cast makes it round to the nearest pixel: 10dp at density 2.75 is
        // 27.5, which gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
