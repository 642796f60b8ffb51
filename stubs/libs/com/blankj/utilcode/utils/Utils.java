/** Stand-in for blankj utilcode 1.x Utils (com.blankj.utilcode.utils; not served by Maven Central): holds the app context. */
package com.blankj.utilcode.utils;

import android.content.Context;

public class Utils {
    private static Context context;

    /** Keeps the application context of the given context for the other utils. */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            throw new NullPointerException("call Utils.init(context) first");
        }
        return context;
    }
}
