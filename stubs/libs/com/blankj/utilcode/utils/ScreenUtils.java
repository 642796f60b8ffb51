/** Stand-in for blankj utilcode 1.x ScreenUtils (com.blankj.utilcode.utils; not served by Maven Central): screen size in pixels. */
package com.blankj.utilcode.utils;

public class ScreenUtils {

    /** Width of the screen in pixels, from the context given to Utils.init. */
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the screen in pixels, from the context given to Utils.init. */
    public static int getScreenHeight() {
        return Utils.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
