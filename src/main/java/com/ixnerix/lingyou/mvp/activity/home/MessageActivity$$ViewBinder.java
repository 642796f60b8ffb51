/*
 * Binds MessageActivity's tab strip, pager, title text and hint text to their ids through
 * ButterKnife, failing with the quoted description if any one is missing. It also wires the back
 * image to onViewClicked through a DebouncingOnClickListener that ignores repeat taps until the
 * current one is handled. unbind nulls the four view fields.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Field and id names differ here: tabLayout is found under R.id.tabs and viewPager under
    // R.id.viewpager.
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.txt_title = finder.castView((View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.tv_tishi = finder.castView((View) finder.findRequiredView(source, R.id.tv_tishi, "field 'tv_tishi'"), R.id.tv_tishi, "field 'tv_tishi'");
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
    target.tabLayout = null;
    target.viewPager = null;
    target.txt_title = null;
    target.tv_tishi = null;
  }
}
