/*
 * Backs the rebate screen: applying for a rebate for one game role, paging through past rebate
 * records and fetching rebate info. Each method shows loading, posts a request through
 * addSubscription and hands the parsed data to RebateView on code 0. Unlike the platform
 * presenter, a non-zero code passes the server's getMsg text to getDataFail, while failed calls
 * pass the callback's message.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.RebateView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RebatePresenter extends BasePresenter<RebateView> {

    public RebatePresenter(RebateView mvpView) {
        attachHearderView(mvpView);
    }

    /**
     * The app id is added to the role and server fields, which are sent as given with no checks.
     */
    public void loadRebateApply(String gameName, String roleid, String rolename, int serverID) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("appid", cApplication.appid);
        map.put("gameName", gameName);
        map.put("roleid", roleid);
        map.put("rolename", rolename);
        map.put("serverID", serverID);
        addSubscription(apiHeadServices.rebateApply(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getRebateApply();
                } else {
                    // The server's own message is shown to the user when it rejects the
                    // application.
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                // Closes the loading state opened at the start of the method.
                mvpView.hideLoading();
            }
        });
    }

    /**
     * page and pageSize go out unchecked, and the whole RebateRecordModel is handed on without
     * paging logic here.
     */
    public void loadRebateRecord(int page, int pageSize) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("pageSize", pageSize);
        addSubscription(apiHeadServices.rebateRecord(ApiPost.toPost(map)), new ApiCallback<BaseModel<RebateRecordModel>>() {
            @Override
            public void onSuccess(BaseModel<RebateRecordModel> model) {
                if (model.getCode() == 0) {
                    mvpView.getRebateRecord(model.getData());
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

    public void loadRebateInfo() {
        mvpView.showLoading();
        // The response data is typed as Object because it is parsed by hand below instead of by
        // the callback's generic type.
        addSubscription(apiHeadServices.rebateInfo(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // The data is cast to String and parsed as a JSON array of RebateInfoModel, so
                    // this branch needs the server to send the list as an encoded string.
                    List<RebateInfoModel> data = JsonUtil.getList((String) model.getData(), RebateInfoModel.class);
                    mvpView.getRebateInfo(data);
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed call forwards the callback's message text, as in the other two methods.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

}
