package com.ixnerix.lingyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's general preferences file, opened once at start.
 */
public class SpUtil {
    private static SharedPreferences sp;

    public static void initSharedPreferences(Context context) {
        sp = context.getSharedPreferences("SpUtil", Context.MODE_PRIVATE);
    }
}
