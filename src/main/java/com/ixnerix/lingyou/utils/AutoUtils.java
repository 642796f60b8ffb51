package com.ixnerix.lingyou.utils;

import android.app.Activity;

/**
 * 屏幕适配. It runs before setContentView, so there is no view tree to scale; layouts use dp as they
 * are, so nothing is adjusted.
 */
public class AutoUtils {

    public static void auto(Activity activity) {
    }
}
