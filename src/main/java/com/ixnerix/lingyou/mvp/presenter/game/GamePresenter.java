/*
 * Loads the game lists shown by GameView: a page of games for a classifyId, a recommendation list
 * for a genre, the hot-game list, and keyword search results. Each method shows loading, builds a
 * request map, and sends it through ApiPost.toPost to an apiHeadServices call registered with
 * addSubscription. Its ApiCallback forwards the data to the view on code 0. A non-zero code's msg
 * or a transport failure message goes to getDataFail, and onFinish hides loading.
 */
package com.ixnerix.lingyou.mvp.presenter.game;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.game.GameView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GamePresenter extends BasePresenter<GameView> {

    private static final String TAG = "GamePresenter";

    public GamePresenter(GameView common) {
        // This is the only presenter in these files whose constructor calls both attachView and
        // attachHearderView, each with the same view.
        attachView(common);
        attachHearderView(common);
    }

    /**
     * 游戏分类
     */
    public void loadGame(int page, int classifyId, final boolean isFirst) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);
        // The fields sent are the page, the same fixed channel, system and platform values that
        // loadList and loadSearchlist send, and classifyId.
        maps.put("classifyId", classifyId);

        addSubscription(apiHeadServices.game(ApiPost.toPost(maps)), new ApiCallback<BaseModel<GameClassModel>>() {

            @Override
            public void onSuccess(BaseModel<GameClassModel> model) {
                if (model.getCode() == 0) {
                    // isFirst is never sent to the server. It is captured from the caller, which
                    // is why it is declared final, and handed back unchanged so the view receives
                    // it together with the result of this request.
                    mvpView.getGame(model.getData(),isFirst);
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 游戏推荐列表
     */
    public void loadList(int page, String genre) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);
        // genre is put into the map as given; HashMap accepts a null value, so a null genre is not
        // filtered out here.
        maps.put("genre", genre);

        addSubscription(apiHeadServices.list(ApiPost.toPost(maps)), new ApiCallback<BaseModel<GameRecommendModel>>() {

            @Override
            public void onSuccess(BaseModel<GameRecommendModel> model) {
                if (model.getCode() == 0) {
                    mvpView.getList(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 热门游戏
     */
    public void loadHotGame() {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        // Only system is sent, and with no page field this request cannot ask for later pages.
        maps.put("system", 1);

        addSubscription(apiHeadServices.hotGame(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<HotGameModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<HotGameModel>> model) {
                if (model.getCode() == 0) {
                    mvpView.getHotGame(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * The keyword is sent without trimming or an empty check. Results come back as a List of
     * GamesBean, the type nested in GameClassModel, which is the model loadGame returns.
     */
    public void loadSearchlist(String keyword, int page) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("keyword", keyword);
        maps.put("page", page);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.searchlist(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<GameClassModel.GamesBean>>>() {

            @Override
            public void onSuccess(BaseModel<List<GameClassModel.GamesBean>> model) {
                if (model.getCode() == 0) {
                    mvpView.getSearchList(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
