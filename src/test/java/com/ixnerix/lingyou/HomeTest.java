/*
 * Robolectric tests of the home tab against the test server. A new user sees the banner, menu and
 * game rows from the server's index, gets the red packet dialog and claims it. A logged-out user's
 * links each lead to the login screen until a session exists. A refused or unreachable claim ends
 * in a toast, and the unread dot follows what the server still counts as unread. The second test
 * signs in after launch, so the links must check the session when clicked rather than when home
 * loads.
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.dialog.ReceiveResultDialog;
import com.ixnerix.lingyou.mvp.dialog.RedPacketDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the home page from the server's index, its links, the unread dot, the new user's red packet. */
public class HomeTest extends StartJobs {

    /** A session like the login screens save for a user the server says has not claimed the red packet. */
    private static void signInNewUser() {
        // signIn runs first so that clearing the flag afterwards overrides whatever it stored, and
        // the app sees a user who has not yet received the channel pack.
        signIn();
        CApplication.getIntstance().setIsGetChannelPack(false);
    }

    /** The screen the app asked to start, and the page it was given (null if none). */
    private static String opened(MainTabActivity main) {
        // The shadow hands out each started intent once, so every click needs exactly one call
        // here. A click that started nothing leaves a null intent and fails the test.
        Intent intent = shadowOf(main).getNextStartedActivity();
        AppParam param = (AppParam) intent.getSerializableExtra("param");
        return intent.getComponent().getClassName() + (param == null ? "" : " " + param.getUrl());
    }

    private static View bannerPage(RecyclerView list, int page) {
        // Row 0's banner container holds the ViewPager as its first child, and page counts the
        // pager's children, not adapter positions.
        return ((ViewGroup) ((ViewGroup) row(list, 0).findViewById(R.id.id_banner)).getChildAt(0)).getChildAt(page);
    }

    private static View menu(RecyclerView list, int position) {
        // Row 1 holds the nested menu list, and getChildAt only reaches items that are laid out.
        return ((RecyclerView) row(list, 1).findViewById(R.id.rv_menus)).getChildAt(position);
    }

