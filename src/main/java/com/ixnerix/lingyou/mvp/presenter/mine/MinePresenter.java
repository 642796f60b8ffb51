/*
 * Backs a MineView with five requests: loading the user centre data, saving profile fields,
 * submitting identity details, uploading an image and checking for unread messages. Each method
 * shows loading, sends its request through apiHeadServices via addSubscription with an
 * ApiCallback, and hides loading in onFinish. A reply code of 0 hands the result to a view method.
 * Otherwise most methods pass the server's message to getDataFail, loadUserCenter passes an empty
 * string and loadUnreadMsg stays silent. The constructor attaches the view through
 * attachHearderView and then attachView before any request.
 */
package com.ixnerix.lingyou.mvp.presenter.mine;

import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.mvp.apiview.mine.MineView;
import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.UploadFileModel;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.retrofit.ApiCallback;
import com.ixnerix.lingyou.retrofit.ApiPost;
import com.ixnerix.lingyou.utils.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineView> {
    private static final String TAG = "MinePresenter";
    public MinePresenter(MineView view) {
        attachHearderView(view);
        attachView(view);
    }

    /**
     * Takes no parameters; the UserCenterModel goes to getGetUserCenter, and a refusal reaches
     * getDataFail with an empty string.
     */
    public void loadUserCenter() {
        mvpView.showLoading();
        addSubscription(apiHeadServices.getUserCenter(), new ApiCallback<BaseModel<UserCenterModel>>() {
            @Override
            public void onSuccess(BaseModel<UserCenterModel> model) {
                if(model.getCode()==0){
                    mvpView.getGetUserCenter(model.getData());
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
     * All eight fields are put in the map on every call, whatever their values; the keys icon_url
     * and nick_name are snake_case, while the others match the parameter names.
     */
    public void loadSetUserInfo(String address,String birth,String desc,String email,String iconUrl,String nickName,String qq,String sex) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("address", address);
        map.put("birth", birth);
        map.put("desc", desc);
        map.put("email", email);
        map.put("icon_url", iconUrl);
        map.put("nick_name", nickName);
        map.put("qq", qq);
        map.put("sex", sex);
        addSubscription(apiHeadServices.setUserInfo(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    // No data comes back, so getSetUserInfo is only a notice.
                    mvpView.getSetUserInfo();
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
     * Sends an ID card number and a real name; code 0 triggers getIDCard with no data.
     */
    public void loadIdAuth(String idCard,String realName) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("idCard", idCard);
        map.put("realName", realName);
        addSubscription(apiHeadServices.idAuth(ApiPost.toPost(map)), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    mvpView.getIDCard();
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

    public void loadUpload(String base64) {
        mvpView.showLoading();
        Map<String, Object> map = new HashMap<String, Object>();
        // The data-URI header is added here, so base64 must be the bare encoded content, and the
        // image is labelled PNG whatever its real format; for example, an input of XYZ is sent as
        // data:image/png;base64,XYZ.
        map.put("base64ImgContent", "data:image/png;base64,"+base64);
        addSubscription(apiHeadServices.upload(ApiPost.toPost(map)), new ApiCallback<BaseModel<UploadFileModel>>() {
            @Override
            public void onSuccess(BaseModel<UploadFileModel> model) {
                if(model.getCode()==0){
                    // Only the file URL from the nested UploadFileModel reaches the view; a code-0
                    // reply is expected to carry both data and a file.
                    mvpView.getUploadFile(model.getData().getFile().getUrl());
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
     * Same check as the home screen's unread query: the untyped data is serialized back to JSON,
     * and its boolean msg is read and passed to getUnreadMsg.
     */
    public void loadUnreadMsg() {
        mvpView.showLoading();
        addSubscription(apiHeadServices.unreadMsg(), new ApiCallback<BaseModel<Object>>() {
            @Override
            public void onSuccess(BaseModel<Object> model) {
                if(model.getCode()==0){
                    try {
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

}
