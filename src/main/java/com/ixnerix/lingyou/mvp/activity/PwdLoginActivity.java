/*
 * Password login screen: it checks the typed account and password, hands them to the login
 * presenter, and on success copies the returned user profile and token into cApplication before
 * opening the main tab screen. The view fields are used right after setContentView, so they must
 * be bound by then. Clicks from the four bound views all arrive in onViewClicked, and the
 * presenter reports back through getLoginByPwd or getDataFail.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.mine.ModifyPwdActivity;
import com.ixnerix.lingyou.mvp.apiview.LoginView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.LoginModel;
import com.ixnerix.lingyou.mvp.presenter.LoginPresenter;
import com.ixnerix.lingyou.utils.ToastUtils;

public class PwdLoginActivity extends MvpActivity<LoginPresenter> implements LoginView {

    TextView txt_title;
    TextInputEditText id_login_account;
    TextInputEditText id_login_pwd;
    CheckBox id_showpwd;
    Button id_login_loginBt;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    /**
     * Dispatches on view id; the back view and the code-login link both just close this screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
            case R.id.tv_codelogin:
                finish();
                break;
            case R.id.id_login_loginBt:
                // Both inputs are trimmed, so a field holding only spaces counts as empty and is
                // rejected with a toast before any request is made.
                String account = id_login_account.getText().toString().trim();
                String password = id_login_pwd.getText().toString().trim();
                if (StringUtils.isEmpty(account)) {
                    ToastUtils.showShortToast("请输入账号/手机号!");
                } else if (StringUtils.isEmpty(password)) {
                    ToastUtils.showShortToast("请输入登录密码!");
                } else {
                    // The presenter receives the password before the account.
                    mvpPresenter.loadLoginByPwd(this, password, account);
                }
                break;
            case R.id.id_forgetpwd:
                // The next screen gets a param whose uri field holds a fixed label rather than a
                // link.
                AppParam appParam = new AppParam();
                appParam.setUri("忘记密码");
                activityManager.toNextActivity(this, ModifyPwdActivity.class, appParam, false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pwdlogin);
        txt_title.setText("密码登录");
        id_showpwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text and unchecked masks it again; both keep
                // the text class so the keyboard stays a text keyboard.
                if (isChecked) {
                    id_login_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    id_login_pwd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    @Override
    public void getCheckCode() {

    }

    @Override
    public void getCode() {

    }

    @Override
    public void getDataSuccess(LoginModel model) {

    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void getLoginByPwd(LoginModel model) {
        // Each profile field and the token are stored on cApplication before navigating, so the
        // next screen can read the logged-in state; a model without a user throws here.
        cApplication.setUserName(model.getUser().getUsername());
        cApplication.setNickName(model.getUser().getNickName());
        cApplication.setHeadImage(model.getUser().getIconUrl());
        cApplication.setPhone(model.getUser().getMobile());
        cApplication.setLogin(true);
        cApplication.setAuthToken(model.getToken());
        cApplication.setIsGetChannelPack(model.getUser().getIsGetChannelPack());
        // This screen finishes after starting the main screen, so back does not return to it.
        gotoActivity(this, MainTabActivity.class);
        finish();
    }
}
