/*
 * Shows a paged list of transfer records inside a pull-to-refresh layout. onCreateView binds the
 * views, asks the presenter for the first page, and then sets up the adapter and the refresh
 * layout. The presenter answers through getLog with a page of data, or through getDataFail with a
 * message. The fields page and pageSize are shared by the listeners and getLog: a refresh resets
 * page to 1, a load-more increments it, and getLog reads it to decide whether to replace the rows
 * or append to them.
 */
package com.ixnerix.lingyou.mvp.fragment;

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
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.adapter.TransferRecordAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.GameTransferView;
import com.ixnerix.lingyou.mvp.model.mine.TransferRecordModel;
import com.ixnerix.lingyou.mvp.presenter.mine.GameTransferPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransferRecordFragment extends MvpFragment<GameTransferPresenter> implements GameTransferView {
    TextView tv_noData;
    RecyclerView rv_RecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * A 1-based page number sent to the presenter. getLog treats page 1 as a refresh and any
     * higher page as a load-more.
     */
    private int page = 1;
    private int pageSize = 10;
    TransferRecordModel transferRecordModel;
    private TransferRecordAdapter transferRecordAdapter;
    /**
     * The adapter is built with this same list instance, so the list is cleared and refilled in
     * place and never reassigned.
     */
    private List<TransferRecordModel.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected GameTransferPresenter createPresenter() {
        return new GameTransferPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_smartrv, null);
        ButterKnife.bind(this, view);
        requestData();
        initAdapter();
        initSwipeRefreshLayout();
        return view;
    }

    private void initSwipeRefreshLayout() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.c_FF852F)).setShowBezierWave(false));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Schedules the header to close after 2000 ms, independent of the response. getLog
                // also finishes the refresh when page 1 arrives.
                refreshlayout.finishRefresh(2000);
                page = 1;
                pageSize = 10;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
                // Moves to the next page. Because page is now above 1, getLog appends the returned
                // rows instead of replacing them.
                page += 1;
                requestData();
            }
        });
    }

    private void requestData() {
        mvpPresenter.loadGetLog(page, pageSize);
    }

    private void initAdapter() {
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        transferRecordAdapter = new TransferRecordAdapter(getActivity(), R.layout.layout_transferrecord_item, listBeanList);
        rv_RecyclerView.setAdapter(transferRecordAdapter);
    }

    @Override
    public void getApply() {

    }

    @Override
    public void getLog(TransferRecordModel transferRecordModel) {
        this.transferRecordModel = transferRecordModel;
        if (this.transferRecordModel != null) {
            // Any non-null model hides the no-data text, even one whose list is empty. Only a null
            // model shows the text.
            tv_noData.setVisibility(View.GONE);
        } else {
            tv_noData.setVisibility(View.VISIBLE);
        }
        // On page 1 the old rows are dropped first, so a refresh replaces the list instead of
        // duplicating it.
        if (!JsonUtil.isEmpty(listBeanList) && page == 1) {
            listBeanList.clear();
        }
        if (page == 1) {
            if (transferRecordModel != null) {
                listBeanList.addAll(transferRecordModel.getList());
            }
            refreshLayout.finishRefresh();
        } else {
            if (transferRecordModel != null) {
                listBeanList.addAll(transferRecordModel.getList());
            }
            refreshLayout.finishLoadMore();
            // A short page means nothing is left to load. For example, on page 3 with pageSize 10,
            // 27 rows are fewer than 30, so load-more is switched off; 30 rows would keep it on.
            if (listBeanList.size() < page * pageSize) {
                refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
        // The list was changed in place, so the adapter must be told to redraw all rows.
        transferRecordAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound view references through the generated unbind, which sets them to
        // null.
        ButterKnife.unbind(this);
    }

}
