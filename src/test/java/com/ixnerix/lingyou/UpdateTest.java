/*
 * Covers the update check the start runs. The server reports v9.9.9, which is newer than the
 * manifest's 1.0.0 unless installedVersion changes what the package manager reports. Tests launch
 * MainTabActivity, wait for an UpdateDialog, answer the start's permission request through the
 * shadow activity, and follow the confirm button into the download dialog. Toasts carry the
 * checker's error messages, and intents started by the activity show whether the installer was
 * asked.
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.dialog.update.UpdateDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the update check at every start, the download with progress, the signature check. */
public class UpdateTest extends StartJobs {

    private static String title(UpdateDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString();
    }

    /** The user answers the permission request the start made. */
    private static void answerPermissions(MainTabActivity main, int answer) {
        // Uses the last permission request the shadow recorded, so launch must have made one
        // first.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        if (answer == PackageManager.PERMISSION_GRANTED) {
            // Only a granted answer also grants the permissions in the shadow application, so the
            // app's later permission checks agree with the answer.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // Every requested permission gets the same result, delivered straight to the activity's
        // callback with the request's code.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The installed app's versionName (the manifest's is 1.0.0). */
    private static void installedVersion(String name) {
        // Changes the package info the shadow package manager hands out. It must run before launch
        // so the start's check reads it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = name;
    }

    /** What the app's HTTP client says of the server now. */
    private static String connectionFailure() {
        try {
            // A new client to the same address yields the message a refused connection gives, for
            // comparison with the app's toast. Any answer means the server still runs and fails
            // the test.
            new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8787/").build()).execute();
            throw new AssertionError("the server answers");
        } catch (IOException e) {
            return e.getMessage();
        }
    }

    @Test
    public void newerVersionDownloadsWithProgressAndAnApkNotSignedLikeTheAppIsDeleted() {
        // The download is written under external storage, which must report as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainTabActivity main = launch();
        UpdateDialog notice = awaitDialog(UpdateDialog.class);
        assertEquals("发现新版本 v9.9.9", title(notice));
        answerPermissions(main, PackageManager.PERMISSION_GRANTED);
        // Granting the permissions raises no toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        click(notice.findViewById(R.id.bt_update_confirm));
        assertFalse(notice.isShowing());
        // Confirming closes the notice, and a second UpdateDialog shows the download.
        UpdateDialog download = shown(UpdateDialog.class);
        assertNotSame(notice, download);
        assertEquals("正在下载新版本 v9.9.9", title(download));
        final ProgressBar progress = download.findViewById(R.id.pb_update);
        waitUntil(() -> progress.getProgress() == 100);
        // After 100% is reached, pending requests and their answers are allowed to finish before
        // the percent label is read, e.g. "100%".
        settle();
        assertEquals(progress.getProgress() + "%", ((TextView) download.findViewById(R.id.tv_update_percent)).getText().toString());

        // the server's file is a zip, not this app signed like it: deleted, the installer not asked
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        final File apk = new File(folder, "零游");
        assertTrue(folder.isDirectory());
        waitUntil(() -> !apk.exists());
        // Drains every started activity. None may be a view intent, which would hand the file to
        // the installer.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void upToDateVersionShowsNoDialog() {
        // With 9.9.9 installed, the server's version is not newer. Waiting for the home list and
        // settling lets the check complete before asserting no dialog and no toast.
        installedVersion("9.9.9");
        home(launch());
        settle();
        assertNull(shown(UpdateDialog.class));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutPermissionsTheDownloadWaitsAndAsksAgain() {
        MainTabActivity main = launch();
        UpdateDialog notice = awaitDialog(UpdateDialog.class);
        ShadowActivity.PermissionsRequest first = shadowOf(main).getLastRequestedPermission();
        // Denying shows a toast. Confirming then opens no download dialog and makes a new
        // permission request, a different object from the first.
        answerPermissions(main, PackageManager.PERMISSION_DENIED);
        assertEquals("请给APP授权，否则功能无法正常使用！", ShadowToast.getTextOfLatestToast());

        click(notice.findViewById(R.id.bt_update_confirm));
        assertNull(shown(UpdateDialog.class));
        assertNotSame(first, shadowOf(main).getLastRequestedPermission());
    }

    @Test
    public void theCheckersMessagesReachTheUserAsToasts() {
        // A version name with a suffix is not in the checker's format, and its message arrives as
        // a toast.
        installedVersion("1.0.0-beta");
        launch();
        waitUntil(() -> "版本号格式错误".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped, the check fails to connect. Its toast must carry the same
        // message a plain client gets.
        server.stop();
        installedVersion("1.0.0");
        launch();
        settle();
        assertTrue(ShadowToast.showedToast(connectionFailure()));
        assertNull(shown(UpdateDialog.class));
    }
}
