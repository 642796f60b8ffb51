/*
 * Holds one game from the user's collection: id, name, logo, score, and type and label lists.
 * Every field is filled by JSON parsing and read through getters.
 */
package com.ixnerix.lingyou.mvp.model.mine;

import java.util.List;

/**
 * A collected game.
 */
public class MineGameModel {

    private int id;
    private String gamename;
    private String logo;
    /**
     * A String, so the score is shown exactly as sent, with no number parsing or rounding.
     */
    private String score;
    private List<String> types;
    private List<String> labels;

    public int getId() {
        return id;
    }

    public String getGamename() {
        return gamename;
    }

    public String getLogo() {
        return logo;
    }

    public String getScore() {
        return score;
    }

    public List<String> getTypes() {
        return types;
    }

    public List<String> getLabels() {
        return labels;
    }
}
