/*
 * Drives the login screen's network calls. Each public method shows the view's loading state,
 * packs its arguments into a map, posts the map through ApiPost.toPost to the matching
 * apiHeadServices endpoint and registers an ApiCallback with addSubscription. A response with code
 * 0 goes to a view method specific to that call, while any other code or a transport failure goes
 * to getDataFail. hideLoading runs only in onFinish. The view is attached in the constructor, and
 * every method dereferences mvpView at once, so calls need that view attached.
 */
package com.ixnerix.lingyou.mvp.presenter;

import android.content.Context;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.LoginView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.LoginModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.TelephoneUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    private static final String TAG = "LoginPresenter";

    /**
     * Registers the same view both as the MVP view and for header handling; the load methods rely
     * on mvpView being set here.
     */
    public LoginPresenter(LoginView loginView) {
        attachView(loginView);
        attachHearderView(loginView);
    }

    public void loadLogin(Context context, String code, String phone) {
        mvpView.showLoading();
        // Raw map, so string and integer values mix; channel, regip and system are fixed numbers
        // sent on every call.
        Map map = new HashMap();
        map.put("appid", cApplication.appid);
        map.put("channel", 1);
        map.put("code", code);
        // Device details are read at call time, and context is used only for the IMEI lookup.
        map.put("machineCode", TelephoneUtils.getImei(context));
        map.put("maker", TelephoneUtils.getDeviceBrandName());
        // SMS login keys the phone as mobile, while the password login below sends it as username.
        map.put("mobile", phone);
        map.put("mobileModel", TelephoneUtils.getSystemModel());
        map.put("regip", 0);
        map.put("system", 1);
        map.put("systemVersion", TelephoneUtils.getSystemVersion());
        addSubscription(apiHeadServices.login(ApiPost.toPost(map)), new ApiCallback<BaseModel<LoginModel>>() {
            @Override
            public void onSuccess(BaseModel<LoginModel> model) {
                // Only code 0 counts as success; any other code shows the server's msg.
                if (model.getCode() == 0) {
                    mvpView.getDataSuccess(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                // hideLoading is called only here, so the loading state clears only if ApiCallback
                // reaches onFinish.
                mvpView.hideLoading();
            }
        });

    }

    /**
     * Requests an SMS code; type is passed straight through as smsType without any check.
     */
    public void loadAppGetCode(String phone, int type) {
        mvpView.showLoading();
        Map map = new HashMap();
        map.put("appid", cApplication.appid);
        map.put("mobile", phone);
        map.put("smsType", type);
        addSubscription(apiHeadServices.appGetCode(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getCode();
                } else {
                    // Unlike the other calls, a non-zero code shows this fixed text instead of the
                    // server's msg.
                    mvpView.getDataFail("获取验证码失败！");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

    /**
     * Sends the code and phone for checking; getCheckCode receives no data on success, so a caller
     * that needs the phone or code afterwards must keep its own copy.
     */
    public void loadAppCheckCode(String code, String phone, int type) {
        mvpView.showLoading();
        Map map = new HashMap();
        map.put("appid", cApplication.appid);
        map.put("code", code);
        map.put("mobile", phone);
        map.put("smsType", type);
        addSubscription(apiHeadServices.appCheckCode(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getCheckCode();
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });

    }

    /**
     * Sends the same device fields as loadLogin, but with username and password in place of mobile
     * and code, and reports success through getLoginByPwd rather than getDataSuccess.
     */
    public void loadLoginByPwd(Context context, String pwd, String phone) {
        mvpView.showLoading();
        Map map = new HashMap();
        map.put("appid", cApplication.appid);
        map.put("channel", 1);
        map.put("machineCode", TelephoneUtils.getImei(context));
        map.put("maker", TelephoneUtils.getDeviceBrandName());
        map.put("username", phone);
        map.put("mobileModel", TelephoneUtils.getSystemModel());
        map.put("password", pwd);
        map.put("regip", 0);
        map.put("system", 1);
        map.put("systemVersion", TelephoneUtils.getSystemVersion());
        addSubscription(apiHeadServices.loginByPwd(ApiPost.toPost(map)), new ApiCallback<BaseModel<LoginModel>>() {
            @Override
            public void onSuccess(BaseModel<LoginModel> model) {
                if (model.getCode() == 0) {
                    mvpView.getLoginByPwd(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }


}
