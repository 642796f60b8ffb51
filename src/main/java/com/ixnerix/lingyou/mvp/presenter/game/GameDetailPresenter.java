/*
 * Fetches and updates game-detail data over the network and reports each outcome to the attached
 * GameDetailView. Every public method follows one pattern: it calls mvpView.showLoading, builds a
 * HashMap of request fields, and passes the map through ApiPost.toPost to one apiHeadServices
 * call. That call is handed to addSubscription together with an ApiCallback. In the callback, a
 * response code of 0 sends the data (or, for write actions, only a signal) to a view method
 * specific to that request. Any other code, and any transport failure, sends a message to
 * getDataFail, and onFinish calls hideLoading. The class declares no fields of its own, so the
 * view and services it uses come from BasePresenter.
 */
package com.ixnerix.lingyou.mvp.presenter.game;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.game.GameDetailView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.UploadFileModel;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameDetailPresenter extends BasePresenter<GameDetailView> {

    public GameDetailPresenter(GameDetailView common) {
        // Only attachHearderView is called here, while GamePresenter also calls attachView. Every
        // load method below dereferences mvpView and apiHeadServices at once, so both must be
        // usable before any of them runs.
        attachHearderView(common);
    }

    /**
     * 获取游戏详情
     */
    public void loadGameDetails(int gameId) {
        // Loading is shown before the request is built. The matching hideLoading sits only in
        // onFinish, not in onSuccess or onFailure.
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("gameId", gameId);
        // channel, system and platform are fixed at 1, as in loadOpenServer; the comment-related
        // methods below send only system or none of the three.
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.gameDetails(ApiPost.toPost(maps)), new ApiCallback<BaseModel<GameDetailsModel>>() {

            @Override
            public void onSuccess(BaseModel<GameDetailsModel> model) {
                // A reply that does arrive still counts as failed unless its code is exactly 0,
                // and in that case the server's msg goes to getDataFail instead of the data.
                if (model.getCode() == 0) {
                    mvpView.getGameDetail(model.getData());
                } else {
                    mvpView.getDataFail(model.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures reach the view through the same getDataFail as non-zero
                // codes, so the view cannot tell the two apart by which method is called.
                mvpView.getDataFail(msg);
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * 获取开服列表
     */
    public void loadOpenServer(int page, int gameId) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("gameId", gameId);
        // The page number is sent exactly as given, so paging state is kept by the caller.
        maps.put("page", page);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.openServer(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<WlkModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<WlkModel>> model) {
                if (model.getCode() == 0) {
                    mvpView.getOpenServer(model.getData());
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
     * 游戏收藏和取消收藏
     */
    public void loadGameCollect(int gameId, int action) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("gameId", gameId);
        maps.put("action", action);

        // The response data is typed as Object and never read, so only the code decides the
        // outcome.
        addSubscription(apiHeadServices.gameCollect(ApiPost.toPost(maps)), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // The view learns which action succeeded by echoing the captured action
                    // argument, because the response data is not read.
                    mvpView.getGameCollect(action);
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
     * 获取游戏评
     */
    public void loadGameCommentList(int page, int gameId, int commentId) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("gameId", gameId);
        maps.put("page", page);
        maps.put("commentId", commentId);

        addSubscription(apiHeadServices.gameCommentList(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<CommentModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<CommentModel>> model) {
                if (model.getCode() == 0) {
                    mvpView.getCommentList(model.getData());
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
     * 评论
     */
    public void loadCommentOn(int commentId, int commentType, int gameId, String images, String content) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("system", 1);
        maps.put("commentId", commentId); //主评id
        maps.put("commentType", commentType); //主评or回复
        maps.put("relevanceId", gameId);  //游戏id/回复id
        // images is a single String here and is put into the map as it is. loadCommentOnGame sends
        // a String[] under the same imgs key, and how each is written to the request comes from
        // ApiPost.toPost.
        maps.put("imgs", images);
        maps.put("content", content);

        addSubscription(apiHeadServices.commentOn(ApiPost.toPost(maps)), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // No data is passed back; getCommentOn only signals that a code of 0 arrived.
                    mvpView.getCommentOn();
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
     * 热评是否有用
     */
    public void loadGameLike(int commentId) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("commentId", commentId); //主评id
        // Only the comment id is sent, with no game id and none of the fixed channel, system or
        // platform fields.
        addSubscription(apiHeadServices.gameLike(ApiPost.toPost(maps)), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getGameLike();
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
     * 发表评论
     */
    public void loadCommentOnGame(float score, String[] images, String content, int gameId) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("system", 1);
        maps.put("score", score);
        // The array is placed in the map directly rather than being joined into one string.
        maps.put("imgs", images);
        maps.put("content", content);
        maps.put("gameId", gameId);

        addSubscription(apiHeadServices.commentOnGame(ApiPost.toPost(maps)), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    mvpView.getCommentOnGame();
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
     * 发表评论图片
     */
    public void loadUpload(String base64ImgContent) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        // The caller must pass bare Base64 without a header, because the data-URI header is
        // prepended here. For example, an input of abc is sent as data:image/png;base64,abc, and
        // input that already carries a header would be sent with two.
        maps.put("base64ImgContent", "data:image/png;base64," + base64ImgContent);  //评论图片
        addSubscription(apiHeadServices.upload(ApiPost.toPost(maps)), new ApiCallback<BaseModel<UploadFileModel>>() {

            @Override
            public void onSuccess(BaseModel<UploadFileModel> model) {
                if (model.getCode() == 0) {
                    // Only the URL reached through getData().getFile().getUrl() is forwarded; the
                    // rest of the UploadFileModel is not passed to the view.
                    mvpView.getUploadFile(model.getData().getFile().getUrl());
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
