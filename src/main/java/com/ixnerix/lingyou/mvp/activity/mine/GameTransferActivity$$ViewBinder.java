/*
 * Wires GameTransferActivity's views through ButterKnife. bind looks up each required view in
 * source by id, casts it, and stores it in the same-named field of the target. It also hooks the
 * back button and the right-hand area to the target's onViewClicked. unbind clears the five stored
 * fields but leaves the click listeners on their views.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class GameTransferActivity$$ViewBinder<T extends GameTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.txt_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.img_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_right, "field 'img_right'"), R.id.img_right, "field 'img_right'");
    target.tv_submitTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submitTitle, "field 'tv_submitTitle'"), R.id.tv_submitTitle, "field 'tv_submitTitle'");
    // The back button and ll_right are given click listeners but are not stored in fields, so the
    // shared onViewClicked tells them apart only by getId.
    view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // The debouncing listener guards against a burst of rapid taps, such as a double tap finishing
    // the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the stored fields are nulled here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
    target.txt_title = null;
    target.img_right = null;
    target.tv_submitTitle = null;
  }
}
