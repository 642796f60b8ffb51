/*
 * Login screen for signing in with a phone number and an SMS code. The view fields are filled by
 * LoginActivity$$ViewBinder, and onCreate uses them right after setContentView, so they must be
 * bound by then. onViewClicked dispatches on view id: the login button validates input and passes
 * it to LoginPresenter.loadLogin, and the code button checks the number and calls loadAppGetCode.
 * The presenter answers through the LoginView callbacks: getCode starts the countdown,
 * getDataSuccess stores the user in the application object and opens MainTabActivity, and
 * getDataFail shows the message. A TextWatcher on the phone field keeps isPhone and the login
 * button's background in step with whether that field is empty.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpOnlyActivity;
import com.ixnerix.lingyou.mvp.apiview.LoginView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.LoginModel;
import com.ixnerix.lingyou.mvp.presenter.LoginPresenter;
import com.ixnerix.lingyou.utils.CountDownButton;
import com.ixnerix.lingyou.utils.MobileInfoUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.UiUtils;

public class LoginActivity extends MvpOnlyActivity<LoginPresenter> implements LoginView {


    EditText et_phone;
    EditText et_code;
    CheckBox cb_agreement;
    String phone = "";
    String code = "";
    ActivityManager activityManager;
    TextView txt_title;
    ImageView img_right, img_back;
    TextView tv_pwdlogin;
    CountDownButton tv_getcode;
    Button bt_login;
    /**
     * True while the phone field has any text; it is set only by textWatcher, and the login click
     * does nothing while it is false.
     */
    private boolean isPhone=false;


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any non-empty text counts, even a single space, and switches the button to its
            // active background.
            if (!StringUtils.isEmpty(editable.toString())) {
                isPhone=true;
                bt_login.setBackgroundResource(R.drawable.shape_fit_login);
            } else {
                isPhone=false;
                bt_login.setBackgroundResource(R.drawable.shape_bebe_f18);
            }
        }
    };

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        txt_title.setText("登录/注册");
        activityManager = ActivityManager.getInstance();
        img_right.setVisibility(View.VISIBLE);
        img_back.setImageResource(R.mipmap.back);
        initView();

    }

    private void initView() {
        // This flag is set true here and set false in getCode just before the countdown starts.
        tv_getcode.setIsFirst(true);
        et_phone.addTextChangedListener(textWatcher);
    }

    @Override
    public void getLoginByPwd(LoginModel loginModel) {

    }

    @Override
    public void getCheckCode() {

    }


    /**
     * Single click handler for every view wired by the binder; the view id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                phone = et_phone.getText().toString();
                code = et_code.getText().toString();
                // Returns without any message while the phone field is empty, matching the
                // inactive button background.
                if(!isPhone){
                    return;
                }
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showLongToast("请输入手机号码");
                    return;
                } else if (StringUtils.isEmpty(code)) {
                    ToastUtils.showLongToast("请输入验证码");
                    return;
                }
                // Both fields are non-empty at this point; the request goes out only when the
                // agreement box is ticked.
                if (cb_agreement.isChecked()) {
                    // loadLogin takes the code before the phone number.
                    mvpPresenter.loadLogin(this, code, phone);
                } else {
                    ToastUtils.showShortToast("请勾选同意《用户协议》和《隐私政策》");
                }

                break;
            // Both the right icon and the back arrow just close the screen.
            case R.id.img_right:
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_getcode:
                //获取短信验证码
                String mobile = et_phone.getText().toString().trim();
                // Taps are ignored without feedback while tv_getcode reports its countdown as
                // unfinished, so a new code cannot be requested until the timer ends.
                if (tv_getcode.isFinish()) {
                    if (StringUtils.isEmpty(mobile)) {
                        ToastUtils.showLongToast("请输入手机号码");
                    } else {
                        if (MobileInfoUtil.isMobileNO(mobile)) {
                            mvpPresenter.loadAppGetCode(mobile, 1);
                        } else {
                            ToastUtils.showLongToast("手机号码格式不正确");
                        }
                    }
                }

                break;
            case R.id.tv_pwdlogin:
                activityManager.toNextActivity(this,PwdLoginActivity.class,null,false);
                break;
            case R.id.tv_xieyi:
                // Both document links open WebViewActivity with an AppParam that carries the page
                // address and a title.
                AppParam appParam=new AppParam();
                appParam.setUrl("http://test.h5.example/#/userAgreement");
                appParam.setTitle("用户协议");
                activityManager.toNextActivity(this,WebViewActivity.class,appParam,false);
                break;
            case R.id.tv_yinsi:
                AppParam appParam1=new AppParam();
                appParam1.setUrl("http://test.h5.example/#/privacyPolicy");
                appParam1.setTitle("隐私政策");
                activityManager.toNextActivity(this,WebViewActivity.class,appParam1,false);
                break;
        }
    }

    /**
     * Presenter callback after a successful login. Every value stored here comes from
     * loginModel.getUser() except the token, so a response without a user object throws a
     * NullPointerException. The login flag and token are written before navigation starts.
     */
    @Override
    public void getDataSuccess(LoginModel loginModel) {

        //请求成功,获取数据
        cApplication.setUserName(loginModel.getUser().getUsername());
        cApplication.setNickName(loginModel.getUser().getNickName());
        cApplication.setHeadImage(loginModel.getUser().getIconUrl());
        cApplication.setPhone(loginModel.getUser().getMobile());
        cApplication.setLogin(true);
        cApplication.setAuthToken(loginModel.getToken());
        cApplication.setIsGetChannelPack(loginModel.getUser().getIsGetChannelPack());
        gotoActivity(this, MainTabActivity.class);
        // Finishing after starting the tabs removes the login screen, so Back from the main tabs
        // does not return here.
        finish();
    }

    /**
     * Presenter callback for a sent SMS code; it starts the countdown that blocks further code
     * requests until it finishes.
     */
    @Override
    public void getCode() {
        tv_getcode.setIsFirst(false);
        ToastUtils.showShortToast("验证码发送成功");
        tv_getcode.start();
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showLongToast(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UiUtils.hideInput(this);
        // Cancels a countdown that is still running so its timer stops with the activity.
        if (!tv_getcode.isFinish()){
            tv_getcode.cancel();
        }

    }
}
