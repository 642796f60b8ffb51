/*
 * Shows the user's rebate records in a vertical list with pull-to-refresh. On creation and on each
 * refresh it asks RebatePresenter for a page of records. getRebateRecord replaces the shared list
 * with the model's records, toggles the empty-state text and stops the spinner. getDataFail only
 * shows a toast.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpFragment;
import com.ixnerix.lingyou.mvp.adapter.RebateRecordAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.RebateView;
import com.ixnerix.lingyou.mvp.model.mine.RebateInfoModel;
import com.ixnerix.lingyou.mvp.model.mine.RebateRecordModel;
import com.ixnerix.lingyou.mvp.presenter.mine.RebatePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 返利记录
 */

public class RebateRecordFragment extends MvpFragment<RebatePresenter> implements RebateView {

    RecyclerView rv_RecyclerView;

    SwipeRefreshLayout sl_refresh;

    TextView tv_noData;

    private RebateRecordAdapter recordAdapter;
    /**
     * Sent with every load together with pageSize. Nothing here changes either value, so each load
     * asks for page 1 of 10 records.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Handed to RebateRecordAdapter and refilled in place by getRebateRecord.
     */
    private List<RebateRecordModel.ListBean> recordModelList = new ArrayList<>();

    @Override
    protected RebatePresenter createPresenter() {
        return new RebatePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_rv, null);
        ButterKnife.bind(this, view);

        mvpPresenter.loadRebateRecord(page, pageSize);
        initAdapter();
        initRefresh();
        return view;
    }

    private void initAdapter() {
        rv_RecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter reuses the apply screen's row layout, layout_rebate_item.
        recordAdapter = new RebateRecordAdapter(getActivity(), R.layout.layout_rebate_item, recordModelList);
        rv_RecyclerView.setAdapter(recordAdapter);
    }

    private void initRefresh() {
        sl_refresh.setColorSchemeResources(R.color.c_FF852F);
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh re-requests the same page with the same size.
                mvpPresenter.loadRebateRecord(page, pageSize);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the fragment is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void getDataFail(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void getRebateInfo(List<RebateInfoModel> rebateInfoModels) {

    }

    @Override
    public void getRebateRecord(RebateRecordModel rebateRecordModel) {
        // The empty-state text shows for a null model and for a model with no records.
        if (rebateRecordModel != null && !JsonUtil.isEmpty(rebateRecordModel.getList())) tv_noData.setVisibility(View.GONE);
        else tv_noData.setVisibility(View.VISIBLE);

        // Stops the spinner when this result answers a pull-to-refresh.
        if (sl_refresh.isRefreshing()) sl_refresh.setRefreshing(false);

        // The old rows are always cleared, so with a null model or null list, 10 shown rows drop
        // to 0.
        if (!JsonUtil.isEmpty(this.recordModelList)) this.recordModelList.clear();
        if (rebateRecordModel != null && rebateRecordModel.getList() != null) this.recordModelList.addAll(rebateRecordModel.getList());
        // Redraws the list after its contents were replaced in place.
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void getRebateApply() {

    }
}