    @Test
    public void homeShowsTheServersIndexAndANewUserClaimsTheRedPacket() {
        signInNewUser();
        MainTabActivity main = launch();
        final View home = home(main);
        RecyclerView list = home.findViewById(R.id.rv_content);
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.id_banner)).getChildAt(0);
        // Two banner pages, one for each banner entry in the server's index.
        assertEquals(2, banner.getAdapter().getCount());
        // Five menu entries, each title followed by its subtitle, in the server's order.
        assertEquals(Arrays.asList("福利中心", "每日领福利", "开服表", "新服抢先玩", "代金券", "领券更优惠", "活动", "精彩活动", "客服", "在线客服"),
                texts(row(list, 1)));
        List<String> games = texts(row(list, 3));
        // containsAll is used because row 3 also holds other text, such as the ad. The whole list
        // is the failure message.
        assertTrue(games.toString(), games.containsAll(Arrays.asList("热门游戏", "星辰传说", "三国将魂", "新游推荐", "萌宠消消乐", "剑影江湖", "海岛物语")));
        // The dot is set after an asynchronous unread query, so it is polled rather than read at
        // once.
        waitUntil(() -> home.findViewById(R.id.v_oval).getVisibility() == View.VISIBLE);

        // The dialog opens on its own for a user without the pack, with no click.
        RedPacketDialog red = awaitDialog(RedPacketDialog.class);
        click(red.findViewById(R.id.tv_receive));
        ReceiveResultDialog result = awaitDialog(ReceiveResultDialog.class);
        // A successful claim closes the packet dialog before the result dialog shows.
        assertFalse(red.isShowing());
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_success).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ll_fail).getVisibility());
        // Checks the server side: the new coupon now appears in this user's coupon list.
        assertTrue(post("myCoupon", "{\"status\":0}").toString().contains("新人红包"));
        click(result.findViewById(R.id.tv_guangguang));
        assertFalse(result.isShowing());
        assertEquals("http://h5.example/#/coupon", url(next(main)));

        // Pending work is allowed to finish before home's own links are tried, so only their
        // intents are read next.
        settle();
        click(home.findViewById(R.id.iv_hongbao));
        assertEquals("http://h5.example/#/redpacket", url(next(main)));
        click(row(list, 2).findViewById(R.id.iv_coupon));
        WebViewActivity coupon = next(main);
        // Reads the URL the web view actually loaded, which shows WebViewActivity passes its
        // param's URL on to the WebView.
        assertEquals("http://h5.example/#/coupon", shadowOf((android.webkit.WebView) coupon.findViewById(R.id.id_webView)).getLastLoadedUrl());
    }

    @Test
    public void homeLinksAskALoggedOutUserToLogInAndOpenTheServersPagesOnceLoggedIn() {
        MainTabActivity main = launch();
        View home = home(main);
        RecyclerView list = home.findViewById(R.id.rv_content);
        settle();
        // Without a session, no packet dialog and no dot appear even after pending work has run.
        assertNull(shown(RedPacketDialog.class));
        assertEquals(View.GONE, home.findViewById(R.id.v_oval).getVisibility());
        String login = LoginActivity.class.getName();
        // Five entry points: a banner page, a menu item, the red packet and message icons, and the
        // coupon image. Each must route a logged-out user to login.
        for (View link : new View[]{bannerPage(list, 0), menu(list, 0), home.findViewById(R.id.iv_hongbao),
                home.findViewById(R.id.iv_message), row(list, 2).findViewById(R.id.iv_coupon)}) {
            click(link);
            String screen = opened(main);
            // startsWith is used because opened appends a URL whenever the login intent carries a
            // param.
            assertTrue(screen, screen.startsWith(login));
        }

        signIn();
        String web = WebViewActivity.class.getName() + " ";
        // Uses a banner page and a menu item other than those in the loop, so each expected URL is
        // distinct.
        click(bannerPage(list, 1));
        assertEquals(web + "http://h5.example/#/activity?id=2", opened(main));
        click(menu(list, 1));
        assertEquals(web + "http://h5.example/#/servers", opened(main));
        // The ad image sits in row 3 alongside the games.
        click(row(list, 3).findViewById(R.id.iv_adsense));
        assertEquals(web + "http://h5.example/#/activity?id=3", opened(main));
    }

    @Test
    public void aFailedRedPacketClaimIsToldToTheUser() {
        signInNewUser();
        launch();
        RedPacketDialog red = awaitDialog(RedPacketDialog.class);
        // claimed meanwhile on another phone: the server refuses this claim
        assertEquals(0, post("getHomePack", "{\"packId\":301}").get("code").getAsInt());
        click(red.findViewById(R.id.tv_receive));
        waitUntil(() -> "领取失败，请重新尝试~".equals(ShadowToast.getTextOfLatestToast()));
        // After a refusal the dialog stays open, so the user can try again.
        assertTrue(red.isShowing());

        // Resetting first keeps the wait below from matching the earlier toast.
        ShadowToast.reset();
        server.stop();
        // With the server stopped, the gift image is a second way to claim and ends in the same
        // toast, with no result dialog.
        click(red.findViewById(R.id.iv_libao));
        waitUntil(() -> "领取失败，请重新尝试~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(ReceiveResultDialog.class));
    }

    @Test
    public void theUnreadDotHidesOnceTheServerHasNothingUnread() {
        signIn();
        // Reading messages 201 to 203 and listing the comment replies leaves nothing unread on the
        // server before home loads.
        for (int id = 201; id <= 203; id++) {
            post("readMessage", "{\"userMsgId\":" + id + "}");
        }
        post("commentList", "{\"commentType\":2}");
        View home = home(launch());
        settle();
        assertEquals(View.GONE, home.findViewById(R.id.v_oval).getVisibility());
    }
}
