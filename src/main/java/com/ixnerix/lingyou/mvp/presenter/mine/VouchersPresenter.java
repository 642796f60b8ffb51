/*
 * Fetches the user's coupons for one status and page and gives VouchersView the parsed list,
 * reporting a server rejection or a failed call through getDataFail.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.VouchersView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.mine.VouchersModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

public class VouchersPresenter extends BasePresenter<VouchersView> {

    public VouchersPresenter(VouchersView mvpView) {
        attachHearderView(mvpView);
    }

    /**
     * status and page are sent unchecked. On success the view gets the coupons the data holds (a
     * JSON array of VouchersModel).
     */
    public void loadMyCoupon(int status, int page) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("status", status);
        map.put("page", page);
        addSubscription(apiHeadServices.myCoupon(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // The untyped data is turned back into JSON with toJson and parsed again as
                    // VouchersModel, so the list's element type comes from JsonUtil rather than
                    // the callback's generic type.
                    mvpView.getMyCoupon(JsonUtil.getList(JsonUtil.toJson(model.getData()), VouchersModel.class));
                } else {
                    // A non-zero code shows the server's own message.
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                // Closes the loading state opened at the start of loadMyCoupon.
                mvpView.hideLoading();
            }
        });
    }

}
