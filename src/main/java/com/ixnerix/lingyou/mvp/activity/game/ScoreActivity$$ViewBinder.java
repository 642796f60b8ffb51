/*
 * Binds the ScoreActivity layout with ButterKnife. It looks up the title, comment text, character
 * counter, picture grid and rating bar, casts each one and stores it in the target. Clicks on the
 * back and submit buttons both go to the target's onViewClicked, which tells them apart by view
 * id. unbind clears the five view fields.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.view.View;
import android.widget.GridView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class ScoreActivity$$ViewBinder<T extends com.ixnerix.lingyou.mvp.activity.game.ScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, naming the quoted field, if the id is missing from the inflated
    // layout.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.<TextView>castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.<TextView>castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tv_number'");
    target.tv_number = finder.<TextView>castView(view, R.id.tv_number, "field 'tv_number'");
    view = finder.findRequiredView(source, R.id.gv_GridView, "field 'gv_GridView'");
    target.gv_GridView = finder.<GridView>castView(view, R.id.gv_GridView, "field 'gv_GridView'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.<RatingBar>castView(view, R.id.ratingBar, "field 'ratingBar'");
    // img_back and bt_commit share one handler method, and each gets its own debouncing listener.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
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
    target.et_content = null;
    target.tv_number = null;
    target.gv_GridView = null;
    target.ratingBar = null;
  }
}
