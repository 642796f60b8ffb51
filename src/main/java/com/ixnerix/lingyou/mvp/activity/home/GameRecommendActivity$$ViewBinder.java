/*
 * Binds GameRecommendActivity's title text and recommendation list to their ids through
 * ButterKnife and sends taps on the back image to onViewClicked; unbind sets both fields back to
 * null.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GameRecommendActivity$$ViewBinder<T extends GameRecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.rv_recommend = finder.castView((View) finder.findRequiredView(source, R.id.rv_recommend, "field 'rv_recommend'"), R.id.rv_recommend, "field 'rv_recommend'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.rv_recommend = null;
  }
}
