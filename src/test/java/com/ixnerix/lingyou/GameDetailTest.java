/*
 * Drives a game's detail page and the screens it opens, through Robolectric, from a signed-in
 * start: each test launches the main tab activity, opens a game with openGame, then checks what
 * the views show and what the server holds, read back through post(). The private helpers find the
 * comments tab, the bottom bar's score button and each row's pair of texts, and write small PNG
 * files for the picture picker. Order matters in several places: a toast is read right after the
 * tap that raised it, and started intents are drained before a tap whose intent is then checked.
 */
package com.ixnerix.lingyou;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.ixnerix.lingyou.base.BaseDialog;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.game.CommentDetailsActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.game.LiBaoActivity;
import com.ixnerix.lingyou.mvp.activity.game.ScoreActivity;
import com.ixnerix.lingyou.mvp.activity.game.WlkActivity;
import com.ixnerix.lingyou.mvp.dialog.GetGiftBagDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubserver.StubServer;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game's detail page and the screens it opens: comments, scoring, gift packs, server openings.
 */
public class GameDetailTest extends GameAppTest {

    @Test
    public void detailsShowTheGameAndCollectingFlipsTheLabelAndIcon() throws Exception {
        signIn();
        MainTabActivity main = launch();
        GameDetailActivity detail = openGame(main, 0);
        View page = detail.getWindow().getDecorView();
        // Waiting for the three rows of rv_RecyclerView makes sure the detail answer has been
        // bound before any text field of the page is read.
        waitRows(detail.findViewById(R.id.rv_RecyclerView), 3);
        assertEquals("角色扮演 仙侠", text(page, R.id.tv_game_type));
        assertEquals("12.6万人在玩", text(page, R.id.tv_download));
        assertEquals("8.7", text(page, R.id.tv_game_score));
        assertEquals(asList("BT", "满V", "送元宝"), texts(detail.findViewById(R.id.ll_game_labels)));
        assertEquals("双线3服", text(page, R.id.tv_serviceName));
        assertShows(page, "详情", "评论(2)", "星辰传说是一款仙侠题材的角色扮演游戏，御剑飞行、结缘仙侣、组队挑战秘境。");
        // The download button draws its text itself, so label reads TextProgressBar's mText rather
        // than a TextView.
        assertEquals("下载（86.5MB）", label(detail.findViewById(R.id.progressBarWithText)));
        TextView collect = detail.findViewById(R.id.tv_collect);
        click(collect);
        waitUntil(() -> collect.getText().toString().equals("已收藏"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Index 1 of getCompoundDrawables is the top drawable; getCreatedFromResId tells which
        // mipmap it was built from, so the icon is checked as well as the text.
        assertEquals(R.mipmap.yishoucang, shadowOf(collect.getCompoundDrawables()[1]).getCreatedFromResId());
        // Checks the server side too: the first collected game has id 1, the id of the featured
        // list's first game.
        assertEquals(1, post("myCollectGame", "{}").get("data").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
        // opened again, the page shows the saved state
        TextView saved = openGame(main, 0).findViewById(R.id.tv_collect);
        assertEquals("已收藏", saved.getText().toString());
        Thread.sleep(1000); // the page takes one collect tap a second
        click(saved);
        waitUntil(() -> saved.getText().toString().equals("收藏"));
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.shoucang, shadowOf(saved.getCompoundDrawables()[1]).getCreatedFromResId());
        // After the second tap the server's collected list is empty again, so the tap removed the
        // entry rather than adding a duplicate.
        assertEquals(0, post("myCollectGame", "{}").get("data").getAsJsonArray().size());
    }

    @Test
    public void aPackageAddedBeforeTheDetailsCameLeavesThePageAsItIs() {
        signIn();
        MainTabActivity main = launch();
        // The featured list is loaded before the server stops, since the row to tap must already
        // exist.
        RecyclerView games = gamesTab(main).findViewById(R.id.rv_content);
        waitRows(games, 5);
        View first = row(games, 0);
        // With the server stopped, the detail request gets no answer, so the page has no game data
        // when the package-added broadcast arrives.
        server.stop();
        GameDetailActivity detail = open(main, first);
        // Broadcasts PACKAGE_ADDED for the first game's package while the page is still waiting;
        // the page must stay open.
        install("com.example.xccs");
        assertFalse(detail.isFinishing());
        // A fresh StubServer is put back in the server field on port 8787 before the test ends.
        server = StubServer.start(8787);
    }

    @Test
    public void commentsListRepliesLikeAndReply() {
        signIn();
        GameDetailActivity detail = openGame(launch(), 0);
        // commentsTab taps the second tab, and only then is the comments list read.
        RecyclerView comments = commentsTab(detail);
        waitRows(comments, 2);
        // contents gives name then text for each row, so these four strings are two comments; row
        // 1 is the signed-in player's.
        assertEquals(asList("江湖过客", "福利不错，就是有点肝。", "零游玩家", "画面很精致，仙侠味十足！"), contents(comments, R.id.tv_name));
        CommentDetailsActivity comment = open(detail, row(comments, 1));
        RecyclerView replies = comment.findViewById(R.id.rv_huifu);
        waitRows(replies, 1);
        assertEquals("星辰传说", text(comment.getWindow().getDecorView(), R.id.txt_title));
        assertEquals(asList("江湖过客", "同感，坐骑特别好看。"), contents(replies, R.id.tv_nickName));
        CheckBox like = row(replies, 0).findViewById(R.id.cb_zan);
        // The like counter starts at 0 on the seeded reply.
        assertEquals("0", like.getText().toString());
        click(like);
        // The row is looked up again on each check, since the answer redraws the reply list and
        // the first view holder may no longer hold the row.
        waitUntil(() -> ((CheckBox) row(replies, 0).findViewById(R.id.cb_zan)).getText().toString().equals("1"));
        assertTrue(((CheckBox) row(replies, 0).findViewById(R.id.cb_zan)).isChecked());
        // The reply box stays hidden until bt_pinglun is tapped; the text can only be typed after
        // that.
        click(comment.findViewById(R.id.bt_pinglun));
        assertTrue(comment.findViewById(R.id.ll_comment).isShown());
        ((EditText) comment.findViewById(R.id.et_pinglun)).setText("我也觉得");
        click(comment.findViewById(R.id.bt_fabu));
        // The new reply is added after the existing one, under the signed-in player's name.
        waitRows(replies, 2);
        assertEquals(asList("江湖过客", "同感，坐骑特别好看。", "零游玩家", "我也觉得"), contents(replies, R.id.tv_nickName));
    }

    @Test
    public void scoreWithTextAndTwoPicturesSubmitsBothPictures() throws Exception {
        signIn();
        MainTabActivity main = launch();
        GameDetailActivity detail = openGame(main, 0);
        ScoreActivity score = open(detail, scoreButton(detail));
        GridView grid = score.findViewById(R.id.gv_GridView);
        // The grid starts with a single cell, the add-picture cell.
        waitUntil(() -> grid.getChildCount() == 1);
        // Earlier intents are dropped so that started(score) below sees the permission request and
        // nothing older.
        drainStarted(score);
        // Without storage permission the first tap asks for it instead of opening the gallery.
        click(grid.getChildAt(0).findViewById(R.id.iv_add_pic));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started(score).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        for (int i = 0; i < 2; i++) {
            int cells = i + 1;
            // Picture i goes into cell i, which is the add cell after i pictures have been picked.
            click(grid.getChildAt(i).findViewById(R.id.iv_add_pic));
            Intent pick = started(score);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery result is handed to the activity directly, as a file Uri to a PNG
            // written by picture().
            shadowOf(score).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(score, i))));
            // The adapter counts the pictures plus the add cell: after the first pick, 1 + 1 = 2;
            // after the second, 3.
            assertEquals(cells + 1, grid.getAdapter().getCount());
            // the upload is answered when the loading dialog goes
            waitUntil(() -> BaseDialog.getLoadDialog() == null);
        }
        ((EditText) score.findViewById(R.id.et_content)).setText("好玩，推荐");
        click(score.findViewById(R.id.bt_commit));
        // The score screen finishes itself once the submit is answered.
        waitUntil(score::isFinishing);
        // Leaving the detail page hands its result back to main, so openGame next builds a new
        // page that fetches the comments again.
        back(detail, main);
        GameDetailActivity again = openGame(main, 0);
        RecyclerView comments = commentsTab(again);
        // Three comments now, and the new one is listed first, under the player's name with the
        // typed text.
        waitRows(comments, 3);
        assertEquals(asList("零游玩家", "好玩，推荐"), contents(comments, R.id.tv_name).subList(0, 2));
        CommentDetailsActivity mine = open(again, row(comments, 0));
        // The opened comment's rv_recycle shows two rows, one for each uploaded picture.
        waitRows(mine.findViewById(R.id.rv_recycle), 2);
    }

    @Test
    public void emptyRepliesAndScoresAreRefusedAndOnlyPlayersMayScore() throws Exception {
        signIn();
        MainTabActivity main = launch();
        GameDetailActivity detail = openGame(main, 0);
        RecyclerView comments = commentsTab(detail);
        waitRows(comments, 2);
        CommentDetailsActivity comment = open(detail, row(comments, 1));
        waitRows(comment.findViewById(R.id.rv_huifu), 1);
        click(comment.findViewById(R.id.bt_pinglun));
        ((EditText) comment.findViewById(R.id.et_pinglun)).setText("   ");
        click(comment.findViewById(R.id.bt_fabu));
        assertEquals("评论内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The comment screen is finished so that the next screen opens from the detail page.
        comment.finish();
        ScoreActivity score = open(detail, scoreButton(detail));
        ((EditText) score.findViewById(R.id.et_content)).setText("  ");
        click(score.findViewById(R.id.bt_commit));
        assertEquals("请输入评价内容！", ShadowToast.getTextOfLatestToast());
        // A refused score leaves the screen open.
        assertFalse(score.isFinishing());
        score.finish();
        back(detail, main);
        // The server still holds a single reply for comment 501, so the blank reply never reached
        // it.
        assertEquals(1, post("gameCommentList", "{\"gameId\":1,\"commentId\":501}").get("data").getAsJsonArray().size());
        GameDetailActivity notPlayed = openGame(main, 1);
        Thread.sleep(1000); // the page takes one score tap a second
        // Drained so that the null check below can only see an activity started by the score tap.
        drainStarted(notPlayed);
        click(scoreButton(notPlayed));
        // For a game the player has not played, the tap only raises this toast and opens no score
        // screen.
        assertEquals("只有玩过该游戏的玩家才能评论!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(notPlayed).getNextStartedActivity());
    }

    @Test
    public void giftPacksOfBothTypesAreListedAndAClaimShowsTheIssuedCode() {
        signIn();
        GameDetailActivity detail = openGame(launch(), 0);
        LiBaoActivity packs = open(detail, detail.findViewById(R.id.ll_libao));
        ViewPager pager = packs.findViewById(R.id.viewpager);
        // The pager holds two pages: the exclusive packs first, then the beginner packs.
        waitUntil(() -> pager.getChildCount() == 2);
        RecyclerView exclusive = pager.getChildAt(0).findViewById(R.id.rv_RecyclerView);
        waitRows(exclusive, 1);
        waitRows(pager.getChildAt(1).findViewById(R.id.rv_RecyclerView), 1);
        assertShows(packs.getWindow().getDecorView(), "独家礼包", "新手礼包", "星辰独家礼包", "元宝x500，高级坐骑x1",
                "星辰新手礼包", "铜钱x10000，经验丹x5");
        click(row(exclusive, 0).findViewById(R.id.bt_isGet));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GetGiftBagDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The issued code is read from the server's myPack list, and the dialog must show that
        // same code.
        String code = post("myPack", "{}").get("data").getAsJsonArray().get(0).getAsJsonObject().get("card").getAsString();
        assertTrue(code, code.startsWith("XCDJ-"));
        assertEquals("礼包码 " + code, text(dialog.getWindow().getDecorView(), R.id.tv_giftBag));
        click(dialog.findViewById(R.id.bt_copy));
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) packs.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the code on the system clipboard as the first item of the primary
        // clip.
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // A second claim of the same pack is refused with a toast instead of a new code.
        click(row(exclusive, 0).findViewById(R.id.bt_isGet));
        waitUntil(() -> "您已领取过该礼包".equals(ShadowToast.getTextOfLatestToast()));
        // the refused claim leaves no code dialog waiting for the tabs' next loads
        for (int tab : new int[]{1, 0}) {
            pager.setCurrentItem(tab);
            waitUntil(() -> BaseDialog.getLoadDialog() == null);
        }
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetGiftBagDialog);
    }

    @Test
    public void serverOpeningsOfTheGameAreListed() {
        signIn();
        GameDetailActivity detail = openGame(launch(), 0);
        WlkActivity openings = open(detail, detail.findViewById(R.id.ll_kaifu));
        RecyclerView list = openings.findViewById(R.id.rv_RecyclerView);
        waitRows(list, 3);
        // the seed opens them 50 and 2 hours ago and in 22 hours, on the hour
        long hour = 3600_000L, now = System.currentTimeMillis() / hour * hour;
        SimpleDateFormat day = new SimpleDateFormat("MM-dd", Locale.CHINA);
        // Only openings on today's date show 今日; the others show MM-dd. Near midnight the -2 hour
        // opening falls on the day before and shows its date.
        String today = day.format(new Date());
        List<String> expected = new ArrayList<>();
        String[] names = {"双线1服", "双线2服", "双线3服"};
        long[] hours = {-50, -2, 22};
        for (int i = 0; i < 3; i++) {
            Date at = new Date(now + hours[i] * hour);
            expected.addAll(asList(day.format(at).equals(today) ? "今日" : day.format(at),
                    new SimpleDateFormat("HH:mm", Locale.CHINA).format(at), names[i]));
        }
        // Each row gives three texts in order: day, time, server name.
        assertEquals(expected, texts(list));
    }

    private static RecyclerView commentsTab(GameDetailActivity detail) {
        TabLayout tabs = detail.findViewById(R.id.tabs);
        // A TabLayout's first child is its tab strip, and child 1 of that strip is the second tab,
        // the comments.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        return detail.findViewById(R.id.mRecyclerView);
    }

    /** The bottom bar's 评论 button (the comments tab has a tv_score of its own). */
    private static View scoreButton(GameDetailActivity detail) {
        // tv_collect's parent is the bottom bar, so the search for tv_score stays there and skips
        // the comments tab's own tv_score.
        return ((View) detail.findViewById(R.id.tv_collect).getParent()).findViewById(R.id.tv_score);
    }

    /** For each row, the text of this view and of tv_content. */
    private static List<String> contents(RecyclerView list, int nameId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(text(row(list, i), nameId));
            out.add(text(row(list, i), R.id.tv_content));
        }
        return out;
    }

    /** A picture in the phone's storage, as the gallery hands it over. */
    private static File picture(Activity activity, int n) throws Exception {
        File file = new File(activity.getCacheDir(), "picture" + n + ".png");
        // The width 40 + n and the colour offset by n make each picture a different file, e.g.
        // picture 1 is 41 by 30.
        Bitmap bitmap = Bitmap.createBitmap(40 + n, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC + n);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality argument does not change PNG output, since PNG is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
