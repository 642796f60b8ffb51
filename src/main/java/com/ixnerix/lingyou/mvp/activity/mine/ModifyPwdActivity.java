/*
 * Lets the user prove control of a phone number with an SMS code before setting a new password.
 * The caller's AppParam picks the mode: for forgot-password the user types the number, and
 * otherwise the stored number is shown masked. Clicks go to the presenter, which answers through
 * the LoginView callbacks. getCode starts the resend countdown, getCheckCode forwards to
 * SettingPwdActivity and getDataFail shows the error. The countdown button's state gates new code
 * requests, and a countdown still running when the screen is destroyed is cancelled.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.apiview.LoginView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.LoginModel;
import com.ixnerix.lingyou.mvp.presenter.LoginPresenter;
import com.ixnerix.lingyou.utils.CountDownButton;
import com.ixnerix.lingyou.utils.MobileInfoUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;

public class ModifyPwdActivity extends MvpActivity<LoginPresenter> implements LoginView {
    TextView txt_title;
    TextInputEditText et_phone;
    TextInputEditText et_code;
    TextView tv_phone;
    TextView tv_next;
    CountDownButton tv_getCode;

    /**
     * Holds the extras passed in by the caller; only its uri is read here.
     */
    private AppParam appParam;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        txt_title.setText("修改登录密码");
        initView();
    }

    private void initView() {
        et_code.addTextChangedListener(textWatcher);
        tv_getCode.setIsFirst(true);
        Intent intent = getIntent();
        // This mode is used when there is no intent. Any uri other than the forgot-password text
        // takes the same path as this one.
        String uri = "修改密码";
        if (intent != null) {
            appParam = (AppParam) intent.getSerializableExtra("param");
            uri = appParam.getUri();
        }
        if (uri.equals("忘记密码")) {
            tv_phone.setVisibility(View.GONE);
            et_phone.setVisibility(View.VISIBLE);
        } else {
            // The stored number is shown through phoneEncrypt and et_phone is hidden. From here
            // on, the visibility of et_phone is what tells the two modes apart.
            tv_phone.setVisibility(View.VISIBLE);
            et_phone.setVisibility(View.GONE);
            tv_phone.setText(MobileInfoUtil.phoneEncrypt(cApplication.getPhone()));
        }

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                UiUtils.hideInput(this);
                finish();
                break;
            case R.id.tv_getCode:
                String phone = et_phone.getText().toString().trim();
                // A code is requested only when the countdown isn't running, so taps during the
                // countdown do nothing. A typed number must be non-empty and pass isMobileNO,
                // while the stored number is sent without checks; both requests use type 2.
                if (tv_getCode.isFinish()) {
                    if (et_phone.getVisibility() == View.VISIBLE) {
                        if (StringUtils.isEmpty(phone)) {
                            ToastUtils.showLongToast("请输入手机号码");
                        } else {
                            if (MobileInfoUtil.isMobileNO(phone)) {
                                mvpPresenter.loadAppGetCode(phone, 2);
                            } else {
                                ToastUtils.showLongToast("手机号格式不正确");
                            }
                        }
                    } else {
                        mvpPresenter.loadAppGetCode(cApplication.getPhone(), 2);
                    }
                }
                break;
            case R.id.tv_next:
                String phone1 = et_phone.getText().toString().trim();
                String checkCode = et_code.getText().toString().trim();
                // Both modes need a non-empty code. The typed-number mode also needs a non-empty
                // number but doesn't repeat the format check. The last argument is 2 for a typed
                // number and 3 for the stored number.
                if (et_phone.getVisibility() == View.VISIBLE) {
                    if (StringUtils.isEmpty(phone1)) {
                        ToastUtils.showShortToast("请输入手机号码");
                        return;
                    }
                    String mobile = et_phone.getText().toString().trim();
                    if (StringUtils.isEmpty(checkCode)) {
                        ToastUtils.showShortToast("请输入短信验证码");
                        return;
                    }
                    mvpPresenter.loadAppCheckCode(checkCode, mobile, 2);
                } else {
                    String phone2 = cApplication.getPhone();
                    if (StringUtils.isEmpty(checkCode)) {
                        ToastUtils.showShortToast("请输入短信验证码");
                        return;
                    }
                    mvpPresenter.loadAppCheckCode(checkCode, phone2, 3);
                }
                break;
        }
    }

    @Override
    public void getDataSuccess(LoginModel model) {

    }

    @Override
    public void getLoginByPwd(LoginModel loginModel) {

    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    public void getCode() {
        // Runs once the presenter reports the code was sent. It starts the countdown on the
        // button, whose isFinish state onViewClicked checks before it asks for another code.
        tv_getCode.setIsFirst(false);
        tv_getCode.start();
    }

    @Override
    public void getCheckCode() {
        // A fresh AppParam carries the verified code and the phone it was sent to forward.
        // Finishing keeps back navigation from returning here.
        AppParam appParam = new AppParam();
        appParam.setCode(et_code.getText().toString().trim());
        appParam.setMobile(et_phone.getVisibility() == View.VISIBLE ? et_phone.getText().toString().trim() : cApplication.getPhone());
        activityManager.toNextActivity(this, SettingPwdActivity.class, appParam, false);
        finish();
    }

    /**
     * Only afterTextChanged acts. An empty code field gives the next button one background and any
     * text gives it the other, so its look follows whether a code has been entered.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                tv_next.setBackgroundResource(R.drawable.shape_bebe_f18);
            } else {
                tv_next.setBackgroundResource(R.drawable.shape_fit_login);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes away is cancelled here, so it stops
        // ticking against a destroyed view.
        if (!tv_getCode.isFinish()) {
            tv_getCode.cancel();
        }
    }
}
