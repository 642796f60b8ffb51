/*
 * Checks the games tab, game search and the home page's genre screens from a fresh launch, reading
 * the rows' texts and the intents the app starts. Some tests sign in first; in the logged-out
 * search test, tapping a hot game starts the login screen. Search words are checked across a
 * finish and reopen of the search screen, and again after clearing them.
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameRecommendActivity;
import com.ixnerix.lingyou.mvp.activity.home.SearchGameActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Games tab, search and games by genre, each run from the app's start against the stand-in server.
 */
public class GamesTest extends GameAppTest {

    @Test
    public void gamesTabListsTheServersCategoriesAndEachCategorysGames() {
        MainTabActivity main = launch();
        View tab = gamesTab(main);
        RecyclerView classes = tab.findViewById(R.id.rv_classType);
        RecyclerView games = tab.findViewById(R.id.rv_content);
        waitRows(classes, 3);
        waitRows(games, 5);
        // The tab's first five texts are its header, the featured tab and the three categories, in
        // the server's order.
        assertEquals(asList("游戏", "精品", "角色扮演", "策略卡牌", "休闲益智"), texts(tab).subList(0, 5));
        // the score is the server's average of the seeded score and the players' comments
        assertShows(games, "星辰传说", "8.7分 角色扮演 仙侠", "御剑飞行，仙侠情缘", "海岛物语");
        // Choosing the first category replaces the featured list with that category's two games.
        click(row(classes, 0));
        waitRows(games, 2);
        assertEquals(asList("星辰传说", "剑影江湖"), titles(games));
    }

    @Test
    public void choosingACategoryOrTheFeaturedListKeepsTheCategoriesAsTheServerListedThem() {
        MainTabActivity main = launch();
        View tab = gamesTab(main);
        RecyclerView classes = tab.findViewById(R.id.rv_classType);
        RecyclerView games = tab.findViewById(R.id.rv_content);
        waitRows(games, 5);
        // The third category also lists two games, and choosing featured afterwards must bring
        // back the five-game list.
        click(row(classes, 2));
        waitRows(games, 2);
        assertEquals(asList("萌宠消消乐", "海岛物语"), titles(games));
        click(tab.findViewById(R.id.tv_jingpin));
        waitRows(games, 5);
        // The categories stay in the order the server gave, whatever was chosen before.
        assertEquals(asList("角色扮演", "策略卡牌", "休闲益智"), texts(classes));
    }

    @Test
    public void searchShowsHotGamesListsMatchesOpensOneAndKeepsTheWordsNewestFirst() {
        signIn();
        MainTabActivity main = launch();
        SearchGameActivity search = openSearch(main);
        RecyclerView hot = search.findViewById(R.id.ry_hotsearch);
        waitRows(hot, 3);
        // Each hot row gives its rank, then the game's name.
        assertEquals(asList("1", "星辰传说", "2", "三国将魂", "3", "萌宠消消乐"), texts(hot));
        RecyclerView results = search.findViewById(R.id.rv_searchList);
        search("三国", search);
        waitRows(results, 1);
        assertEquals(asList("三国将魂"), titles(results));
        search("休闲", search);
        waitRows(results, 2);
        assertEquals(asList("萌宠消消乐", "海岛物语"), titles(results));
        GameDetailActivity detail = open(search, row(results, 1));
        waitUntil(() -> text(detail.getWindow().getDecorView(), R.id.tv_game_title).equals("海岛物语"));
        back(detail, search);
        // The words are listed newest first, and coming back from a game hides the results list.
        assertEquals(asList("休闲", "三国"), texts(search.findViewById(R.id.main_rl)));
        assertFalse(search.findViewById(R.id.ll_searchList).isShown());
    }

