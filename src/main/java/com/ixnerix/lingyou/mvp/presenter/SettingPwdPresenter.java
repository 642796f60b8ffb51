/*
 * Submits a password-setting request. loadSetPwd shows loading, then sends the phone, both
 * password entries, the SMS code and a fixed type through setPwd. Code 0 is reported via
 * getSetPwd, and other codes or failures go to getDataFail; loading is hidden in onFinish.
 */
package com.ixnerix.lingyou.mvp.presenter;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.SettingPwdView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.Map;

public class SettingPwdPresenter extends BasePresenter<SettingPwdView> {

    private static final String TAG = "SettingPwdPresenter";

    /**
     * Attaches the view for both MVP and header use, since loadSetPwd dereferences mvpView
     * immediately.
     */
    public SettingPwdPresenter(SettingPwdView mvpView) {
        attachView(mvpView);
        attachHearderView(mvpView);
    }

    public void loadSetPwd(String phone, String pwd, String rePwd, String code) {
        mvpView.showLoading();
        Map map = new HashMap();
        map.put("appid", cApplication.appid);
        map.put("mobile", phone);
        // pwd and rePwd are sent as given with no local match check, so a mismatch must be caught
        // by the server or the caller.
        map.put("password", pwd);
        map.put("rePassword", rePwd);
        map.put("code", code);
        // type is always 3 for this request, whatever the caller passes.
        map.put("type", 3);
        addSubscription(apiHeadServices.setPwd(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getSetPwd();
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
