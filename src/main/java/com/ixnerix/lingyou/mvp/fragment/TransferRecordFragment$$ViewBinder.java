/*
 * Connects the three view fields of TransferRecordFragment to views in an inflated layout, and
 * clears them again. bind looks up each id as a required view and casts it to the field's type.
 * unbind sets the same three fields back to null.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.lingyou.R;

/**
 * Butter Knife自动生成
 */
public class TransferRecordFragment$$ViewBinder<T extends TransferRecordFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // findRequiredView fails with the quoted field description when source has no view with
        // that id, so the layout must contain all three ids.
        t.rv_RecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'"), R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
        t.refreshLayout = (SmartRefreshLayout) finder.castView(((View) finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'")), R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
        t.tv_noData = (TextView) finder.castView(((View) finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'")), R.id.tv_noData, "field 'tv_noData'");
    }

    @Override
    public void unbind(T t) {
        t.rv_RecyclerView = null;
        t.refreshLayout = null;
        t.tv_noData = null;
    }
}
