package com.ixnerix.lingyou;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.retrofit.AppHeadClient;

import org.robolectric.shadows.ShadowDialog;

import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the start, home, messages and web-page tests (issue 6). */
abstract class StartJobs extends AppTest {

    /** The latest dialog of this class that is showing, or null. */
    static <T extends Dialog> T shown(Class<T> cls) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (cls.isInstance(d) && d.isShowing()) {
                found = cls.cast(d);
            }
        }
        return found;
    }

    static <T extends Dialog> T awaitDialog(final Class<T> cls) {
        waitUntil(() -> shown(cls) != null);
        return shown(cls);
    }

    /** Until no request of the app is on the way and the answers have been handled. */
    static void settle() {
        final OkHttpClient client = (OkHttpClient) AppHeadClient.Hearder().callFactory();
        for (int i = 0; i < 3; i++) {
            waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** The home page of the main tabs, once the server's index fills its list. */
    static View home(MainTabActivity main) {
        final ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        waitUntil(() -> pager.getChildCount() == 3);
        final View home = pager.getChildAt(0);
        final RecyclerView list = home.findViewById(R.id.rv_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        return home;
    }

    /** The page a WebViewActivity was opened with. */
    static String url(WebViewActivity web) {
        return ((AppParam) web.getIntent().getSerializableExtra("param")).getUrl();
    }

    /** A finger pulling the view down from its top and letting go. */
    static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        for (int y = 20; y <= 1000; y += 70) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 1000, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
