package com.ixnerix.lingyou;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameRecommendActivity;
import com.ixnerix.lingyou.view.TextProgressBar;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the games jobs' tests (games tab, search, genres, details, downloads), on a phone
 * tall enough to show every row of the seeded lists.
 */
@Config(qualifiers = "w360dp-h1600dp")
public abstract class GameAppTest extends AppTest {

    /** Waits until the list holds n rows and has laid them out. */
    protected static void waitRows(RecyclerView list, int n) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                && (n == 0 || list.findViewHolderForAdapterPosition(n - 1) != null));
    }

    /** The tv_title of each row, in order. */
    protected static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), R.id.tv_title));
        }
        return out;
    }

    /** Fails unless the view shows all these words. */
    protected static void assertShows(View view, String... words) {
        List<String> shown = texts(view);
        for (String w : words) {
            assertTrue(w + " not in " + shown, shown.contains(w));
        }
    }

    /** The text a download button (TextProgressBar, which draws it) shows. */
    protected static String label(View button) {
        try {
            Field text = TextProgressBar.class.getDeclaredField("mText");
            text.setAccessible(true);
            return (String) text.get(button);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The games tab's page. */
    protected static View gamesTab(MainTabActivity main) {
        ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        waitUntil(() -> pager.getChildCount() == 3);
        click(main.findViewById(R.id.radio_button2));
        return pager.getChildAt(1);
    }

    /** The details of the game at this row of the games tab's featured list. */
    protected static GameDetailActivity openGame(MainTabActivity main, int position) {
        RecyclerView games = gamesTab(main).findViewById(R.id.rv_content);
        waitRows(games, 5);
        GameDetailActivity detail = open(main, row(games, position));
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_game_title).length() > 0);
        return detail;
    }

    /** Clicks a view of from and starts the screen that click opens (whatever was asked for before is dropped). */
    protected static <T extends Activity> T open(Activity from, View view) {
        drainStarted(from);
        click(view);
        return next(from);
    }

    /** The games of the home page's genre section at this position ("more"). */
    protected static GameRecommendActivity openGenre(MainTabActivity main, int section) {
        RecyclerView home = main.findViewById(R.id.rv_content);
        waitRows(home, 4);
        RecyclerView sections = row(home, 3).findViewById(R.id.rv_menus);
        waitRows(sections, 2);
        return open(main, row(sections, section).findViewById(R.id.ll_more));
    }

    /** The activity the app asked Android to start next (not started here). */
    protected static Intent started(Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Leaves child with its back button and hands its result to parent, as Android would. */
    protected static void back(Activity child, Activity parent) {
        click(child.findViewById(R.id.img_back));
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What the system does when the user installs a package: the package manager knows it (with a
     * launcher activity) and PACKAGE_ADDED goes out with "package:name".
     */
    protected static void install(String pkg) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".MainActivity");
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home page's second genre, its first two games downloaded to the end (the installer opened for each). */
    protected static GameRecommendActivity genreWithTwoDownloads(MainTabActivity main) {
        GameRecommendActivity genre = openGenre(main, 1);
        RecyclerView games = genre.findViewById(R.id.rv_recommend);
        waitRows(games, 3);
        for (int i = 0; i < 2; i++) {
            View button = row(games, i).findViewById(R.id.progressBarWithText);
            click(button);
            waitUntil(() -> label(button).equals("安装中"));
        }
        return genre;
    }

    /** The lock the stand-in server holds while it serves an APK: holding it keeps a download from going on. */
    protected Object apkLock() {
        try {
            Field apks = StubServer.class.getDeclaredField("apks");
            apks.setAccessible(true);
            return apks.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

}
