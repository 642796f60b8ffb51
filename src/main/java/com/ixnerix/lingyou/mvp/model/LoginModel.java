/*
 * Holds the session token and the user profile from a login answer; there are no setters, so both
 * are filled only by the response parser.
 */
package com.ixnerix.lingyou.mvp.model;

/**
 * Answer of login and loginByPwd: the session token and the user it belongs to.
 */
public class LoginModel {

    private String token;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * The logged-in user.
     */
    public static class UserBean {

        private String username;
        private String nickName;
        private String iconUrl;
        private String mobile;
        /**
         * The getter below keeps the field's full name, giving getIsGetChannelPack rather than
         * isGetChannelPack.
         */
        private boolean isGetChannelPack;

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

        public boolean getIsGetChannelPack() {
            return isGetChannelPack;
        }
    }
}
