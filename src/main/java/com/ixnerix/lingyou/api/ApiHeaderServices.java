/*
 * Declares the back end's HTTP endpoints as a Retrofit interface. BasePresenter.attachHearderView
 * turns it into a working service through AppHeadClient.Hearder().create, and presenters pass the
 * returned Observables to addSubscription, which subscribes on the io scheduler and delivers on
 * the main thread. No request is sent until that subscription happens, and unsubscribing cancels
 * it. Almost every method takes a ready-built okhttp RequestBody, which goes out unchanged with
 * its own content type; getUpgrade alone takes a Map, which the Retrofit instance's converter must
 * write. Every answer is parsed into BaseModel with the endpoint's payload type.
 */
package com.ixnerix.lingyou.api;

import com.ixnerix.lingyou.mvp.model.BaseModel;
import com.ixnerix.lingyou.mvp.model.LoginModel;
import com.ixnerix.lingyou.mvp.model.UploadFileModel;
import com.ixnerix.lingyou.mvp.model.VersionModel;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.game.GameClassModel;
import com.ixnerix.lingyou.mvp.model.game.GameDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.GameRecommendModel;
import com.ixnerix.lingyou.mvp.model.game.HotGameModel;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.game.WlkModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageCommentModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.mvp.model.mine.MineGameModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;
import com.ixnerix.lingyou.mvp.model.mine.UserCenterModel;
import com.ixnerix.lingyou.mvp.model.mine.VipOptionModel;
import com.ixnerix.lingyou.mvp.model.pay.PayInfoModel;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The back end's endpoints: every one is POST api/<method name> with a JSON body (the caller's map),
 * answering BaseModel {code, msg, data}.
 */
public interface ApiHeaderServices {

    @POST("api/getUpgrade")
    Observable<BaseModel<VersionModel>> getUpgrade(@Body Map<String, Object> param);

    // account
    @POST("api/login")
    Observable<BaseModel<LoginModel>> login(@Body RequestBody body);

    /**
     * data is typed Object here and on the other action endpoints, so callers can rely only on
     * code and msg; whatever payload comes back has no fixed shape.
     */
    @POST("api/appGetCode")
    Observable<BaseModel<Object>> appGetCode(@Body RequestBody body);

    @POST("api/appCheckCode")
    Observable<BaseModel<Object>> appCheckCode(@Body RequestBody body);

    /**
     * Answers with the same LoginModel as login, so both ways of logging in yield the same token
     * and user fields.
     */
    @POST("api/loginByPwd")
    Observable<BaseModel<LoginModel>> loginByPwd(@Body RequestBody body);

    @POST("api/setPwd")
    Observable<BaseModel<Object>> setPwd(@Body RequestBody body);

    // games
    @POST("api/gameDetails")
    Observable<BaseModel<GameDetailsModel>> gameDetails(@Body RequestBody body);

    /**
     * data is a bare JSON list of WlkModel rather than an object wrapping one.
     */
    @POST("api/openServer")
    Observable<BaseModel<List<WlkModel>>> openServer(@Body RequestBody body);

    @POST("api/gameCollect")
    Observable<BaseModel<Object>> gameCollect(@Body RequestBody body);

    @POST("api/gameCommentList")
    Observable<BaseModel<List<CommentModel>>> gameCommentList(@Body RequestBody body);

    @POST("api/commentOn")
    Observable<BaseModel<Object>> commentOn(@Body RequestBody body);

    @POST("api/gameLike")
    Observable<BaseModel<Object>> gameLike(@Body RequestBody body);

    @POST("api/commentOnGame")
    Observable<BaseModel<Object>> commentOnGame(@Body RequestBody body);

    /**
     * The stored file's address comes back in data.file.url (UploadFileModel).
     */
    @POST("api/upload")
    Observable<BaseModel<UploadFileModel>> upload(@Body RequestBody body);

    @POST("api/game")
    Observable<BaseModel<GameClassModel>> game(@Body RequestBody body);

    @POST("api/list")
    Observable<BaseModel<GameRecommendModel>> list(@Body RequestBody body);