    @Test
    public void searchIgnoresAnEmptyKeywordShowsNoResultRecordsAnOpenedHotGameAndClearsTheWords() throws Exception {
        MainTabActivity main = launch();
        SearchGameActivity search = openSearch(main);
        waitRows(search.findViewById(R.id.ry_hotsearch), 3);
        search("   ", search);
        // Sleeping and idling the main looper lets any answer land before checking that nothing
        // happened.
        Thread.sleep(500); // time enough for an answer, if anything had been asked
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // A blank keyword shows neither a toast nor the no-result view.
        assertFalse(search.findViewById(R.id.ll_noResult).isShown());
        search("仙剑", search);
        waitUntil(() -> search.findViewById(R.id.ll_noResult).isShown());
        assertFalse(search.findViewById(R.id.ll_searchList).isShown());
        // a hot game tapped (logged out: the login screen comes first) is kept among the words
        drainStarted(search);
        // Row 1 of the hot list is the second hot game; started waits for the screen the tap asks
        // for.
        click(row(search.findViewById(R.id.ry_hotsearch), 1));
        started(search);
        search.finish();
        SearchGameActivity again = openSearch(main);
        // The tapped hot game's name is kept as the newest word, ahead of the earlier search.
        assertEquals(asList("三国将魂", "仙剑"), texts(again.findViewById(R.id.main_rl)));
        click(again.findViewById(R.id.tv_clearHistory));
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.main_rl)).getChildCount());
        again.finish();
        // Clearing the words also holds after the search screen is opened again.
        assertEquals(0, ((ViewGroup) openSearch(main).findViewById(R.id.main_rl)).getChildCount());
    }

    @Test
    public void aGenreFromTheHomePageListsItsGamesAndEachRowDownloadsItsGameAndOpensItOnceInstalled() {
        signIn();
        MainTabActivity main = launch();
        GameRecommendActivity genre = openGenre(main, 1);
        RecyclerView list = genre.findViewById(R.id.rv_recommend);
        waitRows(list, 3);
        assertEquals("新游推荐", text(genre.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(asList("萌宠消消乐", "剑影江湖", "海岛物语"), titles(list));
        for (int i = 0; i < 3; i++) {
            assertEquals("下载", label(row(list, i).findViewById(R.id.progressBarWithText)));
        }
        drainStarted(genre);
        View button = row(list, 2).findViewById(R.id.progressBarWithText);
        click(button);
        // The third game's download finishes and the installer is asked for with its APK.
        waitUntil(() -> label(button).equals("安装中"));
        Intent installer = started(genre);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertTrue(installer.getData().getPath().endsWith("/海岛物语.apk"));
        install("com.example.hdwy");
        // The row is looked up again, since the broadcast may redraw the list before the label
        // turns to 打开.
        waitUntil(() -> label(row(list, 2).findViewById(R.id.progressBarWithText)).equals("打开"));
        drainStarted(genre);
        click(row(list, 2).findViewById(R.id.progressBarWithText));
        // The open tap starts the launcher activity of the installed package.
        assertEquals("com.example.hdwy", started(genre).getComponent().getPackageName());
    }

    @Test
    public void aFinishedGenreRowAsksTheInstallerOnceThoughTheListIsDrawnAgain() {
        signIn();
        GameRecommendActivity genre = genreWithTwoDownloads(launch());
        RecyclerView list = genre.findViewById(R.id.rv_recommend);
        // Drained so that the final null check only sees what happens after the install.
        drainStarted(genre);
        install("com.example.jyjh");
        waitUntil(() -> label(row(list, 1).findViewById(R.id.progressBarWithText)).equals("打开"));
        // Only the installed game's row changes; the other row keeps its 安装中 label and asks the
        // installer nothing.
        assertEquals("安装中", label(row(list, 0).findViewById(R.id.progressBarWithText)));
        assertNull(shadowOf(genre).getNextStartedActivity());
    }

    /** The search screen, opened from the home page's search bar. */
    private static SearchGameActivity openSearch(MainTabActivity main) {
        // The home list must hold its four rows before its search bar is tapped.
        waitRows(main.findViewById(R.id.rv_content), 4);
        return open(main, main.findViewById(R.id.ll_search));
    }

    private static void search(String keyword, SearchGameActivity search) {
        ((EditText) search.findViewById(R.id.id_new_search_text)).setText(keyword);
        click(search.findViewById(R.id.tv_search));
    }
}
