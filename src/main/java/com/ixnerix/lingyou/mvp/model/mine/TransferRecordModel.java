/*
 * Wraps one page of game transfer applications. Each entry pairs the origin game, server and role
 * with the new ones, plus a creation time and a status code.
 */
package com.ixnerix.lingyou.mvp.model.mine;

import java.util.List;

/**
 * Answer of getLog: one page of game transfer applications.
 */
public class TransferRecordModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * An application. status: 1 passed, 2 in review, 3 waiting.
     */
    public static class ListBean {

        /**
         * Kept as the server's text, with no date parsing.
         */
        private String create_time;
        /**
         * The origin fields and the new fields form two parallel triples: app name, server name
         * and role name. Each triple describes one side of the transfer.
         */
        private String originAppname;
        private String originServername;
        private String originRolename;
        private String newAppname;
        private String newServername;
        private String newRolename;
        /**
         * Here 1 means passed, not 0 as in RebateRecordModel. Code shared between the two record
         * screens must not reuse one status mapping for both.
         */
        private int status;

        public String getCreate_time() {
            return create_time;
        }

        public String getOriginAppname() {
            return originAppname;
        }

        public String getOriginServername() {
            return originServername;
        }

        public String getOriginRolename() {
            return originRolename;
        }

        public String getNewAppname() {
            return newAppname;
        }

        public String getNewServername() {
            return newServername;
        }

        public String getNewRolename() {
            return newRolename;
        }

        public int getStatus() {
            return status;
        }
    }
}