    @POST("api/hotGame")
    Observable<BaseModel<List<HotGameModel>>> hotGame(@Body RequestBody body);

    /**
     * Search results reuse GameClassModel.GamesBean, the row type the game endpoint pages through,
     * so search rows and category rows carry the same fields.
     */
    @POST("api/searchlist")
    Observable<BaseModel<List<GameClassModel.GamesBean>>> searchlist(@Body RequestBody body);

    @POST("api/gamePacks")
    Observable<BaseModel<List<LiBaoModel>>> gamePacks(@Body RequestBody body);

    @POST("api/packDetails")
    Observable<BaseModel<PackDetailsModel>> packDetails(@Body RequestBody body);

    @POST("api/getPack")
    Observable<BaseModel<Object>> getPack(@Body RequestBody body);

    /**
     * The user's own packs come back as GiftBagModel, a different type from the LiBaoModel list
     * that gamePacks returns.
     */
    @POST("api/myPack")
    Observable<BaseModel<List<GiftBagModel>>> myPack(@Body RequestBody body);

    // home and messages
    @POST("api/index")
    Observable<BaseModel<HomeModel>> index(@Body RequestBody body);

    /**
     * commentList answers with one MessageCommentModel object rather than a list, unlike
     * messageList just below.
     */
    @POST("api/commentList")
    Observable<BaseModel<MessageCommentModel>> commentList(@Body RequestBody body);

    @POST("api/messageList")
    Observable<BaseModel<List<MessageModel>>> messageList(@Body RequestBody body);

    @POST("api/messageDel")
    Observable<BaseModel<Object>> messageDel(@Body RequestBody body);

    @POST("api/readMessage")
    Observable<BaseModel<Object>> readMessage(@Body RequestBody body);

    @POST("api/couponPack")
    Observable<BaseModel<CouponPackModel>> couponPack(@Body RequestBody body);

    @POST("api/getHomePack")
    Observable<BaseModel<Object>> getHomePack(@Body RequestBody body);

    /**
     * No parameter at all: Retrofit sends this POST with an empty body, as it does for
     * getUserCenter, getVipOption and rebateInfo.
     */
    @POST("api/unreadMsg")
    Observable<BaseModel<Object>> unreadMsg();

    @POST("api/floatWindow")
    Observable<BaseModel<FloatWindowModel>> floatWindow(@Body RequestBody body);

    // mine
    @POST("api/apply")
    Observable<BaseModel<Object>> apply(@Body RequestBody body);

    @POST("api/getLog")
    Observable<BaseModel<TransferRecordModel>> getLog(@Body RequestBody body);

    @POST("api/myCollectGame")
    Observable<BaseModel<List<MineGameModel>>> myCollectGame(@Body RequestBody body);

    @POST("api/getUserCenter")
    Observable<BaseModel<UserCenterModel>> getUserCenter();

    @POST("api/setUserInfo")
    Observable<BaseModel<Object>> setUserInfo(@Body RequestBody body);

    @POST("api/idAuth")
    Observable<BaseModel<Object>> idAuth(@Body RequestBody body);

    @POST("api/getVipOption")
    Observable<BaseModel<VipOptionModel>> getVipOption();

    @POST("api/payCheck")
    Observable<BaseModel<Object>> payCheck(@Body RequestBody body);

    /**
     * Of payCheck, payStart and checkOrder, only payStart has a fixed data type, PayInfoModel.
     */
    @POST("api/payStart")
    Observable<BaseModel<PayInfoModel>> payStart(@Body RequestBody body);

    @POST("api/checkOrder")
    Observable<BaseModel<Object>> checkOrder(@Body RequestBody body);

    @POST("api/rebateApply")
    Observable<BaseModel<Object>> rebateApply(@Body RequestBody body);

    @POST("api/rebateRecord")
    Observable<BaseModel<RebateRecordModel>> rebateRecord(@Body RequestBody body);

    @POST("api/rebateInfo")
    Observable<BaseModel<Object>> rebateInfo();

    @POST("api/myCoupon")
    Observable<BaseModel<Object>> myCoupon(@Body RequestBody body);
}
