/*
 * Robolectric tests of the account screens against the test server: SMS-code login from the mine
 * tab, password login with its forgot-password path, and changing a password while logged in. Each
 * screen's input checks are also tested, both the local ones and those that need the server's
 * answer. SMS codes are read back with lastSmsCode, since the app never shows them. Password
 * changes are confirmed with serverLogin directly, not through the app's screens. Some tests build
 * a single screen and give it the "param" extra that the screen before it would pass.
 */
package com.ixnerix.lingyou;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.ixnerix.lingyou.base.CApplication;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.MainTabActivity;
import com.ixnerix.lingyou.mvp.activity.PwdLoginActivity;
import com.ixnerix.lingyou.mvp.activity.mine.ModifyPwdActivity;
import com.ixnerix.lingyou.mvp.activity.mine.PersonalInfoActivity;
import com.ixnerix.lingyou.mvp.activity.mine.SettingPwdActivity;
import com.ixnerix.lingyou.mvp.model.AppParam;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 1-3: logging in with an SMS code or a password, forgotten and changed passwords. */
public class LoginJobsTest extends AccountBase {

    @Test
    public void aSessionTheServerNoLongerKnowsIsClearedAndItsScreensClose() {
        signIn();
        CApplication app = CApplication.getIntstance();
        // An unknown token: at launch the server refuses it, and the app clears the login flag and
        // phone and finishes the tabs.
        app.setAuthToken("expired");
        MainTabActivity main = launch();
        waitUntil(main::isFinishing);
        assertFalse(app.isLogin());
        assertNull(app.getPhone());
    }

