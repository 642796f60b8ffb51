package com.ixnerix.lingyou.mvp.model.mine;

/**
 * A coupon of the vouchers screen; every field is shown as text.
 */
public class VouchersModel {

    private String type;
    private String money;
    private String guize;
    private String title;
    private String time;

    public String getType() {
        return type;
    }

    public String getMoney() {
        return money;
    }

    public String getGuize() {
        return guize;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
