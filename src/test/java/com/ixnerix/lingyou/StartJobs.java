package com.ixnerix.lingyou;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.retrofit.AppHeadClient;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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

    /** The row of a list at this position, scrolled into view. */
    static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

    /** The server's answer to a request made with the app's session (as from another phone). */
    static JsonObject post(String method, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8787/api/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", CApplication.getIntstance().getAuthToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
