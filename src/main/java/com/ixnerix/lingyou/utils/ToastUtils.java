/*
 * Both public methods pass through show, which wraps the toast in a Runnable and either runs it
 * inline or posts it.
 */
package com.ixnerix.lingyou.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ixnerix.lingyou.base.CApplication;

/**
 * 吐司工具 (application context; posted to the main thread when called from another thread).
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        // A null message shows nothing.
        if (msg == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(CApplication.getContext(), msg, duration).show();
            }
        };
        // A toast needs a thread with a Looper. On the main thread it is shown at once; any other
        // thread posts it to the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
