package com.ixnerix.lingyou.mvp.model.mine;

import java.io.Serializable;

/**
 * Answer of getUserCenter: the account summary. Serializable with what it holds: it travels inside AppParam.
 * Money and counts are Strings (they go to TextView.setText).
 */
public class UserCenterModel implements Serializable {

    private String username;
    private String nickName;
    private String iconUrl;
    private String mobile;
    private String payPlatformMoney;
    private String couponNum;
    private IdCardInfoBean idCardInfo;

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPayPlatformMoney() {
        return payPlatformMoney;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public IdCardInfoBean getIdCardInfo() {
        return idCardInfo;
    }

    /**
     * Real-name state: idcardVerify "0" = not verified.
     */
    public static class IdCardInfoBean implements Serializable {

        private String idcardVerify;
        private String realName;
        private String idcard;

        public String getIdcardVerify() {
            return idcardVerify;
        }

        public String getRealName() {
            return realName;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
