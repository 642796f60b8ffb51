/*
 * Inflates the shared list layout and binds its views. It creates no presenter, sets no adapter
 * and loads no data. Pull-to-refresh is turned off.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpFragment;

/**
 * 最近游戏
 */

public class MineGamePlayFragment extends MvpFragment {

    RecyclerView rv_game;

    TextView tv_noData;

    SwipeRefreshLayout sl_refresh;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created, and this fragment makes no presenter calls.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_rv, null);
        ButterKnife.bind(this, view);

        // Disables the swipe gesture because no refresh listener is set on this screen.
        sl_refresh.setEnabled(false);
        return view;
    }

    private void initAdapter() {

    }

    private void initView() {

    }
}