    @Test
    public void smsLoginFromMineTabSavesSessionAndShowsAccount() {
        MainTabActivity main = launch();
        click(mineTab(main).findViewById(R.id.ll_top));
        final LoginActivity login = next(main);
        View root = login.getWindow().getDecorView();
        // Ten digits are refused locally with the format toast.
        type(root, R.id.et_phone, "1390013900");
        click(root.findViewById(R.id.tv_getcode));
        assertEquals("手机号码格式不正确", toast());
        type(root, R.id.et_phone, "13900139000");
        click(root.findViewById(R.id.tv_getcode));
        // The countdown label appears only after the send succeeds.
        waitUntil(() -> text(root, R.id.tv_getcode).endsWith("秒后可重新获取"));
        assertEquals("验证码发送成功", toast());
        String code = server.lastSmsCode("13900139000");
        assertNotNull(code);
        // Advances the main looper's clock by 61 seconds without real waiting, carrying the
        // countdown past its end so the label resets.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", text(root, R.id.tv_getcode));

        type(root, R.id.et_code, code);
        click(root.findViewById(R.id.bt_login));
        // A correct code is still refused while the agreement box is unchecked.
        assertEquals("请勾选同意《用户协议》和《隐私政策》", toast());
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        click(root.findViewById(R.id.bt_login));
        // A successful login starts a fresh tab activity and finishes the login screen.
        MainTabActivity main2 = next(login);
        assertTrue(login.isFinishing());
        CApplication app = CApplication.getIntstance();
        assertEquals("13900139000", app.getPhone());
        assertTrue(app.isLogin() && app.getAuthToken().length() > 0);
        View mine = mineTab(main2);
        // The nickname arrives from the server's profile asynchronously, so it is polled.
        waitUntil(() -> "江湖过客".equals(text(mine, R.id.tv_nickName)));
        // The phone is masked to its first three and last four digits.
        assertEquals("139****9000", text(mine, R.id.tv_phone));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_yidenglu).getVisibility());
    }

    @Test
    public void passwordLoginAndForgotPasswordFromPasswordScreen() {
        MainTabActivity main = launch();
        click(mineTab(main).findViewById(R.id.ll_top));
        LoginActivity login = next(main);
        click(login.findViewById(R.id.tv_pwdlogin));
        PwdLoginActivity pwdLogin = next(login);
        type(pwdLogin.findViewById(R.id.id_login_account), MOBILE);
        type(pwdLogin.findViewById(R.id.id_login_pwd), "abc999");
        click(pwdLogin.findViewById(R.id.id_login_loginBt));
        // The server refuses the wrong password, and the password screen stays open for another
        // try.
        waitUntil(() -> "账号或密码错误".equals(toast()));

        click(pwdLogin.findViewById(R.id.id_forgetpwd));
        ModifyPwdActivity forgot = next(pwdLogin);
        type(forgot.findViewById(R.id.et_phone), MOBILE);
        click(forgot.findViewById(R.id.tv_getCode));
        // The code is sent asynchronously, so the test waits until the server has recorded one.
        waitUntil(() -> server.lastSmsCode(MOBILE) != null);
        type(forgot.findViewById(R.id.et_code), server.lastSmsCode(MOBILE));
        click(forgot.findViewById(R.id.tv_next));
        SettingPwdActivity setPwd = next(forgot);
        // Moving on finishes the forgot screen, so when setPwd finishes the user is back on the
        // password screen.
        assertTrue(forgot.isFinishing());
        type(setPwd.findViewById(R.id.et_pwd), "newpw88");
        type(setPwd.findViewById(R.id.et_pwd2), "newpw88");
        click(setPwd.findViewById(R.id.tv_next));
        // setPwd finishing is the sign that the server accepted the new password.
        waitUntil(setPwd::isFinishing);

        // The same password screen is reused: the account is still filled in, and only the
        // password changes.
        type(pwdLogin.findViewById(R.id.id_login_pwd), "newpw88");
        click(pwdLogin.findViewById(R.id.id_login_loginBt));
        MainTabActivity main2 = next(pwdLogin);
        assertTrue(pwdLogin.isFinishing());
        assertEquals(MOBILE, CApplication.getIntstance().getPhone());
        View mine = mineTab(main2);
        waitUntil(() -> "零游玩家".equals(text(mine, R.id.tv_nickName)));
    }

    @Test
    public void changePasswordWhileLoggedIn() {
        signIn();
        MainTabActivity main = launch();
        click(mineTab(main).findViewById(R.id.ll_top));
        PersonalInfoActivity info = next(main);
        click(info.findViewById(R.id.ll_updatePwd));
        ModifyPwdActivity modify = next(info);
        // When logged in, the screen shows the session's phone masked, so no phone is typed.
        assertEquals("138****8000", text(modify.getWindow().getDecorView(), R.id.tv_phone));
        click(modify.findViewById(R.id.tv_getCode));
        waitUntil(() -> server.lastSmsCode(MOBILE) != null);
        type(modify.findViewById(R.id.et_code), server.lastSmsCode(MOBILE));
        click(modify.findViewById(R.id.tv_next));
        SettingPwdActivity setPwd = next(modify);
        type(setPwd.findViewById(R.id.et_pwd), "xyz789");
        type(setPwd.findViewById(R.id.et_pwd2), "xyz788");
        click(setPwd.findViewById(R.id.tv_next));
        // Mismatched entries are refused first.
        assertEquals("两次输入的密码不一致", toast());
        type(setPwd.findViewById(R.id.et_pwd), "xyz78");
        type(setPwd.findViewById(R.id.et_pwd2), "xyz78");
        click(setPwd.findViewById(R.id.tv_next));
        // Five characters that match still fail the length and character rule.
        assertEquals("密码需为6-20位字母和数字", toast());
        type(setPwd.findViewById(R.id.et_pwd), "xyz789");
        type(setPwd.findViewById(R.id.et_pwd2), "xyz789");
        click(setPwd.findViewById(R.id.tv_next));
        waitUntil(setPwd::isFinishing);
        // The new password works on the server and the old PASSWORD no longer does.
        assertEquals("成功", serverLogin(MOBILE, "xyz789"));
        assertEquals("账号或密码错误", serverLogin(MOBILE, PASSWORD));
    }

    @Test
    public void codeLoginRefusesMissingOrWrongCodeAndRepeatedRequests() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.et_phone, "13900139000");
        click(root.findViewById(R.id.bt_login));
        // No code entered: refused before the agreement box is even checked.
        assertEquals("请输入验证码", toast());
        click(root.findViewById(R.id.tv_getcode));
        waitUntil(() -> server.lastSmsCode("13900139000") != null);
        // Once the first send has loaded, a second request during the countdown must not send a
        // new code, so the server's last code stays the same.
        awaitLoaded();
        String sent = server.lastSmsCode("13900139000");
        click(root.findViewById(R.id.tv_getcode));
        awaitLoaded();
        assertEquals(sent, server.lastSmsCode("13900139000"));
        ((CheckBox) root.findViewById(R.id.cb_agreement)).setChecked(true);
        // Chooses whichever of two codes differs from the one sent, so this code is always wrong.
        type(root, R.id.et_code, sent.equals("000000") ? "000001" : "000000");
        click(root.findViewById(R.id.bt_login));
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(CApplication.getIntstance().isLogin());
        // A wrong code keeps the screen open and no session is saved.
        assertFalse(login.isFinishing());
    }

    @Test
    public void passwordScreensRefuseMissingInputUnknownPhoneWrongCodeAndWeakPassword() {
        PwdLoginActivity pwdLogin = Robolectric.buildActivity(PwdLoginActivity.class).setup().get();
        click(pwdLogin.findViewById(R.id.id_login_loginBt));
        // Empty fields are refused locally, account first and then password.
        assertEquals("请输入账号/手机号!", toast());
        type(pwdLogin.findViewById(R.id.id_login_account), MOBILE);
        click(pwdLogin.findViewById(R.id.id_login_loginBt));
        assertEquals("请输入登录密码!", toast());

        AppParam forgotParam = new AppParam();
        // The param gives the screen this uri, and the screen then offers an editable phone field
        // instead of the session's phone.
        forgotParam.setUri("忘记密码");
        ModifyPwdActivity forgot = Robolectric.buildActivity(ModifyPwdActivity.class,
                new Intent().putExtra("param", forgotParam)).setup().get();
        type(forgot.findViewById(R.id.et_phone), "13700137000");
        click(forgot.findViewById(R.id.tv_getCode));
        // The server refuses to send a code to an unregistered number.
        waitUntil(() -> "获取验证码失败！".equals(toast()));
        type(forgot.findViewById(R.id.et_phone), MOBILE);
        click(forgot.findViewById(R.id.tv_getCode));
        waitUntil(() -> server.lastSmsCode(MOBILE) != null);
        type(forgot.findViewById(R.id.et_code), server.lastSmsCode(MOBILE).equals("000000") ? "000001" : "000000");
        click(forgot.findViewById(R.id.tv_next));
        waitUntil(() -> "验证码错误".equals(toast()));
        assertFalse(forgot.isFinishing());

        AppParam checked = new AppParam();
        // The screen is handed a checked code and phone, as the verify step would pass them.
        checked.setCode(server.lastSmsCode(MOBILE));
        checked.setMobile(MOBILE);
        SettingPwdActivity setPwd = Robolectric.buildActivity(SettingPwdActivity.class,
                new Intent().putExtra("param", checked)).setup().get();
        click(setPwd.findViewById(R.id.tv_next));
        assertEquals("请输入密码", toast());
        type(setPwd.findViewById(R.id.et_pwd), "123456");
        type(setPwd.findViewById(R.id.et_pwd2), "123456");
        click(setPwd.findViewById(R.id.tv_next));
        // An all-digit password is refused even though six characters fit the length.
        assertEquals("密码需为6-20位字母和数字", toast());
        // After loading settles, the server still accepts the old PASSWORD, so nothing was
        // changed.
        awaitLoaded();
        assertEquals("成功", serverLogin(MOBILE, PASSWORD));
    }
}
