/*
 * A single view callback that hands the coupon list, as VouchersModel items, to the view.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.VouchersModel;

import java.util.List;

public interface VouchersView extends BaseView {
    /**
     * The coupons of the requested status.
     */
    void getMyCoupon(List<VouchersModel> vouchersModels);
}
