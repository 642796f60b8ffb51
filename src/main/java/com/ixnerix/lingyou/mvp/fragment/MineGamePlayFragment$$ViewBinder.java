/*
 * Binds a MineGamePlayFragment's list, empty-state text and refresh views. bind finds each
 * required view by id in source, casts it and assigns it to target. The quoted field names appear
 * in ButterKnife's error if a view is missing or has the wrong type. unbind sets the same three
 * fields back to null.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class MineGamePlayFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.MineGamePlayFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id rv_RecyclerView maps to rv_game, and sr_SwipeRefreshLayout maps to sl_refresh.
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_game'");
    target.rv_game = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_game'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
    target.sl_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
  }

  @Override
  public void unbind(T target) {
    target.rv_game = null;
    target.tv_noData = null;
    target.sl_refresh = null;
  }
}
