/*
 * Lists the user's gift packs. onCreate binds the layout, sets up a RecyclerView backed by
 * giftBagModelList, adds pull-to-refresh, and asks the LiBaoPresenter for page 1. Results return
 * through the LiBaoView callbacks, and here only getMyPack and getDataFail do any work. getMyPack
 * replaces the contents of the shared list and redraws the adapter. Tapping a row opens
 * GiftBagDetailActivity with that pack's id.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.MvpActivity;
import com.ixnerix.lingyou.mvp.adapter.GiftBagAdapter;
import com.ixnerix.lingyou.mvp.apiview.game.LiBaoView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.game.LiBaoModel;
import com.ixnerix.lingyou.mvp.model.game.PackDetailsModel;
import com.ixnerix.lingyou.mvp.model.mine.GiftBagModel;
import com.ixnerix.lingyou.mvp.presenter.game.LiBaoPresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的礼包
 */
public class GiftBagActivity extends MvpActivity<LiBaoPresenter> implements LiBaoView {

    TextView txt_title;
    RecyclerView rv_giftbag;
    SwipeRefreshLayout sl_refresh;
    TextView tv_noData;

    /**
     * The page sent to the presenter. It is reset to 1 on refresh and never advanced in this
     * class, so only the first page is ever requested.
     */
    private int page = 1;
    GiftBagAdapter giftBagAdapter;
    /**
     * Shared by the adapter and the item-click handler, which reads the tapped row's pack id from
     * it by position.
     */
    private List<GiftBagModel> giftBagModelList = new ArrayList<>();

    @Override
    protected LiBaoPresenter createPresenter() {
        return new LiBaoPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giftbag);
        txt_title.setText("我的礼包");
        initAdapter();
        initView();

        // The first load; its result arrives later in getMyPack or getDataFail.
        mvpPresenter.loadMyPack(page);
    }

    private void initAdapter() {
        rv_giftbag.setLayoutManager(new LinearLayoutManager(this));
        giftBagAdapter = new GiftBagAdapter(this, R.layout.layout_giftbag_item, giftBagModelList);
        rv_giftbag.setAdapter(giftBagAdapter);
        giftBagAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam appParam = new AppParam();
                // position indexes giftBagModelList. The detail screen reads the pack id back from
                // the AppParam in its intent.
                appParam.setPackId(giftBagModelList.get(position).getPackId());
                activityManager.toNextActivity(GiftBagActivity.this, GiftBagDetailActivity.class,
                        appParam, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    private void initView() {
        // 下拉刷新
        sl_refresh.setColorSchemeResources(R.color.c_FF852F);
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh asks for page 1 again; getMyPack then replaces the list with the new
                // result.
                page = 1;
                mvpPresenter.loadMyPack(page);//刷新数据
            }
        });
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public void getPackDetails(PackDetailsModel packDetailsModel) {

    }

    @Override
    public void getLiBao(List<LiBaoModel> liBaoModelList) {

    }

    @Override
    public void getPack() {

    }

    @Override
    public void getMyPack(List<GiftBagModel> giftBagModels) {
        // Shows the no-data text when JsonUtil.isEmpty reports the result empty; otherwise it
        // hides the text.
        if (JsonUtil.isEmpty(giftBagModels)) {
            tv_noData.setVisibility(View.VISIBLE);
        } else {
            tv_noData.setVisibility(View.GONE);
        }
        // Stops the spinner whether this result came from the first load or from a
        // pull-to-refresh.
        if (sl_refresh.isRefreshing()) {
            sl_refresh.setRefreshing(false);
        }
        /**下拉刷新*/
        if (!JsonUtil.isEmpty(giftBagModelList)) {
            // Clearing before adding makes each response replace the list instead of appending to
            // it. For example, if 3 packs are shown and a refresh returns 2, the list then holds
            // just those 2.
            giftBagModelList.clear();
        }
        // Guards against a null result, since addAll(null) would throw.
        if (giftBagModels != null) {
            giftBagModelList.addAll(giftBagModels);
        }
        giftBagAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String errorMsg) {
        // On failure the list keeps its old contents; the spinner is stopped and the message is
        // shown as a toast.
        if (sl_refresh.isRefreshing()) {
            sl_refresh.setRefreshing(false);
        }
        ToastUtils.showShortToast(errorMsg);
    }
}
