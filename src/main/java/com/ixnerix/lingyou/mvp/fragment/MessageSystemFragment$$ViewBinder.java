/*
 * Binds the message screen's list, refresh layout and empty-state text from the inflated view into
 * the fragment's package-private fields, and clears those same three fields on unbind.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.lingyou.R;

public class MessageSystemFragment$$ViewBinder<T extends MessageSystemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this ID.
    // castView then casts the view to the type of the field it is assigned to.
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
  }

  @Override
  public void unbind(T target) {
    // Only the fragment's references are dropped here, so a stale bound view is not used after
    // unbind.
    target.rv_RecyclerView = null;
    target.refreshLayout = null;
    target.tv_noData = null;
  }
}
