/*
 * Robolectric tests of start-up. The splash hands over to the tab activity, and the privacy dialog
 * shows until agreed. The bottom buttons switch the pager, and two Back presses within a short
 * span close the tabs. The no-network panel's retry button loads the tabs only once a network is
 * active. Agreement made earlier in a test carries into later launches in that test, which is why
 * the second launch sees no dialog.
 */
package com.ixnerix.lingyou;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.ixnerix.lingyou.mvp.activity.LunchActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.dialog.PrivacyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: the launch, the tabs, the no-network panel, the first-run privacy dialog, Back twice. */
public class LaunchTest extends StartJobs {

    private static void back(MainTabActivity main) {
        // Only the key-down event is dispatched, and that alone drives the app's double-press
        // exit.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void firstRunAgreedTabsSwitchedAndBackTwiceExits() {
        LunchActivity splash = Robolectric.buildActivity(LunchActivity.class).setup().get();
        MainTabActivity main = next(splash);
        // The splash finishes once it has started the tabs, so it is not left behind them.
        assertTrue(splash.isFinishing());
        View home = home(main);
        PrivacyDialog privacy = shown(PrivacyDialog.class);
        // The agree button closes the dialog and lets home's content show.
        click(privacy.findViewById(R.id.tv_agreement));
        assertFalse(privacy.isShowing());
        assertTrue(texts(home).contains("福利中心"));

        ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        // Buttons are numbered from 1 and pages from 0: button 2 shows page 1 and button 3 shows
        // page 2.
        click(main.findViewById(R.id.radio_button2));
        assertEquals(1, pager.getCurrentItem());
        click(main.findViewById(R.id.radio_button3));
        assertEquals(2, pager.getCurrentItem());
        // The third pager child is the mine page, showing its logged-out entry.
        assertTrue(texts(pager.getChildAt(2)).contains("登录/注册"));

        // The first press only toasts and keeps the activity; the second, right after, finishes
        // it.
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());

        // agreed once: the next start goes straight to the tabs; the splash's second passes off the
        // main thread, which goes on running what is posted to it
        long start = System.nanoTime();
        LunchActivity again = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // At least 300 ms is waited out while posted work runs. The 900 ms bound then shows setup
        // returned without blocking the main thread for the splash's delay.
        waitUntil(() -> System.nanoTime() - start > 300_000_000L);
        assertTrue(System.nanoTime() - start < 900_000_000L);
        home(tabs(again));
        assertNull(shown(PrivacyDialog.class));
    }

    @Test
    public void withoutNetworkThePanelShowsAndRetryLoadsTheTabsOnceOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The active network is kept so it can be restored later; null makes the app see no
        // network.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainTabActivity main = launch();
        View panel = main.findViewById(R.id.ll_noNet);
        ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        assertEquals(View.VISIBLE, panel.getVisibility());

        click(main.findViewById(R.id.bt_shezhi));
        // The settings button sends the user to the system's wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        click(main.findViewById(R.id.bt_jiazai));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // A retry while offline keeps the panel up and leaves the pager without an adapter, so no
        // tabs are loaded.
        assertNull(pager.getAdapter());

        // Restoring the saved NetworkInfo brings the device back online for the next retry.
        shadowOf(cm).setActiveNetworkInfo(online);
        click(main.findViewById(R.id.bt_jiazai));
        View home = home(main);
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(texts(home).contains("福利中心"));
    }

    @Test
    public void privacyCancelExitsAndBackPressesTwoSecondsApartDoNot() {
        MainTabActivity main = launch();
        home(main);
        back(main);
        try {
            // 2100 ms is past the two-second window, so the second press counts as a new first
            // press.
            Thread.sleep(2100); // the app reads the wall clock
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        back(main);
        assertFalse(main.isFinishing());

        // The dialog is still up because nothing was agreed in this test, and cancelling it closes
        // the tabs.
        click(shown(PrivacyDialog.class).findViewById(R.id.tv_cancel));
        assertTrue(main.isFinishing());
        // not agreed: asked again at the next start
        home(launch());
        assertTrue(shown(PrivacyDialog.class) != null);
    }
}
