/*
 * Lets the user set a login password. onCreate reads the mobile number and a code from the
 * AppParam extra, and a text watcher restyles the next button as the second field fills. A click
 * on next validates both entries before asking SettingPwdPresenter to submit them with mobile and
 * code. The presenter answers through getSetPwd, which closes the screen, or getDataFail, which
 * shows its message.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.SettingPwdView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.presenter.SettingPwdPresenter;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;
import com.ixnerix.lingyou.utils.VerificationUtils;

/**
 * Description:设置登录密码
 */

public class SettingPwdActivity extends MvpActivity<SettingPwdPresenter> implements SettingPwdView {

    TextView txt_title;

    TextView et_pwd;
    TextView et_pwd2;
    TextView tv_next;

    private AppParam appParam;
    private String code;
    private String mobile;

    @Override
    protected SettingPwdPresenter createPresenter() {
        return new SettingPwdPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingpwd);
        txt_title.setText("设置登录密码");


        Intent intent = getIntent();
        // Expects a "param" extra holding an AppParam; code and mobile are read from it.
        if (intent != null) {
            appParam=(AppParam) intent.getSerializableExtra("param");
            code=appParam.getCode();
            mobile=appParam.getMobile();
        }
        et_pwd2.addTextChangedListener(textWatcher);
    }
    /**
     * Built as a field initializer when the activity is constructed, so it already exists when
     * onCreate attaches it to et_pwd2.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
        @Override
        public void afterTextChanged(Editable s) {
            // Only the second field is watched and only the background changes; the button stays
            // clickable, so the checks in onViewClicked still guard submission.
            if (!StringUtils.isEmpty(s.toString())) {
                tv_next.setBackgroundResource(R.drawable.shape_fit_login);
            } else {
                tv_next.setBackgroundResource(R.drawable.shape_bebe_f18);
            }
        }
    };

    /**
     * 控件的点击
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                UiUtils.hideInput(SettingPwdActivity.this);
                finish();
                break;
            case R.id.tv_next:
                // trim removes surrounding spaces, so " abc123" and "abc123 " count as equal.
                String pwd = et_pwd.getText().toString().trim();
                String pwd2 = et_pwd2.getText().toString().trim();
                if (StringUtils.isEmpty(pwd)) {
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(pwd2)) {
                    ToastUtils.showShortToast("请再次输入密码");
                    return;
                }
                if (!pwd.equals(pwd2)) {
                    ToastUtils.showShortToast("两次输入的密码不一致");
                    return;
                }
                // This runs after the equality check, so pwd and pwd2 hold the same text here; for
                // example "abc12" is rejected at length 5.
                if (pwd.length()<6||pwd2.length()<6){
                    ToastUtils.showShortToast("密码需为6-20位字母和数字");
                    return;
                }
                if (!VerificationUtils.isLetterDigit(pwd)||!VerificationUtils.isLetterDigit(pwd2)){
                    ToastUtils.showShortToast("密码需为6-20位字母和数字");
                    return;
                }
                // The phone and the code both come from the intent.
                mvpPresenter.loadSetPwd(mobile, pwd, pwd2,code);
                break;
        }
    }

    @Override
    public void getSetPwd() {
        finish();
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showLongToast(msg);
    }
}
