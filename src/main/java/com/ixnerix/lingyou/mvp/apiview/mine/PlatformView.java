/*
 * View callbacks for payment: user centre data, VIP options, and a PayInfoModel with the chosen
 * payType when payment starts. Order-check success and failure, payment-check and Alipay results
 * are reported without data.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.model.mine.VipOptionModel;
import com.ixnerix.lingyou.mvp.model.pay.PayInfoModel;

public interface PlatformView extends BaseView {
    void getGetUserCenter(UserCenterModel model);

    void getVipOption(VipOptionModel model);

    void getPayStart(PayInfoModel model, int payType);

    void getCheckOrderSuccess();

    void getCheckOrderFail();

    void getPayCheck();

    void getAlipayResult();
}
