/*
 * Shows and hides the soft keyboard for an Activity, tests whether a touch falls outside an
 * EditText, and reads the screen width in pixels.
 */
package com.ixnerix.lingyou.utils;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘与屏幕工具
 */
public class UiUtils {

    public static void showInput(EditText et, Activity activity) {
        // The view is focused first because the input method attaches to the focused view.
        et.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideInput(Activity activity) {
        View v = activity.getCurrentFocus();
        if (v == null) {
            // With nothing focused, the decor view's token still identifies the window, so hiding
            // still works.
            v = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** True when v is an EditText and the touch falls outside it. */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] loc = new int[2];
            // Window coordinates are compared with getX and getY, so the event must carry window
            // coordinates, as it does in Activity.dispatchTouchEvent.
            v.getLocationInWindow(loc);
            float x = event.getX(), y = event.getY();
            // The comparisons are strict, so a touch exactly on a border counts as outside and
            // returns true.
            return !(x > loc[0] && x < loc[0] + v.getWidth() && y > loc[1] && y < loc[1] + v.getHeight());
        }
        return false;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
