/*
 * Holds one hot game from the search screen's data: its id, name and logo. The name alone can be
 * changed after parsing, through its setter.
 */
package com.ixnerix.lingyou.mvp.model.game;

/**
 * A hot game of the search screen.
 */
public class HotGameModel {

    private int id;
    private String gamename;
    private String logo;

    public int getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getLogo() {
        return logo;
    }
}
