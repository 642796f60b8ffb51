/*
 * Launches the app into MainTabActivity, waits for its three pager pages and for the home and
 * games lists to fill from the server, then prints every text on screen. It then asks the server
 * for the first page of games itself and checks that each of those two tabs shows at least two of
 * the served names. The mine tab must show its signed-out views, since this test never signs in.
 */
package com.ixnerix.lingyou;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.fragment.GameFragment;
import com.ixnerix.lingyou.mvp.fragment.HomeFragment;
import com.ixnerix.lingyou.mvp.fragment.MineFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher opens the main tabs, filled from the server. Prints what the screen shows
 * (the README's start command).
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainTabsWithTheServersGames() {
        MainTabActivity main = launch();
        ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        // Fragments are looked up only once the pager has built all three pages.
        waitUntil(() -> pager.getChildCount() == 3);
        View home = tab(main, HomeFragment.class);
        View games = tab(main, GameFragment.class);
        View mine = tab(main, MineFragment.class);
        for (View tab : new View[]{home, games}) {
            RecyclerView list = tab.findViewById(R.id.rv_content);
            // Lists fill asynchronously, so the test waits for both a set adapter and at least one
            // row.
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        }
        System.out.println(main.getClass().getSimpleName() + " shows: " + texts(main.getWindow().getDecorView()));

        JsonElement served = post("game", "{\"page\":1,\"classifyId\":0}", null).getAsJsonObject("data").get("games");
        for (View tab : new View[]{home, games}) {
            RecyclerView list = tab.findViewById(R.id.rv_content);
            // The last row's texts are added to the tab's own, since names further down may not be
            // among the views already laid out.
            List<String> shown = texts(row(list, list.getAdapter().getItemCount() - 1));   // scrolled down to it
            shown.addAll(texts(tab));
            int count = 0;
            for (JsonElement game : served.getAsJsonArray()) {
                count += shown.contains(game.getAsJsonObject().get("gamename").getAsString()) ? 1 : 0;
            }
            assertTrue(shown.toString(), count >= 2);
        }
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_denglu).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yidenglu).getVisibility());
    }

    /**
     * Returns the view of the first attached fragment of the given class, failing with the class
     * name when there is none.
     */
    private static View tab(MainTabActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(cls.getSimpleName());
    }
}
