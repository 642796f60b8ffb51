package com.ixnerix.lingyou;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.fragment.MineFragment;

import com.google.gson.JsonObject;
import com.ixnerix.lingyou.base.BaseDialog;
import com.ixnerix.lingyou.base.CApplication;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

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

    /** The class of the screen the activity asked Android to open next (the screen itself is not built). */
    protected static String nextScreen(Activity from) {
        final Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0].getComponent().getClassName();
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

    /** The server's message to a password login. */
    protected static String serverLogin(String username, String password) {
        return post("loginByPwd", "{\"username\":\"" + username + "\",\"password\":\"" + password + "\"}", null)
                .get("msg").getAsString();
    }

    /** The user centre the server computes for the saved session. */
    protected static JsonObject serverUser() {
        return post("getUserCenter", "{}", CApplication.getIntstance().getAuthToken()).getAsJsonObject("data");
    }

    /** Waits until the loading dialog the app shows around a request is gone. */
    protected static void awaitLoaded() {
        waitUntil(() -> BaseDialog.getLoadDialog() == null);
    }

    /** A PNG picture of the given size written to file. */
    protected static File picture(File file, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

}
