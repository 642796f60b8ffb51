/*
 * Wraps one page of the user's rebate applications. Each entry names the game, server, role, coin
 * amount and a status code.
 */
package com.ixnerix.lingyou.mvp.model.mine;

import java.util.List;

/**
 * Answer of rebateRecord: one page of rebate applications.
 */
public class RebateRecordModel {

    /**
     * Null when the answer has no "list" key, so an empty page and a missing list look different.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An application. status: 0 passed, 1 in review, 2 waiting.
     */
    public static class ListBean {

        private String gameName;
        private String servername;
        private String rolename;
        private String gameCoin;
        /**
         * A raw int compared by callers. This numbering starts at 0, while TransferRecordModel's
         * starts at 1.
         */
        private int status;

        public String getGameName() {
            return gameName;
        }

        public String getServername() {
            return servername;
        }

        public String getRolename() {
            return rolename;
        }

        public String getGameCoin() {
            return gameCoin;
        }

        public int getStatus() {
            return status;
        }
    }
}
