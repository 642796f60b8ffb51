package com.ixnerix.lingyou.mvp.apiview.game;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;

import java.util.List;

public interface GameView extends BaseView {
    /**
     * isLoadMore separates a further page of results from a first load.
     */
    void getGame(GameClassModel model, boolean isLoadMore);

    void getHotGame(List<HotGameModel> modelList);

    void getList(GameRecommendModel model);

    void getSearchList(List<GameClassModel.GamesBean> modelList);
}
