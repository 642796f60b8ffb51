package com.ixnerix.lingyou.mvp.model.mine;

import java.util.List;

/**
 * Answer of getVipOption: the platform-coin recharge options.
 */
public class VipOptionModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An option: ptb coins for money yuan; checked is the screen's selection (not sent by the server).
     */
    public static class ListBean {

        private String ptb;
        private String money;
        private boolean checked;

        public String getPtb() {
            return ptb;
        }

        public String getMoney() {
            return money;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
