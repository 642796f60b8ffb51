/*
 * Home screen. onCreateView binds the views, and initAdapter sends the index and floating-window
 * requests through HomePresenter, plus a coupon-pack request for a logged-in user whose
 * channel-pack flag is false. HomeView callbacks refill homeModels for HomeAdapter, set the
 * red-packet icon, toggle the unread dot and show the red-packet dialog. Taps go through
 * activityManager either to a named activity or to checkJumpActivity with a URL and arguments.
 * Taps on banners, menu icons, slide pictures and the red-packet icon first need a stored phone
 * and otherwise open LoginActivity. The coupon flow runs in order: getCouponPack stores
 * mCouponPackModel and the dialog, which onReceive, getGetHomePack and onReceiveSuccess then use.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.LoginActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameDownloadActivity;
import com.ixnerix.lingyou.mvp.activity.home.GameRecommendActivity;
import com.ixnerix.lingyou.mvp.activity.home.MessageActivity;
import com.ixnerix.lingyou.mvp.activity.home.SearchGameActivity;
import com.ixnerix.lingyou.mvp.adapter.HomeAdapter;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.dialog.ReceiveResultDialog;
import com.ixnerix.lingyou.mvp.dialog.RedPacketDialog;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.mvp.presenter.home.HomePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.utils.image.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment
 */

public class HomeFragment extends MvpFragment<HomePresenter> implements HomeView, RedPacketDialog.RedPacketListener, ReceiveResultDialog.ReceiveResultListener, HomeAdapter.OnItemClickListener {

    private static final String TAG = "HomeFragment";

    RecyclerView recyclerView;//首页内容集合

    /**
     * Visible only while getUnreadMsg reports unread messages.
     */
    View v_oval;//小圆圈

    LinearLayout ll_search;//搜索

    LinearLayout ll_top;//顶部搜索栏

    SwipeRefreshLayout sl_refresh;

    /**
     * Its image comes from getFloatWindow, and taps on it use the stored mFloatWindowModel.
     */
    ImageView iv_hongbao;

