/*
 * Binds the WlkActivity layout with ButterKnife. It looks up the title text and the RecyclerView,
 * casts them and stores them in the target, and sends back-button clicks to the target's
 * onViewClicked through a debouncing listener. unbind clears both fields.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class WlkActivity$$ViewBinder<T extends com.ixnerix.lingyou.mvp.activity.game.WlkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, if the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.<TextView>castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = finder.<RecyclerView>castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    // The back button only gets a click listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.rv_RecyclerView = null;
  }
}
