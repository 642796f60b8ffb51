package com.ixnerix.lingyou.mvp.model.game;

/**
 * A server opening. openTime is "MM-dd HH:mm".
 */
public class WlkModel {

    private String openTime;
    private String serverName;

    public String getOpenTime() {
        return openTime;
    }

    public String getServerName() {
        return serverName;
    }
}
