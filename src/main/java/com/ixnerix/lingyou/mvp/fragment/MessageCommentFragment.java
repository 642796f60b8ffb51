/*
 * Lists the user's received comments and lets the user reply to one or delete one. onCreateView
 * binds the views, asks HomePresenter for the first page of comment type 2, then sets up the
 * refresh layout and the adapter. The presenter answers through getCommentList, getMessageDel,
 * getMessageReply or getDataFail. A reply takes two steps: onReply, called from the adapter, fills
 * the reply target fields and shows the input bar, and then the publish button sends them with the
 * typed text. A delete reloads the list, and a successful reply hides the input bar.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.StringUtils;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.adapter.MessageCommentAdapter;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.model.game.CommentModel;
import com.ixnerix.lingyou.mvp.model.home.CouponPackModel;
import com.ixnerix.lingyou.mvp.model.home.FloatWindowModel;
import com.ixnerix.lingyou.mvp.model.home.HomeModel;
import com.ixnerix.lingyou.mvp.model.home.MessageModel;
import com.ixnerix.lingyou.mvp.presenter.home.HomePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息评论fragment
 */
public class MessageCommentFragment extends MvpFragment<HomePresenter> implements HomeView, MessageCommentAdapter.MessageCommentListener {

    RecyclerView rv_RecyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tv_noData;
    LinearLayout ll_comment;
    LinearLayout ll_container;
    TextInputEditText et_pinglun;

    /**
     * page and pageSize go with every list request, and pull-to-refresh sets them back to 1 and
     * 10.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Reply target fields. onReply fills them, and a tap on the publish button reads them.
     */
    private int mCommentId;
    private int mCommentType;
    private String mImgs;
    private int mRelevanceId;
    private String mContent;
    /**
     * Comment type sent by requestData.
     */
    private int commentType = 2;
    private MessageCommentAdapter commentAdapter;
    /**
     * The adapter holds this same list, so it is changed in place.
     */
    private List<CommentModel> commentModelList = new ArrayList<>();


    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messagecomment, null);
        ButterKnife.bind(this, view);

        // The request goes out before the adapter exists, so getCommentList depends on
        // commentAdapter being set by the time the reply arrives.
        requestData();

        initSwipeRefreshLayout();
        initAdapter();
        initView();

        return view;
    }

    private void initAdapter(){
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentAdapter = new MessageCommentAdapter(getActivity(), R.layout.layout_messagecomment_item, commentModelList,this);
        rv_RecyclerView.setAdapter(commentAdapter);
    }

    //数据请求
    private void requestData(){
        mvpPresenter.loadCommentList(page,pageSize,commentType);
    }

    //初始化刷新布局
    private void initSwipeRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.c_FF852F)).setShowBezierWave(false));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Asks the layout to close its spinner after 2000 ms whether or not data arrives;
                // getCommentList may close it sooner.
                refreshLayout.finishRefresh(2000);

                page = 1;
                pageSize = 10;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes its spinner after 2000 ms; it requests nothing and leaves
                // page unchanged.
                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    @Override
    public void getMessageDel() { //删除回调
        //重新加载数据
        requestData();
    }

    @Override
    public void getCommentList(List<CommentModel> dataList) { //请求数据回调
        // A null or empty list shows the no-data hint.
        if (!JsonUtil.isEmpty(dataList)){
            tv_noData.setVisibility(View.GONE);
        }else {
            tv_noData.setVisibility(View.VISIBLE);
        }

        // On the first page the old rows are dropped first, so a refresh or a reload replaces the
        // list instead of adding to it.
        if (!JsonUtil.isEmpty(commentModelList) && page == 1) {
            commentModelList.clear();
        }

        if(page == 1){
            //加载数据
            if (dataList != null) {
                commentModelList.addAll(dataList);
            }
            refreshLayout.finishRefresh();
        }else{
            if (dataList != null) {
                commentModelList.addAll(dataList);
            }
            refreshLayout.finishLoadMore();
            // After the rows are added, a total of more than 10 marks the list as having no more
            // data; otherwise load-more stays open.
            if (commentModelList.size() > 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }

        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String error) {
        ToastUtils.showLongToast(error);
    }

    /**
     * Deletes by the comment's dynamics id, not its comment id, and the list reloads in
     * getMessageDel.
     */
    @Override
    public void onDeleted(int position) {
        //删除评论
        mvpPresenter.loadMessageDel(commentModelList.get(position).getDynamicsId());
    }

    @Override
    public void onReply(int position) {
        // Clears any text left from an earlier reply before the input bar is shown.
        et_pinglun.setText("");

        ll_comment.setVisibility(View.VISIBLE);

        CommentModel commentModel = commentModelList.get(position);
        et_pinglun.setHint("回复玩家"+commentModel.getNickName());


        //传参
        mCommentId = commentModel.getCommentId();
        // The dynamics id is sent as the relevance id, and the reply type is fixed at 2.
        mRelevanceId = commentModel.getDynamicsId();
        mCommentType = 2;
    }

    @Override
    public void getMessageReply() {
        //回复成功
        ll_comment.setVisibility(View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_fabu:
                //发表
                mContent = et_pinglun.getText().toString().trim();
                // trim runs first, so text that is empty or only whitespace is refused with a
                // toast.
                if (StringUtils.isEmpty(mContent)){
                    ToastUtils.showLongToast("请输入回复内容！");
                    return;
                }
                // Sends the target stored by onReply together with the trimmed text. The input bar
                // is hidden only once getMessageReply reports success.
                mvpPresenter.loadCommentOn(mCommentId,mCommentType,mRelevanceId,mImgs,mContent);
                break;
        }
    }

    /**
     * This screen ignores these HomeView results.
     */
    @Override
    public void getUnreadMsg(boolean hasUnreadMsg) {

    }

    @Override
    public void getIndex(HomeModel homeModel) {

    }

    @Override
    public void getFloatWindow(FloatWindowModel floatWindowModel) {

    }

    @Override
    public void getGetHomePack() {

    }

    @Override
    public void getGetHomePackFail() {

    }

    @Override
    public void getMessageList(List<MessageModel> messageModels) {

    }

    private void initView(){

    }

    @Override
    public void getCouponPack(CouponPackModel couponPackModel) {

    }
}
