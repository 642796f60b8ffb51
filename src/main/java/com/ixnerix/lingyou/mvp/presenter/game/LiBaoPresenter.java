/*
 * Requests gift-pack data for a LiBaoView: a game's pack list, one pack's details, claiming a
 * pack, and the my-pack list by page. Each method shows loading, builds a request map, and sends
 * it through ApiPost.toPost to an apiHeadServices call registered with addSubscription. Its
 * ApiCallback forwards data or a success signal on code 0, sends a non-zero code's msg or a
 * failure message to getDataFail, and hides loading in onFinish. Only the claim request needs an
 * Android Context, which it uses to read a device identifier.
 */
package com.ixnerix.lingyou.mvp.presenter.game;

import android.content.Context;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.game.LiBaoView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.MobileInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiBaoPresenter extends BasePresenter<LiBaoView> {

    public LiBaoPresenter(LiBaoView common) {
        // As in GameDetailPresenter, only attachHearderView is called.
        attachHearderView(common);
    }

    public void loadGamePacks(int page, int gameId, int fragmentType) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("gameId", gameId);
        // The fragmentType argument is sent under the packType key, with its value passed through
        // unchanged.
        maps.put("packType", fragmentType);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.gamePacks(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<LiBaoModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<LiBaoModel>> model) {
                if (model.getCode() == 0) {
                    mvpView.getLiBao(model.getData());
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

    public void loadPackDetails(int packId) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        // packId alone picks the pack, alongside the same fixed channel, system and platform
        // fields that loadGamePacks sends.
        maps.put("packId", packId);
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.packDetails(ApiPost.toPost(maps)), new ApiCallback<BaseModel<PackDetailsModel>>() {

            @Override
            public void onSuccess(BaseModel<PackDetailsModel> model) {
                if (model.getCode() == 0) {
                    mvpView.getPackDetails(model.getData());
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

    //领取礼
    public void loadGetPack(int packId, Context context) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        maps.put("packId", packId);
        maps.put("terminalType", 2);   //终端类型1游客2手机
        // deviceId comes from MobileInfoUtil.getIMEI, and this call is the only use of the context
        // argument. What is sent when no identifier is available depends on that utility.
        maps.put("deviceId", MobileInfoUtil.getIMEI(context));
        maps.put("channel", 1);
        maps.put("system", 1);
        maps.put("platform", 1);

        addSubscription(apiHeadServices.getPack(ApiPost.toPost(maps)), new ApiCallback<BaseModel<Object>>() {

            @Override
            public void onSuccess(BaseModel<Object> model) {
                if (model.getCode() == 0) {
                    // Claiming returns no data that is read; getPack only signals a code of 0, so
                    // any change to the shown pack is left to the view.
                    mvpView.getPack();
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

    //我的礼包
    public void loadMyPack(int page) {
        mvpView.showLoading();
        Map<String, Object> maps = new HashMap<>();
        // Only page is sent, without the channel, system and platform fields that the other three
        // methods add.
        maps.put("page", page);
        addSubscription(apiHeadServices.myPack(ApiPost.toPost(maps)), new ApiCallback<BaseModel<List<GiftBagModel>>>() {

            @Override
            public void onSuccess(BaseModel<List<GiftBagModel>> model) {
                if (model.getCode() == 0) {
                    mvpView.getMyPack(model.getData());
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
