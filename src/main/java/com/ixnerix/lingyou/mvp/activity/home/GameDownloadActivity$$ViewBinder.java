/*
 * Connects GameDownloadActivity to its layout through ButterKnife. bind finds the title text, the
 * empty-state text and the list by id and stores them in the activity's fields, and it routes taps
 * on the back image to onViewClicked. unbind nulls those fields again.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GameDownloadActivity$$ViewBinder<T extends GameDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is missing from source, and
    // castView then converts the found view to each field's type.
    target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.tv_noData = finder.castView((View) finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'"), R.id.tv_noData, "field 'tv_noData'");
    target.rv_recycle = finder.castView((View) finder.findRequiredView(source, R.id.rv_recycle, "field 'rv_recycle'"), R.id.rv_recycle, "field 'rv_recycle'");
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
    target.tv_noData = null;
    target.rv_recycle = null;
  }
}