    /**
     * Holds at most one HomeModel because getIndex clears it before adding; the index-0 lookups in
     * onIconClick and onBannerClick depend on that.
     */
    private List<HomeModel> homeModels = new ArrayList<>();
    HomeAdapter homeAdapter;
    private FloatWindowModel mFloatWindowModel;
    /**
     * Set only in getCouponPack; onReceive, onReceiveSuccess and getGetHomePack read it.
     */
    private CouponPackModel mCouponPackModel;
    /**
     * Created in getCouponPack and dismissed by getGetHomePack after a successful claim.
     */
    private RedPacketDialog redPacketDialog;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        initAdapter();
        return view;
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {

        mvpPresenter.loadIndex();
        mvpPresenter.loadFloatWindow();
        // Example: a stored phone with the channel-pack flag already true sends no coupon request.
        if (!StringUtils.isEmpty(cApplication.getPhone()) && !cApplication.getIsGetChannelPack()) {
            mvpPresenter.loadCouponPack();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        homeAdapter = new HomeAdapter(getActivity(), homeModels, this);
        recyclerView.setAdapter(homeAdapter);

        recyclerView.setHasFixedSize(true);
        // With nested scrolling disabled, the list sends no nested scroll events to a parent.
        recyclerView.setNestedScrollingEnabled(false);

        sl_refresh.setColorSchemeResources(R.color.c_FF852F);
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only the index; the floating window and coupon pack are
                // not requested again.
                mvpPresenter.loadIndex();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen checks the unread state again;
        // skipped while no phone is stored.
        if (!StringUtils.isEmpty(cApplication.getPhone())) {
            mvpPresenter.loadUnreadMsg();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search://搜索

                activityManager.toNextActivity(getActivity(), SearchGameActivity.class, null, false);

                break;

            case R.id.iv_download://下载

                activityManager.toNextActivity(getActivity(), GameDownloadActivity.class, null, true);

                break;

            case R.id.iv_message://消息

                activityManager.toNextActivity(getActivity(), MessageActivity.class, null, true);

                break;

            case R.id.iv_hongbao://红包，浮窗

                if (StringUtils.isEmpty(cApplication.getPhone())) {//判断是否登录

                    activityManager.toNextActivity(getActivity(), LoginActivity.class, null, false);

                } else {

                    // Until getFloatWindow delivers a model, tapping the icon while logged in does
                    // nothing.
                    if (null != mFloatWindowModel) {
                        activityManager.checkJumpActivity(getActivity(), "index", mFloatWindowModel.getUrl(), mFloatWindowModel.getArgumentsMap());
                    }

                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onReceive() {
        // Claims the pack shown in the dialog; success arrives as getGetHomePack and failure as
        // getGetHomePackFail.
        mvpPresenter.loadGetHomePack(mCouponPackModel.getPackId());
    }

    @Override
    public void onReceiveSuccess() {
        // After the result dialog reports success, WebViewActivity opens only when the pack has a
        // jump URL.
        if (!StringUtils.isEmpty(mCouponPackModel.getJumpUrl())) {
            AppParam appParam = new AppParam();
            appParam.setUrl(mCouponPackModel.getJumpUrl());
            activityManager.toNextActivity(getActivity(), WebViewActivity.class, appParam, false);
        }
    }

    @Override
    public void getDataFail(String message) {

        //隐藏下拉刷新的进度条
        if (sl_refresh.isRefreshing()) {
            sl_refresh.setRefreshing(false);
        }

        if (!StringUtils.isEmpty(message)) {
            ToastUtils.showLongToast(message);
        }
    }

    @Override
    public void getIndex(HomeModel homeModel) {

        //隐藏下拉刷新的进度条
        if (sl_refresh.isRefreshing()) {
            sl_refresh.setRefreshing(false);
        }

        // Clearing first keeps the list at a single entry per response; setData then passes the
        // list to the adapter.
        if (!JsonUtil.isEmpty(homeModels)) {
            homeModels.clear();

        }

        homeModels.add(homeModel);

        homeAdapter.setData(homeModels);

    }

    /*************** 消息 ***********************/
    @Override
    public void getCommentList(List<CommentModel> list) {

    }

    @Override
    public void getMessageList(List<MessageModel> list) {

    }

    @Override
    public void getMessageReply() {

    }

    @Override
    public void getMessageDel() {

    }

    @Override
    public void getUnreadMsg(boolean isUnreadMsg) {
        // The flag is stored on the application as well as toggling the dot; GONE also removes the
        // dot from the layout.
        cApplication.setUnreadMsg(isUnreadMsg);
        v_oval.setVisibility(isUnreadMsg ? View.VISIBLE : View.GONE);
    }

    /******************* 首页列表点击事件处理回调 **********************/
    @Override
    public void onItemMoreClick(int type, int moduleNo) {//更多

        // type indexes homeModels and moduleNo indexes that model's game modules.
        HomeModel mHomeModel = homeModels.get(type);
        // Example: type 0 and moduleNo 2 read the third game module of the single HomeModel, and
        // its genre fields go to GameRecommendActivity.
        HomeModel.GameBeanX mGameBeanX = mHomeModel.getGame().get(moduleNo);

        AppParam appParam = new AppParam();
        appParam.setGenreEn(mGameBeanX.getGenreEn());
        appParam.setGenre(mGameBeanX.getGenre());
        activityManager.toNextActivity(getActivity(), GameRecommendActivity.class, appParam, true);

    }

    @Override
    public void onItemDetailsClick(int id) {//详情

        AppParam appParam = new AppParam();
        appParam.setGameId(id);
        activityManager.toNextActivity(getActivity(), GameDetailActivity.class, appParam, true);

    }

    @Override
    public void onIconClick(int type) {

        if (StringUtils.isEmpty(cApplication.getPhone())) {//判断是否登录

            activityManager.toNextActivity(getActivity(), LoginActivity.class, null, false);

        } else {
            // Ignores taps before the first index arrives; the menu entry at type supplies the URL
            // and argument.
            if (!JsonUtil.isEmpty(homeModels)) {
                HomeModel mHomeModel = homeModels.get(0);
                activityManager.checkJumpActivity(getActivity(), "index", mHomeModel.getMenu().get(type).getUrl(), mHomeModel.getMenu().get(type).getArgument());
            }
        }
    }

    @Override
    public void onGetCoupon() {
        AppParam appParam = new AppParam();
        appParam.setUrl("http://h5.example/#/coupon");
        activityManager.toNextActivity(getActivity(), WebViewActivity.class, appParam, true);
    }

    @Override
    public void onBannerClick(int position) {

        if (StringUtils.isEmpty(cApplication.getPhone())) {//判断是否登录

            activityManager.toNextActivity(getActivity(), LoginActivity.class, null, false);

        } else {

            // Reads the banner at position from the single HomeModel loaded by getIndex.
            HomeModel mHomeModel = homeModels.get(0);
            activityManager.checkJumpActivity(getActivity(), "index", mHomeModel.getBanner().get(position).getUrl(), mHomeModel.getBanner().get(position).getArguments());
        }
    }

    @Override
    public void onItemSlidePicClick(HomeModel.GameBeanX.AdvertisingBean advertisingBean) {

        if (StringUtils.isEmpty(cApplication.getPhone())) {//判断是否登录

            activityManager.toNextActivity(getActivity(), LoginActivity.class, null, false);

        } else {
            activityManager.checkJumpActivity(getActivity(), "index", advertisingBean.getUrl(), advertisingBean.getArguments());
        }

    }

    /**
     * 红包领取成功
     */
    @Override
    public void getGetHomePack() {
        // The red-packet dialog is closed before the result dialog shows the pack's success image.
        redPacketDialog.dismiss();
        new ReceiveResultDialog(getActivity(), this, true,mCouponPackModel.getSuccessImg()).show();
    }

    /**
     * 红包领取失败
     */
    @Override
    public void getGetHomePackFail() {
        // redPacketDialog stays open, so the user can claim again.
        ToastUtils.showShortToast("领取失败，请重新尝试~");
    }

    /**
     * 获取悬浮窗
     */
    @Override
    public void getFloatWindow(FloatWindowModel mFloatWindowModel) {
        // A null model is ignored, so any earlier model and icon are kept.
        if (null != mFloatWindowModel) {
            this.mFloatWindowModel = mFloatWindowModel;

            // The model's icon value is a relative path appended to a fixed image host.
            ImageLoadUtils.loadNormalImg(iv_hongbao, getActivity(), "http://images.example/" + this.mFloatWindowModel.getIcon());
        }
    }

    /***
     * 获取渠道优惠券
     * @param couponPackModel
     */
    @Override
    public void getCouponPack(CouponPackModel couponPackModel) {

        // A null response shows no dialog and leaves mCouponPackModel unset.
        if (null != couponPackModel) {

            this.mCouponPackModel = couponPackModel;

            redPacketDialog = new RedPacketDialog(getActivity(), this, mCouponPackModel.getShowImg());
            redPacketDialog.show();
        }
    }
}
