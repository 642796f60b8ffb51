/*
 * Shows a list screen built from the shared smart-refresh layout with pull-to-refresh turned off.
 * The class sets no adapter and requests no data itself, and createPresenter supplies no
 * presenter.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.base.BasePresenter;
import com.ixnerix.lingyou.base.MvpFragment;

public class MessageOpenFragment extends MvpFragment {

    RecyclerView rv_RecyclerView;
    SmartRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_public_smartrv, null);
        // Binding must come before the next line, because refreshLayout stays null until bind sets
        // it.
        ButterKnife.bind(this, view);

        refreshLayout.setEnableRefresh(false); //禁用下拉刷新功能

        return view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
