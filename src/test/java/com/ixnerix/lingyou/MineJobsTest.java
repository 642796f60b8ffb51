/*
 * Robolectric tests drive the signed-in and signed-out "mine" tab end to end against a running
 * server. Each test launches MainTabActivity, clicks views by id, and checks the activity started
 * next, a toast, a dialog, or the server's user record. Login state lives in the CApplication
 * singleton. Tests set it through signIn and read it back to prove that a logout or a refused
 * token clears it. Server answers arrive asynchronously, so each assertion on loaded data comes
 * after a waitUntil on some text or on the screen finishing.
 */
package com.ixnerix.lingyou;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.activity.home.MessageActivity;
import com.ixnerix.lingyou.mvp.activity.mine.AttestationActivity;
import com.ixnerix.lingyou.mvp.activity.mine.CserviceActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GameTransferActivity;
import com.ixnerix.lingyou.mvp.activity.mine.GiftBagActivity;
import com.ixnerix.lingyou.mvp.activity.mine.MineGameActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PersonalInfoActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PlatformActivity;
import com.ixnerix.lingyou.mvp.activity.mine.RebateActivity;
import com.ixnerix.lingyou.mvp.activity.mine.SettingActivity;
import com.ixnerix.lingyou.mvp.activity.mine.VouchersActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 4-8: the mine tab, personal info, real-name verification, settings, customer service. */
public class MineJobsTest extends AccountBase {

    @Test
    public void mineTabShowsServerSummaryAndOpensEachEntry() {
        signIn();
        MainTabActivity main = launch();
        View mine = mineTab(main);
        // The summary comes from the server, so the nickname is waited for first. Once it shows,
        // the other fields are asserted at once.
        waitUntil(() -> "零游玩家".equals(text(mine, R.id.tv_nickName)));
        // The phone is expected with its first three and last four digits kept and the middle four
        // masked.
        assertEquals("138****8000", text(mine, R.id.tv_phone));
        assertEquals("120", text(mine, R.id.tv_platformMoney));
        assertEquals("1", text(mine, R.id.tv_cashcoupon));
        // The marker is waited for separately instead of asserted, so it may turn visible after
        // the summary text.
        waitUntil(() -> mine.findViewById(R.id.v_oval).getVisibility() == View.VISIBLE);
        // Each row pairs a clickable id with the activity it must start. Settings appears twice
        // because both the icon and the row must lead there.
        Object[][] entries = {{R.id.ll_top, PersonalInfoActivity.class}, {R.id.ll_pingtaibi, PlatformActivity.class},
                {R.id.iv_setting, SettingActivity.class}, {R.id.ll_setting, SettingActivity.class},
                {R.id.ll_giftbag, GiftBagActivity.class}, {R.id.ll_minegame, MineGameActivity.class},
                {R.id.ll_gameTransfer, GameTransferActivity.class}, {R.id.ll_kefu, CserviceActivity.class},
                {R.id.iv_message, MessageActivity.class}, {R.id.ll_rebate, RebateActivity.class},
                {R.id.ll_vouchers, VouchersActivity.class}};
        // The table mixes boxed ints and classes, so each element is cast back. Each click is
        // checked against the activity started right after it.
        for (Object[] e : entries) {
            click(mine.findViewById((Integer) e[0]));
            assertEquals(((Class<?>) e[1]).getName(), nextScreen(main));
        }
    }

