/*
 * Tints the status bar on API 21 and up, darkening the given color toward black by an alpha from 0
 * to 255.
 */
package com.ixnerix.lingyou.toolbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /** Sets the bar to color darkened by statusBarAlpha (0..255) of black. */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        // Below Lollipop, the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Example: statusBarAlpha 112 gives a ≈ 0.561, so a red of 200 becomes 112 after
            // truncation. An alpha of 0 keeps the color, and 255 gives black.
            float a = 1 - statusBarAlpha / 255f;
            int c = Color.argb(Color.alpha(color), (int) (Color.red(color) * a),
                    (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
            // The translucent flag must be cleared, and the bar-background flag set, for
            // setStatusBarColor to take effect.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(c);
        }
    }
}
