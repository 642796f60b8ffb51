package com.ixnerix.lingyou.mvp.model.game;

import java.util.List;

/**
 * Answer of list: one page of a genre's games.
 */
public class GameRecommendModel {

    private List<GameClassModel.GamesBean> games;

    public List<GameClassModel.GamesBean> getGames() {
        return games;
    }
}
