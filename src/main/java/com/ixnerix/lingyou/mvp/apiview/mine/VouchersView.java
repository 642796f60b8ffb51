package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;

public interface VouchersView extends BaseView {
    /**
     * Signals completion only. No coupon data travels through this callback.
     */
    void getMyCoupon();
}
