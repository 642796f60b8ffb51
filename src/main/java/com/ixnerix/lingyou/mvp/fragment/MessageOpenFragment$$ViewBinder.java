/*
 * Connects MessageOpenFragment to its layout. bind finds rv_RecyclerView and sr_SwipeRefreshLayout
 * in the inflated source, casts them to RecyclerView and SmartRefreshLayout, and stores them in
 * the fragment's fields rv_RecyclerView and refreshLayout. unbind clears both fields.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.lingyou.R;

public class MessageOpenFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.MessageOpenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    // The field name refreshLayout differs from the view id it is bound to.
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.rv_RecyclerView = null;
    target.refreshLayout = null;
  }
}
