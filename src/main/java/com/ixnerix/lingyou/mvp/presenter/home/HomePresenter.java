/*
 * Drives the home, message and comment screens by sending requests through apiHeadServices and
 * handing the results to a HomeView. Most load methods follow one pattern: show loading, build a
 * parameter map (often with fixed values of 1 for keys such as channel, system and platform), wrap
 * it with ApiPost.toPost, and register the call with an ApiCallback through addSubscription. In
 * the callbacks a reply code of 0 means success and delivers data to a view method, other codes
 * mostly go to getDataFail, and onFinish hides the loading indicator the method opened. Every load
 * method calls mvpView first, so the view must be attached in the constructor before any request.
 */
package com.ixnerix.lingyou.mvp.presenter.home;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageCommentModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {
    private static final String TAG = "HomePresenter";
    /**
     * Attaches the one view object through both attachView and attachHearderView before any
     * request can be made.
     */
    public HomePresenter(HomeView mvpView) {
        attachView(mvpView);
        attachHearderView(mvpView);
    }

    /**
     * Requests the home page content with channel, system and platform all set to 1, and hands the
     * HomeModel to getIndex.
     */
    public void loadIndex() {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel", 1);
        map.put("system", 1);
        map.put("platform", 1);

        addSubscription(apiHeadServices.index(ApiPost.toPost(map)), new ApiCallback<BaseModel<HomeModel>>() {
            @Override
            public void onSuccess(BaseModel<HomeModel> model) {
                if(model.getCode()==0){
                    mvpView.getIndex(model.getData());
                }else {
                    // A non-zero code passes an empty string, so the view gets no server text for
                    // a refusal, unlike the network path below, which forwards msg.
                    mvpView.getDataFail("");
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
     * Fetches one page of comments of the given commentType; page and pageSize are passed through
     * unchanged, with no range check here.
     */
    public void loadCommentList(int page, int pageSize,int commentType) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel", 1);
        map.put("commentType", commentType);
        map.put("page", page);
        map.put("pageSize", pageSize);

        addSubscription(apiHeadServices.commentList(ApiPost.toPost(map)), new ApiCallback<BaseModel<MessageCommentModel>>() {
            @Override
            public void onSuccess(BaseModel<MessageCommentModel> model) {
                if(model.getCode()==0){
                    // Only the list inside MessageCommentModel reaches the view; a code-0 reply is
                    // expected to carry data, since getList is called on it directly.
                    mvpView.getCommentList(model.getData().getList());
                }else {
                    // Here the server's own message is forwarded on refusal, unlike loadIndex.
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
     * Fetches one page of messages; the reply data is already a list, so it goes to getMessageList
     * as it is.
     */
    public void loadMessageList(int page, int pageSize) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel", 1);
        map.put("page", page);
        map.put("pageSize", pageSize);
        addSubscription(apiHeadServices.messageList(ApiPost.toPost(map)), new ApiCallback<BaseModel<List<MessageModel>>>() {
            @Override
            public void onSuccess(BaseModel<List<MessageModel>> model) {
                if(model.getCode()==0){
                    mvpView.getMessageList(model.getData());
                }else {
                    mvpView.getDataFail("");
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
     * Sends userMsgId to messageDel; success carries no data, so the view is only told through
     * getMessageDel and is left to update its own list.
     */
    public void loadMessageDel(int userMsgId) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userMsgId", userMsgId);
        addSubscription(apiHeadServices.messageDel(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    mvpView.getMessageDel();
                }else {
                    mvpView.getDataFail("");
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
     * Posts a comment with the given ids, content and imgs (sent as a single string) plus system
     * 1; success reaches getMessageReply with no data, and a refusal forwards the server's
     * message.
     */
    public void loadCommentOn(int commentId,int commentType, int relevanceId, String imgs, String content) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("commentId", commentId);// 评论id
        map.put("commentType", commentType);
        map.put("relevanceId", relevanceId);
        map.put("imgs", imgs);
        map.put("content", content);// 内容
        map.put("system", 1);
        addSubscription(apiHeadServices.commentOn(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    mvpView.getMessageReply();
                }else {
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
     * Sends userMsgId to readMessage. The reply is ignored on success, even with a non-zero code,
     * so the view hears only about network failures, and then with an empty message; loading is
     * still closed in onFinish.
     */
    public void loadReadMessage(int userMsgId) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("userMsgId", userMsgId);
        addSubscription(apiHeadServices.readMessage(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
            }
            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail("");
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
    /**
     * Requests the CouponPackModel for channel 1 and system 1; refusals and network failures both
     * reach getDataFail with an empty string, so the view cannot tell them apart.
     */
    public void loadCouponPack() {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("channel", 1);// 渠道
        map.put("system", 1);
        addSubscription(apiHeadServices.couponPack(ApiPost.toPost(map)), new ApiCallback<BaseModel<CouponPackModel>>() {
            @Override
            public void onSuccess(BaseModel<CouponPackModel> model) {
                if(model.getCode()==0){
                    mvpView.getCouponPack(model.getData());
                }else {
                    mvpView.getDataFail("");
                }
            }
            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail("");
            }
            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
    /**
     * Claims the pack with the given packId. On success the view gets only a notice, with no data;
     * a refusal or a network failure reaches getGetHomePackFail.
     */
    public void loadGetHomePack(int packId) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("packId", packId);
        map.put("channel", 1);// 渠道
        map.put("system", 1);
        addSubscription(apiHeadServices.getHomePack(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    mvpView.getGetHomePack();
                }else {
                    mvpView.getGetHomePackFail();
                }
            }

            @Override
            public void onFailure(String msg) {
                // The network message is dropped, because getGetHomePackFail takes no argument.
                mvpView.getGetHomePackFail();
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }

    /**
     * unreadMsg takes no parameters, so no map is built here.
     */
    public void loadUnreadMsg() {
        mvpView.showLoading();
        addSubscription(apiHeadServices.unreadMsg(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    try {
                        // getData is typed Object, so it is turned back into JSON text with
                        // JsonUtil.toJson and parsed to read the boolean under msg; for example,
                        // data serialized as {"msg":true} yields getUnreadMsg(true).
                        JSONObject jsonObject = new JSONObject(JsonUtil.toJson(model.getData()));
                        boolean msg = jsonObject.getBoolean("msg");
                        mvpView.getUnreadMsg(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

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
     * Requests the floating window content with the same channel, system and platform values as
     * loadIndex; both refusals and network failures reach getDataFail with an empty string.
     */
    public void loadFloatWindow() {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("channel", 1);// 渠道
        map.put("system", 1);
        map.put("platform", 1);

        addSubscription(apiHeadServices.floatWindow(ApiPost.toPost(map)), new ApiCallback<BaseModel<FloatWindowModel>>() {
            @Override
            public void onSuccess(BaseModel<FloatWindowModel> model) {
                if(model.getCode()==0){
                    mvpView.getFloatWindow(model.getData());
                }else {
                    mvpView.getDataFail("");
                }
            }

            @Override
            public void onFailure(String msg) {
                mvpView.getDataFail("");
            }

            @Override
            public void onFinish() {
                mvpView.hideLoading();
            }
        });
    }
}
