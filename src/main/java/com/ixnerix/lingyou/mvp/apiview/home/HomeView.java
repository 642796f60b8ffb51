/*
 * View callbacks for the home screen: the float window, index data, an unread-message flag, coupon
 * packs, comments and messages. Home-pack claiming has separate success and failure callbacks, and
 * message reply and delete report completion without data.
 */
package com.ixnerix.lingyou.mvp.apiview.home;

import com.ixnerix.lingyou.base.BaseView;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;

import java.util.List;

public interface HomeView extends BaseView {
    void getFloatWindow(FloatWindowModel model);

    void getIndex(HomeModel homeModel);

    void getUnreadMsg(boolean isUnreadMsg);

    void getCouponPack(CouponPackModel couponPackModel);

    void getGetHomePack();

    void getGetHomePackFail();

    void getCommentList(List<CommentModel> commentModelList);

    void getMessageList(List<MessageModel> modelList);

    void getMessageReply();

    void getMessageDel();
}
