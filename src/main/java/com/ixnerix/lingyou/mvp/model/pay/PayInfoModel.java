package com.ixnerix.lingyou.mvp.model.pay;

/**
 * Answer of payStart: the order and what the chosen channel needs (WeChat prepayId, Alipay order string payParam).
 */
public class PayInfoModel {

    private String orderId;
    private String prepayId;
    private String payParam;

    public String getOrderId() {
        return orderId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPayParam() {
        return payParam;
    }
}
