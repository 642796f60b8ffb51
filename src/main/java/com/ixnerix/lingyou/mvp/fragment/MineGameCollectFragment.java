/*
 * Shows the user's collected games in a vertical list with pull-to-refresh and opens a game's
 * detail screen on tap. onCreateView binds the views, asks MineGamePresenter for page 1 and wires
 * the adapter and refresh listener. The presenter answers through getMyCollectGame or getDataFail.
 * Both stop the refresh spinner. The first replaces the list contents, and the second shows a
 * toast.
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
import com.ixnerix.lingyou.mvp.activity.game.GameDetailActivity;
import com.ixnerix.lingyou.mvp.adapter.MineGameAdapter;
import com.ixnerix.lingyou.mvp.apiview.mine.MineGameView;
import com.ixnerix.lingyou.mvp.model.AppParam;
import com.ixnerix.lingyou.mvp.model.mine.MineGameModel;
import com.ixnerix.lingyou.mvp.presenter.mine.MineGamePresenter;
import com.ixnerix.lingyou.utils.JsonUtil;
import com.ixnerix.lingyou.utils.ToastUtils;
import com.ixnerix.lingyou.view.recyclerview.adapter.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */

public class MineGameCollectFragment extends MvpFragment<MineGamePresenter> implements MineGameView {

    /**
     * Package-private so the view binder can assign it; the same holds for the next two fields.
     */
    RecyclerView rv_game;

    TextView tv_noData;

    SwipeRefreshLayout sl_refresh;

    private MineGameAdapter mineGameAdapter;
    /**
     * Page number passed to loadMyCollectGame; a pull-to-refresh resets it to 1 before reloading.
     */
    private int page = 1;
    /**
     * The same list object is handed to the adapter and later refilled in place, so it must not be
     * reassigned.
     */
    private List<MineGameModel> mineGameModelList = new ArrayList<>();

    @Override
    protected MineGamePresenter createPresenter() {
        return new MineGamePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_rv, null);
        // Binding has to happen before initAdapter and initView, because both use rv_game and
        // sl_refresh.
        ButterKnife.bind(this, view);

        initAdapter();
        initView();
        return view;
    }

    private void initAdapter() {
        mvpPresenter.loadMyCollectGame(page);

        rv_game.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineGameAdapter = new MineGameAdapter(getActivity(), R.layout.layout_minegame_collect, mineGameModelList);
        rv_game.setAdapter(mineGameAdapter);

        mineGameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                AppParam appParam = new AppParam();
                // position indexes mineGameModelList, the list the adapter was built on. The
                // game's id travels to GameDetailActivity inside an AppParam.
                appParam.setGameId(mineGameModelList.get(position).getId());
                activityManager.toNextActivity(getActivity(), GameDetailActivity.class, appParam, false);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void initView() {
        sl_refresh.setColorSchemeResources(R.color.c_FF852F);
        sl_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from the first page.
                page = 1;
                mvpPresenter.loadMyCollectGame(page);
            }
        });
    }

    @Override
    public void getMyCollectGame(List<MineGameModel> mineGameModelList) {
        // The empty-state text follows the incoming list, not the old contents.
        if (JsonUtil.isEmpty(mineGameModelList)) tv_noData.setVisibility(View.VISIBLE);
        else tv_noData.setVisibility(View.GONE);

        // Stops the spinner only when this load came from a pull-to-refresh.
        if (sl_refresh.isRefreshing()) sl_refresh.setRefreshing(false);

        // The list is replaced, not appended to: with 3 old items and 5 new ones, the list ends
        // with 5.
        if (!JsonUtil.isEmpty(this.mineGameModelList)) this.mineGameModelList.clear();
        this.mineGameModelList.addAll(mineGameModelList);
        mineGameAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDataFail(String msg) {
        // A failure also ends the spinner, so it does not keep spinning while the toast shows.
        if (sl_refresh.isRefreshing()) sl_refresh.setRefreshing(false);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and nulls the bound view fields.
        ButterKnife.unbind(this);
    }
}
