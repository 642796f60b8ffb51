package com.ixnerix.lingyou;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.LunchActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on the port the app's setting names, the app
 * started from its launcher activity, and waiting for the app's threads and network answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded user of the stand-in server. */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "abc123";
    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start(8787);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * FileProvider keeps the paths it resolved in a static map, which outlives a test's
     * application and its files folder here (tests share the sandbox): each test starts without it.
     */
    @Before
    public void forgetFileProviderPaths() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    protected static void waitUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                Boolean done = condition.call();
                if (done != null && done) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked Android to start, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        final Intent[] intent = new Intent[1];
        final Activity source = from;
        waitUntil(() -> (intent[0] = shadowOf(source).getNextStartedActivity()) != null);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app's start: the launcher activity, then the main tabs it opens. */
    protected MainTabActivity launch() {
        return tabs(Robolectric.buildActivity(LunchActivity.class).setup().get());
    }

    /** The main tabs the launcher activity opens a second later (what screens before asked for is passed over). */
    protected static MainTabActivity tabs(LunchActivity lunch) {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(lunch).getNextStartedActivity()) != null && intent[0].getComponent() != null
                && intent[0].getComponent().getClassName().equals(MainTabActivity.class.getName()));
        return Robolectric.buildActivity(MainTabActivity.class, intent[0]).setup().get();
    }

    /** Forgets the activities asked for so far (the launch's permission request among them). */
    protected static void drainStarted(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A session for the seeded user, saved the way the login screens save it, for jobs whose
     * subject is not the login itself.
     */
    protected static void signIn() {
        JsonObject data = post("loginByPwd", "{\"username\":\"" + MOBILE + "\",\"password\":\"" + PASSWORD + "\"}", null)
                .getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("user");
        CApplication app = CApplication.getIntstance();
        app.setUserName(user.get("username").getAsString());
        app.setNickName(user.get("nickName").getAsString());
        app.setPhone(user.get("mobile").getAsString());
        app.setLogin(true);
        app.setAuthToken(data.get("token").getAsString());
    }

    /** The server's whole answer ({code, msg, data}) to POST /api/method, with this token (none if null). */
    protected static JsonObject post(String method, String body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8787/api/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The same with the app's saved session, as the user's requests from elsewhere. */
    protected static JsonObject post(String method, String body) {
        return post(method, body, CApplication.getIntstance().getAuthToken());
    }

    /** The row of a list at this position, scrolled into view. */
    protected static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts a person sees on the screen, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
