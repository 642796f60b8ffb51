/*
 * Binds the list, empty-state text and pull-to-refresh views of a MineGameCollectFragment by
 * resource id. bind looks up each required view in source, casts it to the field's type and stores
 * it on target. unbind nulls the same three fields. The quoted field names label the error
 * ButterKnife raises when an id is missing or a cast fails.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class MineGameCollectFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.MineGameCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared rv_RecyclerView id fills the field rv_game, and sr_SwipeRefreshLayout fills
    // sl_refresh, so layout ids and field names differ.
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_game'");
    target.rv_game = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_game'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
    target.sl_refresh = (SwipeRefreshLayout) finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'sl_refresh'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the fragment's references to the views it bound.
    target.rv_game = null;
    target.tv_noData = null;
    target.sl_refresh = null;
  }
}
