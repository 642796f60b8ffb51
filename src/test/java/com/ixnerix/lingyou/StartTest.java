package com.ixnerix.lingyou;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher opens the main tabs, filled from the server. Prints what the screen shows.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainTabsWithTheServersGames() {
        MainTabActivity main = launch();
        final ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        View home = pager.getChildAt(0);
        final RecyclerView homeList = home.findViewById(R.id.rv_content);
        waitUntil(() -> homeList.getAdapter() != null && homeList.getAdapter().getItemCount() > 0);
        List<String> shown = texts(main.getWindow().getDecorView());
        System.out.println(main.getClass().getSimpleName() + " shows: " + shown);
        assertTrue(shown.toString(), shown.size() > 3);
    }
}
