/*
 * Loads the games a user has collected, one page at a time, for a MineGameView, and attaches the
 * view through attachHearderView in the constructor.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.MineGameView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.mine.MineGameModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineGamePresenter extends BasePresenter<MineGameView> {
    public MineGamePresenter(MineGameView mvpView) {
        attachHearderView(mvpView);
    }

    /**
     * Only page is sent, with no pageSize or channel, unlike the other paged requests in these
     * presenters; the list in the reply goes straight to getMyCollectGame.
     */
    public void loadMyCollectGame(int page) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        addSubscription(apiHeadServices.myCollectGame(ApiPost.toPost(map)), new ApiCallback<BaseModel<List<MineGameModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MineGameModel>> model) {
                if(model.getCode()==0){
                    mvpView.getMyCollectGame(model.getData());
                }else {
                    // A refusal forwards the server's message; a network failure forwards the
                    // callback's message instead.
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
