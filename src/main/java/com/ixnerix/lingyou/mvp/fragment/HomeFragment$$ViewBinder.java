/*
 * Binds HomeFragment's views. Six required views are looked up by id and stored in fields. Four of
 * them, the search bar and the red-packet, download and message icons, get debouncing click
 * listeners that call the target's onViewClicked. unbind nulls only the six fields.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class HomeFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field recyclerView is bound to the layout id rv_content, so here the field name and the
    // id differ.
    view = finder.findRequiredView(source, R.id.rv_content, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_content, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = finder.castView(view, R.id.ll_search, "field 'll_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top = finder.castView(view, R.id.ll_top, "field 'll_top'");
    view = finder.findRequiredView(source, R.id.sl_refresh, "field 'sl_refresh'");
    target.sl_refresh = finder.castView(view, R.id.sl_refresh, "field 'sl_refresh'");
    view = finder.findRequiredView(source, R.id.v_oval, "field 'v_oval'");
    // v_oval is stored as a plain View, so no cast is needed.
    target.v_oval = view;
    view = finder.findRequiredView(source, R.id.iv_hongbao, "field 'iv_hongbao' and method 'onViewClicked'");
    target.iv_hongbao = finder.castView(view, R.id.iv_hongbao, "field 'iv_hongbao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_download and iv_message are looked up only to get listeners; no field holds them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_download, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ll_search = null;
    target.ll_top = null;
    target.sl_refresh = null;
    target.v_oval = null;
    target.iv_hongbao = null;
  }
}
