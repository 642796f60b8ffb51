/*
 * Robolectric tests sign in, open an entry on the main screen's third tab, and drive the service
 * screen it starts: recharge, gift packs, collected games, rebates, game transfer and vouchers.
 * Data the user would have made elsewhere is posted straight to the StubServer through data(),
 * using the token in CApplication. Server answers arrive asynchronously, so tests wait with
 * waitUntil and settle before asserting. Results from child screens are handed back with
 * receiveResult. The private helpers at the end read texts, rows, fragment pages, started intents,
 * log lines and the clipboard.
 */
package com.ixnerix.lingyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.BaseDialog;
import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.mine.AttestationActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GiftBagDetailActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PlatformActivity;
import com.ixnerix.lingyou.mvp.activity.mine.VouchersActivity;
import com.ixnerix.lingyou.mvp.dialog.GetGiftBagDialog;
import com.ixnerix.lingyou.mvp.dialog.PublicListDialog;
import com.ixnerix.lingyou.mvp.fragment.ApplyForTransferFragment;
import com.ixnerix.lingyou.mvp.fragment.MineGameCollectFragment;
import com.ixnerix.lingyou.mvp.fragment.RebateApplyFragment;
import com.ixnerix.lingyou.mvp.fragment.RebateRecordFragment;
import com.ixnerix.lingyou.mvp.fragment.TransferRecordFragment;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Mine tab's services: platform coins, my gift bags, my games, rebates, game transfer and
 * vouchers, each run from the app's start against the stand-in server.
 */
public class MineServicesTest extends AppTest {

    /**
     * This number is accepted by the verification form and by the server's idAuth request.
     */
    private static final String ID_CARD = "11010519491231002X";

    // ------------------------------------------------------------------ platform coins

    @Test
    public void platformCoinsRealNameThenAlipayReportsTheOrderUnpaid() {
        signIn();
        MainTabActivity main = launch();
        PlatformActivity platform = openFromMine(main, R.id.ll_pingtaibi);
        RecyclerView options = platform.findViewById(R.id.mRecyclerView);
        // The server supplies six recharge tiles. The first is preselected, so the price starts at
        // ¥10.
        waitUntil(() -> options.getAdapter().getItemCount() == 6);
        assertEquals("120", text(platform, R.id.tv_payPlatformMoney));
        assertEquals("¥10", text(platform, R.id.tv_payAmount));
        // Tile index 2 costs ¥50. Typing 15 coins then overrides it at ten coins per yuan: 15 / 10
        // = ¥1.50.
        click(row(options, 2).findViewById(R.id.ll_item));
        assertEquals("¥50", text(platform, R.id.tv_payAmount));
        ((EditText) platform.findViewById(R.id.et_money)).setText("15");
        assertEquals("¥1.50", text(platform, R.id.tv_payAmount));

        // not verified yet: the gate's button opens the verification with the user's data
        click(platform.findViewById(R.id.tv_recharge));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(texts(gate.getWindow().getDecorView()).contains("您还未实名认证，请先完成实名认证"));
        // The gate's confirm button opens the verification screen.
        click(gate.findViewById(R.id.tv_commit));
        AttestationActivity attestation = next(platform);
        assertTrue(attestation.findViewById(R.id.ll_noVerify).isShown());
        ((EditText) attestation.findViewById(R.id.et_name)).setText("张三");
        ((EditText) attestation.findViewById(R.id.et_idcard)).setText(ID_CARD);
        click(attestation.findViewById(R.id.bt_commit));
        waitUntil(attestation::isFinishing);
        // The result is handed back by hand so the recharge screen learns the user is now
        // verified.
        shadowOf(platform).receiveResult(attestation.getIntent(), shadowOf(attestation).getResultCode(),
                shadowOf(attestation).getResultIntent());
        // settle lets the status reload finish before recharging again.
        settle();

        // Switches to the rb_zhifubao payment option before recharging again.
        click(platform.findViewById(R.id.rb_zhifubao));
        click(platform.findViewById(R.id.tv_recharge));
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // No payment app answers, so the order ends in the failure toast. The log line proves the
        // typed 15 coins reached the order string as 1.50.
        assertTrue(logged("PlatformActivity", "total_amount=1.50&"));
    }

