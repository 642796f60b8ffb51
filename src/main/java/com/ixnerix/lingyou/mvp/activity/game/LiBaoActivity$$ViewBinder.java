/*
 * Binds the LiBaoActivity layout with ButterKnife: bind looks up each required view by id in the
 * source, casts it and stores it in the target's field, and routes back-button clicks to the
 * target's onViewClicked. unbind clears the same three fields after use.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class LiBaoActivity$$ViewBinder<T extends com.ixnerix.lingyou.mvp.activity.game.LiBaoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing view fails inside findRequiredView, and the quoted description names the field the
    // lookup was for.
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.<TabLayout>castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.<TextView>castView(view, R.id.txt_title, "field 'txt_title'");
    // The back button has no field, so only its click listener is attached; the debouncing
    // listener calls the target's onViewClicked.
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
    target.tabLayout = null;
    target.viewPager = null;
    target.txt_title = null;
  }
}
