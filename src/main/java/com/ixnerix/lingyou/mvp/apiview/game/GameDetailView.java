/*
 * View callbacks for a game detail screen. They deliver details, comments and opening servers, and
 * report like, comment, collect (with an int type) and upload (with a file name) results.
 */
package com.ixnerix.lingyou.mvp.apiview.game;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;

import java.util.List;

public interface GameDetailView extends BaseView {
    void getGameDetail(GameDetailsModel model);

    void getGameLike();

    void getGameCollect(int type);

    void getCommentList(List<CommentModel> commentModelList);

    void getOpenServer(List<WlkModel> wlkModelList);

    void getCommentOn();

    void getCommentOnGame();

    void getUploadFile(String fileName);
}