    @Test
    public void weChatRefusesThePayAndItsAnswerLeadsToTheOrderCheck() {
        signIn();
        // Verifying the user on the server first lets the recharge skip the gate dialog.
        data("idAuth", "{\"realName\":\"张三\",\"idCard\":\"" + ID_CARD + "\"}");
        MainTabActivity main = launch();
        PlatformActivity platform = openFromMine(main, R.id.ll_pingtaibi);
        RecyclerView options = platform.findViewById(R.id.mRecyclerView);
        waitUntil(() -> options.getAdapter().getItemCount() == 6);
        click(platform.findViewById(R.id.tv_recharge));
        // the server's order reached the SDK, which refuses it: no WeChat app here
        waitUntil(() -> logged("MicroMsg.SDK.WXApiImplV10", "sendReq failed for wechat app signature check failed"));
        settle();
        // A refused send produces no toast by itself.
        assertNull(ShadowToast.getTextOfLatestToast());

        // an intent that is not WeChat's answer is dropped
        WXPayEntryActivity stray = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent(platform, WXPayEntryActivity.class)).setup().get();
        // An intent carrying no response bundle makes the entry screen finish at once, silently.
        assertTrue(stray.isFinishing());
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());

        // WeChat's answer (the user cancelled) comes back as WeChat sends it
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = platform.getPackageName();
        // The target is the app's wxapi.WXPayEntryActivity, the class the SDK sends responses to.
        args.targetClassName = platform.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.launchMode = 0;
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(MMessageActV2.send(app, args));
        // send starts an activity from the application context. That intent is replayed into a
        // real entry screen.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertTrue(entry.isFinishing());
        // A user cancel is reported with the same failure toast as other failures.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void rechargeAmountRules() {
        signIn();
        PlatformActivity platform = openFromMine(launch(), R.id.ll_pingtaibi);
        RecyclerView options = platform.findViewById(R.id.mRecyclerView);
        waitUntil(() -> options.getAdapter().getItemCount() == 6);
        EditText money = platform.findViewById(R.id.et_money);
        money.setText("60000");
        // 60000 is clamped to the 50000 limit with a toast, priced at 50000 / 10 = ¥5000.00.
        assertEquals("最大可输入50000", ShadowToast.getTextOfLatestToast());
        assertEquals("50000", money.getText().toString());
        assertEquals("¥5000.00", text(platform, R.id.tv_payAmount));
        money.setText("5");
        // 5 coins is below the minimum, so the price shows ¥0.00.
        assertEquals("¥0.00", text(platform, R.id.tv_payAmount));
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(platform.findViewById(R.id.tv_recharge));
        assertEquals("平台币10个起充!", ShadowToast.getTextOfLatestToast());
        // An unchanged dialog count proves the refusal opened no gate or payment dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        // a tile replaces the typed amount
        click(row(options, 3).findViewById(R.id.ll_item));
        // Tile index 3 empties the typed amount and prices at ¥100.
        assertEquals("", money.getText().toString());
        assertEquals("¥100", text(platform, R.id.tv_payAmount));
    }

    // ------------------------------------------------------------------ gift bags

    @Test
    public void giftBagsClaimListCopyDetailsAndGame() {
        signIn();
        MainTabActivity main = launch();
        // Pack 102 has not been claimed by this user yet, so its button reads as unclaimed.
        GiftBagDetailActivity claim = openPack(main, 102);
        assertEquals("立即领取", text(claim, R.id.tv_lingqu));
        click(claim.findViewById(R.id.tv_lingqu));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GetGiftBagDialog);
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_giftBag)).getText().toString();
        // The prefix is stripped. The rest must be a fixed head plus 8 characters from A-Z and
        // 2-9.
        String code = shown.substring("礼包码 ".length());
        assertTrue(code, code.matches("XCXS-[A-Z2-9]{8}"));
        assertEquals("已领取", text(claim, R.id.tv_lingqu));

        Activity bags = openFromMine(main, R.id.ll_giftbag);
        RecyclerView list = bags.findViewById(R.id.rv_giftbag);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View pack = row(list, 0);
        // The first four texts of the row are name, type, validity range and the claimed code.
        assertEquals(Arrays.asList("星辰新手礼包", "新手礼包", "2024-01-01至2030-12-31", "礼包码：" + code),
                texts(pack).subList(0, 4));
        click(pack.findViewById(R.id.tv_copy));
        assertEquals("礼包码复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals(code, clipboard());

        click(pack);
        GiftBagDetailActivity details = next(bags);
        waitUntil(() -> ("礼包码 " + code).equals(text(details, R.id.tv_card)));
        assertEquals("已领取", text(details, R.id.tv_lingqu));
        click(details.findViewById(R.id.ll_gameDetail));
        // The pack's game link opens GameDetailActivity for game 1.
        assertEquals(1, gameOf(shadowOf(details).getNextStartedActivity()));
    }

    /** A pack's details, opened as a game's pack list opens them, once they have come. */
    private static GiftBagDetailActivity openPack(MainTabActivity main, int packId) {
        AppParam param = new AppParam();
        param.setPackId(packId);
        // The pack id goes through ActivityManager, as a list would open it.
        ActivityManager.getInstance().toNextActivityForResult(main, GiftBagDetailActivity.class, param, false);
        GiftBagDetailActivity claim = next(main);
        // Details load asynchronously, and an empty pack name means they have not come yet.
        waitUntil(() -> !text(claim, R.id.tv_packName).isEmpty());
        return claim;
    }

    @Test
    public void claimingAPackThatRanOutShowsTheServersAnswer() {
        for (String other : new String[]{"13900139000", "13700137000"}) {
            // Two other accounts claim pack 103 first, each with its own SMS-login token. The
            // signed-in user's claim then gets the server's refusal.
            data("getPack", "{\"packId\":103}", smsLogin(other));
        }
        signIn();
        MainTabActivity main = launch();
        GiftBagDetailActivity claim = openPack(main, 103);
        assertEquals("立即领取", text(claim, R.id.tv_lingqu));
        click(claim.findViewById(R.id.tv_lingqu));
        waitUntil(() -> "礼包已领完".equals(ShadowToast.getTextOfLatestToast()));
        // The claim dialog must not open, and the button text must stay unclaimed.
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetGiftBagDialog);
        assertEquals("立即领取", text(claim, R.id.tv_lingqu));
    }

    /** With the server gone: a pull-to-refresh stops its spinner, and a pack whose details never came ignores taps. */
    @Test
    public void withTheServerGoneRefreshesStopAndAPackWithoutDetailsIgnoresTaps() throws Exception {
        signIn();
        MainTabActivity main = launch();
        Activity bags = openFromMine(main, R.id.ll_giftbag);
        Activity vouchers = openFromMine(main, R.id.ll_vouchers);
        // Both screens are opened before the server stops, so only their refreshes fail.
        server.stop();
        for (SwipeRefreshLayout spinner : new SwipeRefreshLayout[]{bags.findViewById(R.id.sl_refresh),
                vouchers.findViewById(R.id.sr_SwipeRefreshLayout)}) {
            // setRefreshing(true) does not call the listener, so the private mListener is read by
            // reflection and invoked directly.
            spinner.setRefreshing(true);
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(spinner)).onRefresh();
            // A failed request must still turn the spinner off.
            waitUntil(() -> !spinner.isRefreshing());
        }
        AppParam param = new AppParam();
        param.setPackId(102);
        ActivityManager.getInstance().toNextActivityForResult(main, GiftBagDetailActivity.class, param, false);
        GiftBagDetailActivity pack = next(main);
        // Details never arrive, so drainStarted clears any earlier starts before taps are checked.
        settle();
        drainStarted(pack);
        click(pack.findViewById(R.id.tv_lingqu));
        click(pack.findViewById(R.id.ll_gameDetail));
        // Neither the claim nor the game link may start anything without details.
        assertNull(shadowOf(pack).getNextStartedActivity());
        // The same port is restarted so the inherited server field refers to a running server
        // again.
        server = StubServer.start(8787);
    }

    // ------------------------------------------------------------------ my games

    @Test
    public void myGamesListsTheCollectedGamesAndOpensOne() {
        signIn();
        // Games 3 and 1 are collected in that order on the server.
        data("gameCollect", "{\"gameId\":1,\"action\":1}");
        data("gameCollect", "{\"gameId\":3,\"action\":1}");
        FragmentActivity games = openFromMine(launch(), R.id.ll_minegame);
        TabLayout tabs = games.findViewById(R.id.tabs);
        // A TabLayout's first child holds the tab views, so child 1 is the second tab.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        assertEquals(1, ((ViewPager) games.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView list = page(games, MineGameCollectFragment.class).findViewById(R.id.rv_RecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Names come from the server's game details, not literals. The newest collection is listed
        // first: game 3, then game 1.
        String third = seedGame(3), first = seedGame(1);
        assertEquals(third, ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(first, ((TextView) row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        click(row(list, 0));
        assertEquals(3, gameOf(shadowOf(games).getNextStartedActivity()));
    }

    // ------------------------------------------------------------------ rebates

    @Test
    public void rebatesPickARoleApplyAndSeeTheRecord() {
        signIn();
        MainTabActivity main = launch();
        FragmentActivity rebate = openFromMine(main, R.id.ll_rebate);
        RecyclerView games = page(rebate, RebateApplyFragment.class).findViewById(R.id.rv_RecyclerView);
        waitUntil(() -> games.getAdapter().getItemCount() == 2);
        // The texts are read as game, server, role and coins, in rowTexts order.
        assertEquals(Arrays.asList("星辰传说", "1服", "逍遥子", "200"), rowTexts(row(games, 0)));
        assertEquals(Arrays.asList("剑影江湖", "1服", "独孤求败", "150"), rowTexts(row(games, 1)));

        click(row(games, 0));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof PublicListDialog);
        click(picker.findViewById(R.id.tv_confirm));   // the wheel starts on the second role
        // Confirming without turning the wheel selects the second role of game 0.
        assertEquals(Arrays.asList("星辰传说", "2服", "紫霞仙子", "200"), rowTexts(row(games, 0)));
        click(row(games, 0).findViewById(R.id.bt_apply));
        // Applying reloads the list, which shows the first role again.
        waitUntil(() -> "逍遥子".equals(text(row(games, 0), R.id.tv_roleName)));   // reloaded

        // The rebate screen is finished and reopened so the record page loads afresh.
        rebate.finish();
        FragmentActivity again = openFromMine(main, R.id.ll_rebate);
        RecyclerView records = page(again, RebateRecordFragment.class).findViewById(R.id.rv_RecyclerView);
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("星辰传说", "2服", "紫霞仙子", "200"), rowTexts(row(records, 0)));
        // The new application is first and pending. The older server record shows as approved, by
        // mipmap resource.
        assertEquals(R.mipmap.daishenhe, status(row(records, 0)));
        assertEquals(Arrays.asList("星辰传说", "1服", "逍遥子", "200"), rowTexts(row(records, 1)));
        assertEquals(R.mipmap.shenhetongguo, status(row(records, 1)));
    }

    @Test
    public void aSecondRebateForAPendingRoleShowsTheServersRefusal() {
        signIn();
        FragmentActivity rebate = openFromMine(launch(), R.id.ll_rebate);
        RecyclerView games = page(rebate, RebateApplyFragment.class).findViewById(R.id.rv_RecyclerView);
        waitUntil(() -> games.getAdapter().getItemCount() == 2);
        click(row(games, 0));   // the second role picked on the first game only
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Row 1 kept its default role. The first apply succeeds with no toast, and the second for
        // the same pending role is refused.
        click(row(games, 1).findViewById(R.id.bt_apply));
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        click(row(games, 1).findViewById(R.id.bt_apply));
        waitUntil(() -> "该角色已有待审核的申请".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ game transfer

    private static final int[] FORM = {R.id.et_oldGameName, R.id.et_oldServer, R.id.et_oldRoleName,
            R.id.et_newGameName, R.id.et_newServer, R.id.et_newRoleName, R.id.et_phoneEt, R.id.et_qqEt};

    @Test
    public void gameTransferApplyThenTheRecordIsListed() {
        signIn();
        MainTabActivity main = launch();
        FragmentActivity transfer = openFromMine(main, R.id.ll_gameTransfer);
        View form = page(transfer, ApplyForTransferFragment.class);
        // The values are in FORM order. The phone is 11 digits, so the form accepts it.
        String[] values = {"剑影江湖", "3服", "风清扬", "星辰传说", "双线2服", "风清扬", "13800138000", "10001"};
        for (int i = 0; i < FORM.length; i++) {
            ((EditText) form.findViewById(FORM[i])).setText(values[i]);
        }
        click(form.findViewById(R.id.bt_confirm));
        waitUntil(transfer::isFinishing);

        FragmentActivity again = openFromMine(main, R.id.ll_gameTransfer);
        RecyclerView records = page(again, TransferRecordFragment.class).findViewById(R.id.rv_RecyclerView);
        // Two records: the new application plus one the server already had.
        waitUntil(() -> records.getAdapter().getItemCount() == 2);
        List<String> shown = texts(row(records, 0));
        // Only the first six values, the games, servers and roles, are checked in the row.
        for (int i = 0; i < 6; i++) {
            assertTrue(shown + " lacks " + values[i], shown.contains(values[i]));
        }
        assertEquals(R.mipmap.daishenhe, status(row(records, 0)));
        assertTrue(texts(row(records, 1)).contains("旧日仙途"));
        assertEquals(R.mipmap.shenhetongguo, status(row(records, 1)));
    }

    @Test
    public void transferRecordsLoadOnePageMoreForEachPullWhileThePagesComeFull() {
        signIn();
        // 22 applications plus the one record the server already has make 23. Pages of 10 load as
        // 10, 20, then a short last page for 23.
        for (int i = 0; i < 22; i++) {
            data("apply", "{\"originAppname\":\"剑影江湖\",\"originServername\":\"3服\",\"originRolename\":\"风清扬\","
                    + "\"newAppname\":\"星辰传说\",\"newServername\":\"双线2服\",\"newRolename\":\"风清扬" + i + "\","
                    + "\"mobile\":\"13800138000\",\"qq\":\"10001\"}");
        }
        View records = page(openFromMine(launch(), R.id.ll_gameTransfer), TransferRecordFragment.class);
        RecyclerView list = records.findViewById(R.id.rv_RecyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // Each pull must add exactly one page. A full page keeps paging on, and the short page of
        // 3 ends it.
        for (int rows : new int[]{20, 23}) {
            row(list, list.getAdapter().getItemCount() - 1);
            pullUp(records.findViewById(R.id.sr_SwipeRefreshLayout));
            waitUntil(() -> list.getAdapter().getItemCount() == rows);
        }
    }

    @Test
    public void gameTransferRefusesEmptyFieldsInOrderAndABadPhone() {
        signIn();
        FragmentActivity transfer = openFromMine(launch(), R.id.ll_gameTransfer);
        View form = page(transfer, ApplyForTransferFragment.class);
        // Each click reports the first empty field in FORM order, then that field gets filled.
        // Padded text counts as filled.
        String[] prompts = {"请输入旧游戏名称！", "请输入旧游戏区服！", "请输入旧游戏角色名！", "请输入新游戏名称！",
                "请输入新游戏区服！", "请输入新游戏角色名！", "请输入手机号码！", "请输入QQ号码！"};
        for (int i = 0; i < FORM.length; i++) {
            click(form.findViewById(R.id.bt_confirm));
            assertEquals(prompts[i], ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(FORM[i])).setText(i == 6 ? "1380013800" : "  x ");
        }
        click(form.findViewById(R.id.bt_confirm));
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        settle();
        // A refused form must not finish the screen even after requests settle.
        assertFalse(transfer.isFinishing());
    }

    // ------------------------------------------------------------------ vouchers

    @Test
    public void vouchersListTheServersCouponsForEachTab() {
        signIn();
        VouchersActivity vouchers = openFromMine(launch(), R.id.ll_vouchers);
        RecyclerView list = vouchers.findViewById(R.id.rv_vouchers);
        // Each row is amount, condition, name, type and date line for the unused, used and expired
        // tabs in turn.
        String[][] expected = {{"20", "满200元可用", "周末福利", "满减券", "有效期至 2030-12-31"},
                {"5", "无门槛使用", "签到奖励", "无门槛", "已于 2024-04-20 使用"},
                {"10", "满100元可用", "春节福利", "满减券", "已于 2024-02-28 过期"}};
        int[] tabs = {R.id.ll_nouse, R.id.ll_used, R.id.ll_guoqi};
        for (int i = 0; i < tabs.length; i++) {
            click(vouchers.findViewById(tabs[i]));
            settle();
            // Every tab must show exactly one voucher and hide the no-data text.
            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals(Arrays.asList(expected[i]), texts(row(list, 0)));
            assertFalse(vouchers.findViewById(R.id.tv_noData).isShown());
        }
    }

    /** A user with nothing yet: each list shows its no-data text. */
    @Test
    public void emptyListsShowTheirNoDataText() {
        // This number has no packs, collections or vouchers on the server.
        signInAs("13900139000");
        MainTabActivity main = launch();
        Activity bags = openFromMine(main, R.id.ll_giftbag);
        waitUntil(() -> bags.findViewById(R.id.tv_noData).isShown());
        FragmentActivity games = openFromMine(main, R.id.ll_minegame);
        View collected = page(games, MineGameCollectFragment.class);
        // The collected-games page is checked by visibility rather than isShown.
        waitUntil(() -> collected.findViewById(R.id.tv_noData).getVisibility() == View.VISIBLE);
        VouchersActivity vouchers = openFromMine(main, R.id.ll_vouchers);
        for (int tab : new int[]{R.id.ll_nouse, R.id.ll_used, R.id.ll_guoqi}) {
            click(vouchers.findViewById(tab));
            settle();
            assertTrue(vouchers.findViewById(R.id.tv_noData).isShown());
            assertEquals(0, ((RecyclerView) vouchers.findViewById(R.id.rv_vouchers)).getAdapter().getItemCount());
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The Mine tab, once it shows the server's account summary; then one of its entries clicked. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T openFromMine(MainTabActivity main, int entry) {
        ViewPager pager = main.findViewById(R.id.id_mian_viewpager);
        // The pager is waited on until its adapter has all three pages attached.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() == 3);
        click(main.findViewById(R.id.radio_button3));
        View mine = pager.getChildAt(2);
        // A non-empty nickname means the account summary has loaded.
        waitUntil(() -> ((TextView) mine.findViewById(R.id.tv_nickName)).getText().length() > 0);
        click(mine.findViewById(entry));
        T screen = next(main);
        // settle lets the opened screen's first requests finish before the caller asserts.
        settle();
        return screen;
    }

    /** Lets the requests in flight finish (the loading dialog hides with the last answer). */
    private static void settle() {
        // A null dialog counts as nothing loading.
        waitUntil(() -> BaseDialog.getLoadDialog() == null || !BaseDialog.getLoadDialog().isShowing());
    }

    /** A finger pushing the view up from its bottom and letting go, once the last pull has closed. */
    private static void pullUp(View view) {
        // Three seconds of main-looper time pass so an earlier pull's animation ends first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 1000, 0));
        // One down at y=1000, then moves from 930 down to 20 in steps of 70 (14 moves), then up at
        // 20. All events share timestamp t.
        for (int y = 930; y >= 20; y -= 70) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(FragmentActivity screen, Class<? extends Fragment> cls) {
        // The first fragment of the given class wins. Failing with the class name shows which page
        // was missing.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    private static List<String> rowTexts(View row) {
        return Arrays.asList(text(row, R.id.tv_gamename), text(row, R.id.tv_serverId), text(row, R.id.tv_roleName),
                text(row, R.id.tv_game_coin));
    }

    private static int status(View row) {
        ImageView icon = row.findViewById(R.id.iv_status);
        // This returns the resource id the drawable was created from, so status icons compare
        // against mipmap ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied code is the first item of the primary clip. A null clip would throw here.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int gameOf(Intent intent) {
        // The intent must target GameDetailActivity, and its "param" extra carries the game id.
        assertEquals(GameDetailActivity.class.getName(), intent.getComponent().getClassName());
        return ((AppParam) intent.getSerializableExtra("param")).getGameId();
    }

    private static boolean logged(String tag, String part) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // A substring match within each message logged under the tag is enough.
            if (item.msg.contains(part)) return true;
        }
        return false;
    }

    private static String seedGame(int id) {
        // Game names come from the server's details for that id.
        return data("gameDetails", "{\"gameId\":" + id + "}").get("gamename").getAsString();
    }

    /** What the user did earlier elsewhere in the app, as a request to the server for the signed-in user. */
    private static JsonObject data(String path, String json) {
        // The current token makes the request act for the signed-in user.
        return data(path, json, CApplication.getIntstance().getAuthToken());
    }

    private static JsonObject data(String path, String json, String token) {
        JsonObject answer = post(path, json, token);
        // Any answer whose code is not 0 fails the test, with the whole answer as the message.
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        // data is returned only when it is an object. Otherwise the result is null.
        return answer.has("data") && answer.get("data").isJsonObject() ? answer.getAsJsonObject("data") : null;
    }

    /** Logs in by SMS code (the stand-in prints the code it sends) and returns the token. */
    private String smsLogin(String mobile) {
        // The code request and the login carry no token. lastSmsCode reads back the code the
        // server sent to that number.
        data("appGetCode", "{\"mobile\":\"" + mobile + "\",\"smsType\":1}", null);
        return data("login", "{\"mobile\":\"" + mobile + "\",\"code\":\"" + server.lastSmsCode(mobile) + "\"}", null)
                .get("token").getAsString();
    }

    private void signInAs(String mobile) {
        // The token, phone and login flag are set straight on the singleton, skipping the login
        // screens.
        CApplication app = CApplication.getIntstance();
        app.setAuthToken(smsLogin(mobile));
        app.setPhone(mobile);
        app.setLogin(true);
    }
}
