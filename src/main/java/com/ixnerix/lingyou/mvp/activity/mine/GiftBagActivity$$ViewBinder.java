/*
 * Wires GiftBagActivity's views through ButterKnife. bind finds each required view by id in source
 * and casts it into the matching field of the target. The back button gets only a debounced click
 * listener that forwards to the target's onViewClicked. unbind nulls the four stored fields and
 * leaves the listener in place.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GiftBagActivity$$ViewBinder<T extends GiftBagActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.txt_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.rv_giftbag = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_giftbag, "field 'rv_giftbag'"), R.id.rv_giftbag, "field 'rv_giftbag'");
    target.sl_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.sl_refresh, "field 'sl_refresh'"), R.id.sl_refresh, "field 'sl_refresh'");
    target.tv_noData = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'"), R.id.tv_noData, "field 'tv_noData'");
    // img_back is not kept in a field; onViewClicked recognises it by its id.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the stored view fields; the back button's listener stays attached.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.rv_giftbag = null;
    target.sl_refresh = null;
    target.tv_noData = null;
  }
}
