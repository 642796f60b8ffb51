/*
 * Binds the game category screen's views into a GameFragment. bind looks up each required view in
 * the source by id, casts it into the matching target field, and routes taps on the featured label
 * to the target's onViewClicked. unbind nulls the same four fields so the fragment stops holding
 * the views.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GameFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.GameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_classType, "field 'rv_classType'");
    target.rv_classType = finder.castView(view, R.id.rv_classType, "field 'rv_classType'");
    view = finder.findRequiredView(source, R.id.rv_content, "field 'rv_content'");
    target.rv_content = finder.castView(view, R.id.rv_content, "field 'rv_content'");
    // The description names both the field and the click method, so a failed lookup reports every
    // binding that depends on this id.
    view = finder.findRequiredView(source, R.id.tv_jingpin, "field 'tv_jingpin' and method 'onViewClicked'");
    target.tv_jingpin = finder.castView(view, R.id.tv_jingpin, "field 'tv_jingpin'");
    // The debouncing wrapper drops rapid repeated taps before forwarding one to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener stays set on the view itself.
    target.rv_classType = null;
    target.rv_content = null;
    target.tv_jingpin = null;
    target.swipeRefreshLayout = null;
  }
}
