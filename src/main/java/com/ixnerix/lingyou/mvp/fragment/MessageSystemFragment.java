/*
 * Shows the user's system messages in a pull-to-refresh list backed by HomePresenter. onCreateView
 * binds the views, sets up the refresh header and footer, requests page one and attaches the
 * adapter. Results come back through the HomeView callbacks: getMessageList fills messageModelList
 * in place and notifies the adapter. A delete, a pull-down or an OK result from the details screen
 * each trigger a fresh request. page and pageSize are shared by every request and by the
 * list-merge logic.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.ActivityManager;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.activity.home.MessageDetailsActivity;
import com.ixnerix.lingyou.mvp.adapter.MessageAdapter;
import com.ixnerix.lingyou.mvp.apiview.home.HomeView;
import com.ixnerix.lingyou.mvp.model.AppParam;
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
 * 系统消息fragment
 */
public class MessageSystemFragment extends MvpFragment<HomePresenter> implements HomeView, MessageAdapter.MessageListener {

    RecyclerView rv_RecyclerView;
    SmartRefreshLayout refreshLayout;
    TextView tv_noData;

    private MessageAdapter messageAdapter;
    private List<MessageModel> messageModelList = new ArrayList<>();
    /**
     * Paging state sent with every request; page 1 means the response replaces the held list
     * instead of being appended to it.
     */
    private int page = 1;
    private int pageSize = 10;

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before the two init calls, because both read the bound fields.
        View view = inflater.inflate(R.layout.layout_public_smartrv, null);
        ButterKnife.bind(this, view);
        initSwipeRefreshLayout();
        initAdapter();

        return view;
    }

    /**
     * The request is sent before the adapter exists; messageModelList is the list given to the
     * adapter, and getMessageList fills it in place before calling notifyDataSetChanged.
     */
    private void initAdapter() {
        requestMessageList();
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        messageAdapter = new MessageAdapter(getActivity(), R.layout.layout_message_item, messageModelList, this);
        rv_RecyclerView.setAdapter(messageAdapter);
    }

    private void requestMessageList() {
        mvpPresenter.loadMessageList(page, pageSize);
    }

    /**
     * 初始化下拉刷新控件
     */
    private void initSwipeRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.c_FF852F)).setShowBezierWave(false));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms, then resets paging to 1 and 10 and
                // reloads the first page.
                refreshlayout.finishRefresh(2000);
                page = 1;
                pageSize = 10;
                requestMessageList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Only schedules the footer to close after 2000 ms.
                refreshlayout.finishLoadMore(2000);

            }
        });
    }

    /**
     * Of the HomeView callbacks, only getMessageList, getMessageDel and getDataFail act on this
     * screen; the rest have empty bodies.
     */
    @Override
    public void getCouponPack(CouponPackModel couponPackModel) {

    }

    @Override
    public void getGetHomePack() {

    }

    @Override
    public void getGetHomePackFail() {

    }

    @Override
    public void getCommentList(List<CommentModel> modelList) {

    }

    @Override
    public void getMessageList(List<MessageModel> msgList) {

        // A null response shows the no-data text; an empty but non-null list hides it.
        if (msgList != null) {
            tv_noData.setVisibility(View.GONE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
        }
        // Page 1 clears what is held first, so a refresh replaces the list rather than appending
        // duplicates.
        if (!JsonUtil.isEmpty(messageModelList)) {
            if (page == 1) {
                messageModelList.clear();
            }
        }

        if (page == 1) {
            if (msgList != null) {
                messageModelList.addAll(msgList);
            }
            refreshLayout.finishRefresh();
        } else {
            if (msgList != null) {
                messageModelList.addAll(msgList);
            }
            refreshLayout.finishLoadMore();
            // Counts the whole merged list, not the new page: 8 held plus 5 received gives 13,
            // which is above 10, so the footer reports no more data.
            if (messageModelList.size() > 10) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
        messageAdapter.notifyDataSetChanged();
    }


    /**
     * A successful delete reloads with the current page and pageSize instead of removing the row
     * locally.
     */
    @Override
    public void getMessageDel() {
        requestMessageList();
    }

    /**
     * 消息回复标记成功
     */
    @Override
    public void getMessageReply() {
    }

    @Override
    public void getIndex(HomeModel indexModel) {
    }

    /**
     * 获取悬浮窗
     *
     * @param floatWindowModel
     */
    @Override
    public void getFloatWindow(FloatWindowModel floatWindowModel) {

    }

    /**
     * 消息状态
     *
     * @param isUnread
     */
    @Override
    public void getUnreadMsg(boolean isUnread) {

    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.showLongToast(message);
    }

    /**
     * position indexes messageModelList, so it must match the adapter's rows; get throws if it is
     * out of range.
     */
    @Override
    public void onDeleted(int position) {
        mvpPresenter.loadMessageDel(messageModelList.get(position).getUserMessageID());
    }

    @Override
    public void onItemClick(int position) {
        // The chosen message is handed over in an AppParam, and the details screen is opened for a
        // result.
        AppParam appParam = new AppParam();
        appParam.setMessageModel(messageModelList.get(position));
        activityManager.toNextActivityForResult(getActivity(), MessageDetailsActivity.class, appParam, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the result carries ActivityManager.REQUEST_CODE and RESULT_OK; any
        // other result leaves the list as it is.
        if (requestCode == ActivityManager.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            requestMessageList();
        }
    }
}
