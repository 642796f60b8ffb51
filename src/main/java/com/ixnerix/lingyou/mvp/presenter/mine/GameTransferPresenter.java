/*
 * Sends game transfer applications and reads back the paged transfer log for a GameTransferView.
 * Both methods show loading, post a map that includes cid 1, and route code 0 to a view method.
 * Any other code goes to getDataFail with the server's message, and onFinish closes loading. The
 * constructor attaches the view only through attachHearderView.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.GameTransferView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.Map;

public class GameTransferPresenter extends BasePresenter<GameTransferView> {
    public GameTransferPresenter(GameTransferView mvpView) {
        attachHearderView(mvpView);
    }

    /**
     * 转服申请
     * originAppname 原游戏
     * originServername 原服务器
     * originRolename 原角色名
     * newAppname 新游戏
     * newServername 新服务器
     * newRolename 新角色名
     * mobile 手机号
     * qq QQ
     */
    public void loadApply(String mobile, String newAppname,String newRolename,String newServername,
                          String originAppname,String originRolename,String originServername,String qq) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // cid is fixed at 1 here and in loadGetLog; all other values are sent as given, with no
        // check for empty or null strings.
        map.put("cid", 1);
        map.put("mobile", mobile);
        map.put("newAppname", newAppname);
        map.put("newRolename", newRolename);
        map.put("newServername", newServername);
        map.put("originAppname", originAppname);
        map.put("originRolename", originRolename);
        map.put("originServername", originServername);
        map.put("qq", qq);
        addSubscription(apiHeadServices.apply(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                // Success carries no data, so getApply is only a notice that the server returned
                // code 0.
                if(model.getCode()==0){
                    mvpView.getApply();
                }else {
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
     * Reads one page of transfer records; the whole TransferRecordModel, not just a list, goes to
     * getLog.
     */
    public void loadGetLog(int page, int pageSize) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("cid", 1);
        map.put("page", page);
        map.put("pageSize", pageSize);
        addSubscription(apiHeadServices.getLog(ApiPost.toPost(map)), new ApiCallback<BaseModel<TransferRecordModel>>() {
            @Override
            public void onSuccess(BaseModel<TransferRecordModel> model) {
                if(model.getCode()==0){
                    mvpView.getLog(model.getData());
                }else {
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
