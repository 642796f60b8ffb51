/*
 * Lists the user's coupons. onCreate sets up a RecyclerView over a shared list and a
 * pull-to-refresh control, then makes a first request; three tabs change the status code sent to
 * VouchersPresenter.loadMyCoupon. Replies come back through getMyCoupon, which replaces the list
 * contents in place and notifies the adapter, or getDataFail, which shows the message; both stop
 * the refresh spinner. The adapter and the activity hold the same list instance, so updates must
 * change that list rather than assign a new one.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.activity.WebViewActivity;
import com.ixnerix.lingyou.mvp.adapter.VouchersAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.VouchersView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.VouchersModel;
import com.ixnerix.lingyou.mvp.presenter.mine.VouchersPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:代金券
 */

public class VouchersActivity extends MvpActivity<VouchersPresenter> implements VouchersView {

    RecyclerView rv_vouchers;
    TextView txt_title;
    TextView tv_nouse;
    TextView tv_noData;
    TextView tv_used;
    TextView tv_guoqi;
    View v_nouse;
    View v_used;
    View v_guoqi;
    ImageView img_right;
    SwipeRefreshLayout swipeRefreshLayout;

    private VouchersAdapter vouchersAdapter;
    /**
     * Owned by the activity and passed by reference to VouchersAdapter; clear and addAll keep the
     * adapter in step.
     */
    private List<VouchersModel> list = new ArrayList<>();
    /**
     * Page number sent with every request; it stays at 1 in this class.
     */
    private int page = 1;
    /**
     * Tab status sent to the presenter: 0 for ll_nouse, 1 for ll_used, 2 for ll_guoqi; it starts
     * at 0, the ll_nouse tab.
     */
    private int status = 0;

    @Override
    protected VouchersPresenter createPresenter() {
        return new VouchersPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vouchers);
        txt_title.setText("代金券");
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.mipmap.wenhao);
        // The adapter is created before requestData, so a reply always finds vouchersAdapter set
        // when it calls notifyDataSetChanged.
        initAdapter();
        initSwipeRefreshLayout();
        requestData();
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.c_FF852F);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the current status, so refreshing on the ll_used tab asks again
                // with status 1.
                requestData();
            }
        });
    }

    private void initAdapter() {
        rv_vouchers.setLayoutManager(new LinearLayoutManager(this));
        vouchersAdapter = new VouchersAdapter(this,R.layout.layout_vouchers_item,list);
        rv_vouchers.setAdapter(vouchersAdapter);
    }

    private void requestData() {
        // The view callbacks getMyCoupon and getDataFail handle the reply.
        mvpPresenter.loadMyCoupon(status, page);
    }

    /**
     * 控件的点击
     *
     * @param view
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_nouse:
                // status is set before requestData so the request uses the new tab; the selected
                // tab's text then turns c_333333, the others c_999999, and only its indicator is
                // visible.
                status = 0;
                requestData();
                tv_nouse.setTextColor(getResources().getColor(R.color.c_333333));
                tv_used.setTextColor(getResources().getColor(R.color.c_999999));
                tv_guoqi.setTextColor(getResources().getColor(R.color.c_999999));
                v_nouse.setVisibility(View.VISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                v_guoqi.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_used:
                status = 1;
                requestData();
                tv_nouse.setTextColor(getResources().getColor(R.color.c_999999));
                tv_used.setTextColor(getResources().getColor(R.color.c_333333));
                tv_guoqi.setTextColor(getResources().getColor(R.color.c_999999));
                v_nouse.setVisibility(View.INVISIBLE);
                v_used.setVisibility(View.VISIBLE);
                v_guoqi.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_guoqi:
                status = 2;
                requestData();
                tv_nouse.setTextColor(getResources().getColor(R.color.c_999999));
                tv_used.setTextColor(getResources().getColor(R.color.c_999999));
                tv_guoqi.setTextColor(getResources().getColor(R.color.c_333333));
                v_nouse.setVisibility(View.INVISIBLE);
                v_used.setVisibility(View.INVISIBLE);
                v_guoqi.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_right:
                AppParam param = new AppParam();
                // This link sets only a URL, with no title.
                param.setUrl("http://test.h5.app.example/#/explain");
                activityManager.toNextActivity(VouchersActivity.this, WebViewActivity.class, param, false);
                break;

        }
    }

    @Override
    public void getDataFail(String msg) {
        // Tab clicks do not start the spinner, so this check matters only for replies to a
        // pull-to-refresh.
        if (swipeRefreshLayout.isRefreshing())swipeRefreshLayout.setRefreshing(false);
        ToastUtils.showLongToast(msg);
    }
    @Override
    public void getMyCoupon(List<VouchersModel> vouchersModels) {
        if (swipeRefreshLayout.isRefreshing())swipeRefreshLayout.setRefreshing(false);
        // Each reply replaces the shown coupons; an empty one shows tv_noData.
        tv_noData.setVisibility(JsonUtil.isEmpty(vouchersModels) ? View.VISIBLE : View.GONE);
        // Clearing before addAll makes each reply fully replace the previous tab's coupons; if two
        // requests overlap, the reply that arrives last is what stays shown.
        list.clear();
        list.addAll(vouchersModels);
        vouchersAdapter.notifyDataSetChanged();

    }
}