    @Test
    public void loggedOutMineTabLeadsEveryEntryToLogin() {
        // There is no signIn here, so every entry must redirect to the login screen instead of its
        // own page.
        MainTabActivity main = launch();
        View mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_denglu).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yidenglu).getVisibility());
        for (int id : new int[]{R.id.ll_top, R.id.ll_pingtaibi, R.id.ll_setting, R.id.ll_giftbag, R.id.ll_minegame,
                R.id.ll_gameTransfer, R.id.ll_kefu, R.id.iv_message, R.id.ll_rebate, R.id.ll_vouchers}) {
            click(mine.findViewById(id));
            assertEquals(LoginActivity.class.getName(), nextScreen(main));
        }
    }

    @Test
    public void expiredSessionIsClearedWhenTheServerRefusesIt() {
        signIn();
        // Only the token is swapped for one the server refuses. The phone and login flag from
        // signIn stay set until the app reacts.
        CApplication.getIntstance().setAuthToken("expired");
        MainTabActivity main = launch();
        mineTab(main);
        // Opening the tab sends the refused request. The main screen finishing is the sign that
        // the rejection was handled.
        waitUntil(main::isFinishing);
        assertEquals(null, CApplication.getIntstance().getPhone());
        assertFalse(CApplication.getIntstance().isLogin());
        // A fresh launch must show the logged-out header, so the cleared singleton is what the tab
        // reads.
        View mine = mineTab(launch());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_denglu).getVisibility());
    }

    @Test
    public void personalInfoNicknameAndAvatarFromGalleryAndCamera() throws Exception {
        signIn();
        MainTabActivity main = launch();
        View mine = mineTab(main);
        click(mine.findViewById(R.id.ll_top));
        PersonalInfoActivity info = next(main);
        View root = info.getWindow().getDecorView();
        waitUntil(() -> "零游玩家".equals(text(root, R.id.tv_nickName)));
        assertEquals("ly13800138000", text(root, R.id.tv_userName));
        assertEquals(MOBILE, text(root, R.id.tv_phone));
        assertEquals("未实名", text(root, R.id.tv_shiming));

        // gallery: the picker answers with the URI of a picture
        click(root.findViewById(R.id.rl_photo));
        // The photo row opens a dialog. Its gallery button starts a pick intent for a result.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_zl_photo));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // picture writes a 40x30 image file. Its bytes are registered under a content URI, so the
        // activity can open the picked image through its ContentResolver.
        byte[] png = Files.readAllBytes(picture(new File(info.getCacheDir(), "gallery.png"), 40, 30).toPath());
        shadowOf(info.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        awaitLoaded();

        // camera: the screen is rebuilt while it is in front; it writes the photo where the app
        // asked, and answers with an empty intent
        click(root.findViewById(R.id.rl_photo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_zl_camera));
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output URI must come from the app's own FileProvider authority.
        assertEquals("com.ixnerix.lingyou.fileprovider", output.getAuthority());
        // The 64x48 file plays the camera's part, written under the URI's last path segment.
        picture(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()), 64, 48);
        // setup with a Bundle runs the create path with saved state. The camera result below is
        // delivered to this new instance, not to info.
        PersonalInfoActivity rebuilt = Robolectric.buildActivity(PersonalInfoActivity.class, info.getIntent())
                .setup(new Bundle()).get();
        View page = rebuilt.getWindow().getDecorView();
        waitUntil(() -> "零游玩家".equals(text(page, R.id.tv_nickName)));
        // An empty result intent: the image has to be read from the output location the app asked
        // for.
        shadowOf(rebuilt).receiveResult(capture, Activity.RESULT_OK, new Intent());
        awaitLoaded();

        // A whitespace-only nickname is refused by toast before anything is saved.
        type(page, R.id.tv_nickName, "  ");
        click(page.findViewById(R.id.ll_right));
        assertEquals("请输入昵称", toast());
        type(page, R.id.tv_nickName, "新昵称");
        click(page.findViewById(R.id.ll_right));
        // A successful save finishes the screen.
        waitUntil(rebuilt::isFinishing);
        String icon = serverUser().get("iconUrl").getAsString();
        // The server's stored icon URL must name the second uploaded file.
        assertTrue(icon, icon.endsWith("/files/upload/2.png"));
        BufferedImage saved = ImageIO.read(new URL(icon));
        // Pixel area is compared rather than each side, so a 48x64 image also passes. 64*48 = 3072
        // marks the camera picture, not the 40x30 gallery one (1200).
        assertEquals(64 * 48, saved.getWidth() * saved.getHeight());
        // The tab is reopened from the same view, so the new nickname must come back from the
        // server.
        click(mine.findViewById(R.id.ll_top));
        View again = next(main).getWindow().getDecorView();
        waitUntil(() -> "新昵称".equals(text(again, R.id.tv_nickName)));
    }

    @Test
    public void realNameVerificationThenStatusShown() {
        signIn();
        MainTabActivity main = launch();
        click(mineTab(main).findViewById(R.id.ll_top));
        PersonalInfoActivity info = next(main);
        View root = info.getWindow().getDecorView();
        waitUntil(() -> "未实名".equals(text(root, R.id.tv_shiming)));
        click(root.findViewById(R.id.ll_atterstation));
        AttestationActivity attest = next(info);
        assertEquals(View.VISIBLE, attest.findViewById(R.id.ll_noVerify).getVisibility());
        // A 16-character number is refused locally with a toast. The 18-character one on the
        // commit after it is accepted.
        type(attest.findViewById(R.id.et_name), "张三");
        type(attest.findViewById(R.id.et_idcard), "1101051949123100");
        click(attest.findViewById(R.id.bt_commit));
        assertEquals("身份证号码不正确！", toast());
        type(attest.findViewById(R.id.et_idcard), "11010519491231002X");
        click(attest.findViewById(R.id.bt_commit));
        waitUntil(attest::isFinishing);
        // Robolectric does not hand results back by itself. Without this call, the info screen
        // would never refresh to the verified text.
        returnResult(info, attest);
        waitUntil(() -> "已实名".equals(text(root, R.id.tv_shiming)));

        // A second visit to the verification screen shows the status layout instead of the form.
        click(root.findViewById(R.id.ll_atterstation));
        AttestationActivity status = next(info);
        assertEquals(View.VISIBLE, status.findViewById(R.id.ll_Verify).getVisibility());
        // Only the name's last character is kept. The ID keeps its first four and last four
        // characters, with ten stars in between for 18 in all.
        assertEquals("*三", text(status.getWindow().getDecorView(), R.id.tv_realName));
        assertEquals("1101**********002X", text(status.getWindow().getDecorView(), R.id.tv_idCard));
    }

    @Test
    public void settingsTogglesCacheVersionLegalPagesAndLogOut() throws Exception {
        signIn();
        MainTabActivity main = launch();
        View mine = mineTab(main);
        File cached = new File(main.getExternalCacheDir(), "pictures/a.bin");
        cached.getParentFile().mkdirs();
        // 3072 zero bytes give a known cache size: 3072 / 1024 = 3.00KB.
        Files.write(cached.toPath(), new byte[3072]);
        click(mine.findViewById(R.id.iv_setting));
        SettingActivity settings = next(main);
        View root = settings.getWindow().getDecorView();
        assertEquals("3.00KB", text(root, R.id.tv_huancun));
        assertEquals("v1.0.0", text(root, R.id.tv_version));
        click(root.findViewById(R.id.cb_isAutoInstall));
        click(root.findViewById(R.id.cb_isAutoClear));
        // One click each leaves both flags false, so both boxes started checked.
        assertFalse(CApplication.getIntstance().getIsAutoInstall() || CApplication.getIntstance().getIsAutoClear());

        click(root.findViewById(R.id.ll_clearCash));
        // Confirming the clear dialog must both reset the size text to 0B and delete the file.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        assertEquals("0B", text(root, R.id.tv_huancun));
        assertFalse(cached.exists());

        // Each legal row opens WebViewActivity with the matching title, checked in array order.
        int[] pages = {R.id.ll_userAgreement, R.id.ll_privacyPolicy, R.id.ll_exemption};
        String[] titles = {"用户协议", "隐私政策", "免责声明"};
        for (int i = 0; i < pages.length; i++) {
            click(root.findViewById(pages[i]));
            WebViewActivity page = next(settings);
            assertEquals(titles[i], text(page.getWindow().getDecorView(), R.id.txt_title));
        }

        // A new settings screen must read the unchecked state back from CApplication, not from the
        // old screen.
        click(mine.findViewById(R.id.iv_setting));
        SettingActivity again = next(main);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_isAutoInstall)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_isAutoClear)).isChecked());
        click(again.findViewById(R.id.bt_outLogin));
        // Cancelling the logout dialog keeps the user signed in.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(CApplication.getIntstance().isLogin());
        click(again.findViewById(R.id.bt_outLogin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // Confirming logout starts a new main screen, finishes settings and nulls the token.
        MainTabActivity main2 = next(again);
        assertTrue(again.isFinishing());
        assertFalse(CApplication.getIntstance().isLogin());
        assertEquals(null, CApplication.getIntstance().getAuthToken());
        View mine2 = mineTab(main2);
        assertEquals(View.VISIBLE, mine2.findViewById(R.id.tv_denglu).getVisibility());
        assertEquals(View.GONE, mine2.findViewById(R.id.ll_yidenglu).getVisibility());
    }

    @Test
    public void mineTabLeftUnderneathShowsTheLoginAndLogoutMadeAboveItWhenItComesBack() {
        // A controller is used so the tab's screen can be paused and resumed around login changes
        // made elsewhere, as when another screen sits on top.
        ActivityController<MainTabActivity> tabs = Robolectric.buildActivity(MainTabActivity.class).setup();
        View mine = mineTab(tabs.get());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_denglu).getVisibility());
        tabs.pause();
        signIn();
        tabs.resume();
        // resume alone must switch the header to the signed-in layout, without a relaunch.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_denglu).getVisibility());
        waitUntil(() -> "零游玩家".equals(text(mine, R.id.tv_nickName)));
        click(mine.findViewById(R.id.iv_setting));
        SettingActivity settings = next(tabs.get());
        tabs.pause();
        click(settings.findViewById(R.id.bt_outLogin));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit));
        // Logout starts a new main screen from settings. The old paused instance must still update
        // when it resumes.
        assertEquals(MainTabActivity.class.getName(), nextScreen(settings));
        tabs.resume();
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_denglu).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.ll_yidenglu).getVisibility());
    }

    @Test
    public void customerServiceOpensQqChatOnlyWhenQqIsInstalled() {
        signIn();
        MainTabActivity main = launch();
        click(mineTab(main).findViewById(R.id.ll_kefu));
        CserviceActivity service = next(main);
        click(service.findViewById(R.id.ll_qq));
        // The package is not installed yet, so the tap gives a toast and starts nothing.
        assertEquals("请检查是否安装了QQ客户端", toast());
        assertEquals(null, shadowOf(service).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering a PackageInfo under that name makes the shadow PackageManager report it
        // installed. The next tap then starts a VIEW intent with the chat URI.
        shadowOf(service.getPackageManager()).installPackage(qq);
        click(service.findViewById(R.id.ll_qq));
        Intent chat = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345678", chat.getDataString());
    }

    @Test
    public void realNameRefusalsLeaveTheUserUnverified() {
        signIn();
        // The screen is built directly with an empty AppParam, bypassing the tab.
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class,
                new Intent().putExtra("param", new AppParam())).setup().get();
        View root = info.getWindow().getDecorView();
        waitUntil(() -> "未实名".equals(text(root, R.id.tv_shiming)));
        click(root.findViewById(R.id.ll_atterstation));
        AttestationActivity attest = next(info);
        type(attest.findViewById(R.id.et_idcard), "11010519491231002X");
        click(attest.findViewById(R.id.bt_commit));
        // With the name empty, commit shows no toast at all.
        assertEquals(null, toast());
        type(attest.findViewById(R.id.et_name), "张三");
        // This number differs from the accepted one only in its last character. The server refuses
        // it, the screen stays open, and the server's record keeps idcardVerify at 0.
        type(attest.findViewById(R.id.et_idcard), "110105194912310021");
        click(attest.findViewById(R.id.bt_commit));
        waitUntil(() -> "实名认证失败，请检查输入的信息!".equals(toast()));
        assertFalse(attest.isFinishing());
        assertEquals("0", serverUser().getAsJsonObject("idCardInfo").get("idcardVerify").getAsString());
    }

    /** Hands a finished screen's result back to the screen that opened it, as Android does. */
    private static void returnResult(Activity caller, Activity finished) {
        // The finished screen's own intent is the request passed back. The code and data are
        // whatever it set with setResult.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
