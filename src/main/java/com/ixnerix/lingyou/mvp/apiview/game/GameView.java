/*
 * View callbacks for game listings: classified games with a first-load flag, hot games,
 * recommendations, and search results as GameClassModel.GamesBean items.
 */
package com.ixnerix.lingyou.mvp.apiview.game;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;

import java.util.List;

public interface GameView extends BaseView {
    /**
     * isFirst separates a first load from a further page of results.
     */
    void getGame(GameClassModel model, boolean isFirst);

    void getHotGame(List<HotGameModel> modelList);

    void getList(GameRecommendModel model);

    void getSearchList(List<GameClassModel.GamesBean> modelList);
}
