/*
 * Binds a RebateApplyFragment's RecyclerView, pull-to-refresh layout and empty-state text by
 * resource id. bind casts each required view from source to its field type and assigns it to
 * target. The quoted names identify the field in ButterKnife's error for a missing id. unbind
 * nulls the three fields in the same order they were bound.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class RebateApplyFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.RebateApplyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Here the field keeps the id's name rv_RecyclerView, but sr_SwipeRefreshLayout still lands in
    // sl_refresh.
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
    target.sl_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  @Override
  public void unbind(T target) {
    target.rv_RecyclerView = null;
    target.sl_refresh = null;
    target.tv_noData = null;
  }
}
