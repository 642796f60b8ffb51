package com.ixnerix.lingyou;

import android.Manifest;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.fragment.MineFragment;

import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests (issue 8): the mine tab, toasts, typing. */
public abstract class AccountBase extends AppTest {

    /** The permissions the app asks for at start, granted as a user would, so no request is pending. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Switches the main tabs to "mine" as a user would and returns its view once built. */
    protected static View mineTab(MainTabActivity main) {
        final ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        click(main.findViewById(R.id.radio_button3));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no mine tab");
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    protected static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The server's answer ("msg") to a password login, as the app's login would send it. */
    protected static String serverLogin(String username, String password) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:8787/api/loginByPwd").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(("{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("msg").getAsString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
