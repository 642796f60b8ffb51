package com.ixnerix.lingyou.mvp.model.mine;

import java.util.List;

/**
 * A game the user can apply a rebate for, with the user's roles in it.
 */
public class RebateInfoModel {

    private String gamename;
    private String game_coin;
    private List<UserBean> user;

    public String getGamename() {
        return gamename;
    }

    public String getGame_coin() {
        return game_coin;
    }

    public List<UserBean> getUser() {
        return user;
    }

    /**
     * A role: server, role id and name; all is the text the role picker shows.
     */
    public static class UserBean {

        private int serverId;
        private String roleid;
        private String rolename;
        private String all;

        public int getServerId() {
            return serverId;
        }

        public String getRoleid() {
            return roleid;
        }

        public String getRolename() {
            return rolename;
        }

        public String getAll() {
            return all;
        }
    }
}
