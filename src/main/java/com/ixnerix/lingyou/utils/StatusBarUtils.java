/*
 * Colours the status bar and switches its icon shade on an Activity's window. setImmerseStatusBar
 * and Builder.init both end in setStatusBarColor. Builder collects a colour (white by default) and
 * an optional request to remove the support action bar's shadow, and applies them together when
 * init is called.
 */
package com.ixnerix.lingyou.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏. The layouts add no top inset, so content is never laid out under the status bar: the bar
 * gets a plain colour (white here) instead of being made see-through.
 */
public class StatusBarUtils {

    public static void setImmerseStatusBar(Activity activity) {
        setStatusBarColor(activity, Color.WHITE);
    }

    /** Dark icons on a light bar (API 23+). */
    public static void setLightStatusBar(Activity activity, boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23; on older versions the call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only the light-bar bit changes; any other system UI flags already set are kept.
            flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }

    static void setStatusBarColor(Activity activity, int color) {
        // Window.setStatusBarColor needs API 21, so older devices keep their status bar unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The colour shows only when the translucent flag is cleared and the window draws the
            // system bar backgrounds itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {
        private final Activity activity;
        private boolean isActionBar;
        private boolean clearShadow;
        private int color = Color.WHITE;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setIsActionBar(boolean isActionBar) {
            this.isActionBar = isActionBar;
            return this;
        }

        public Builder clearActionBarShadow() {
            clearShadow = true;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public void init() {
            setStatusBarColor(activity, color);
            // The shadow is removed only when both flags were set and the Activity is an
            // AppCompatActivity that has a support action bar.
            if (isActionBar && clearShadow && activity instanceof AppCompatActivity) {
                ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
                if (bar != null) {
                    bar.setElevation(0);
                }
            }
        }
    }
}
