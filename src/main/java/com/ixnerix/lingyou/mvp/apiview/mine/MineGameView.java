/*
 * A single view callback that delivers the user's collected games as a list of MineGameModel.
 */
package com.ixnerix.lingyou.mvp.apiview.mine;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.mine.MineGameModel;

import java.util.List;

public interface MineGameView extends BaseView {
    void getMyCollectGame(List<MineGameModel> modelList);
}
