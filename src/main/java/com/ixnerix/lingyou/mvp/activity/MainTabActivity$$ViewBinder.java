/*
 * Binds MainTabActivity's pager, radio group, three tab buttons and no-network panel into its
 * fields by id. Clicks on bt_shezhi and bt_jiazai are routed to target.onViewClicked through
 * debouncing listeners, and unbind nulls the six fields again.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The id and the field name differ here, so the description string carries the field name for
    // error messages.
    view = finder.findRequiredView(source, R.id.id_mian_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.id_mian_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.mainRadioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.mainRadioGroup, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.radio_button1, "field 'radio_button1'");
    target.radio_button1 = finder.castView(view, R.id.radio_button1, "field 'radio_button1'");
    view = finder.findRequiredView(source, R.id.radio_button2, "field 'radio_button2'");
    target.radio_button2 = finder.castView(view, R.id.radio_button2, "field 'radio_button2'");
    view = finder.findRequiredView(source, R.id.radio_button3, "field 'radio_button3'");
    target.radio_button3 = finder.castView(view, R.id.radio_button3, "field 'radio_button3'");
    view = finder.findRequiredView(source, R.id.ll_noNet, "field 'll_noNet'");
    target.ll_noNet = finder.castView(view, R.id.ll_noNet, "field 'll_noNet'");
    // These two buttons have no field; only their click is wired, which is why unbind leaves them
    // out.
    view = finder.findRequiredView(source, R.id.bt_shezhi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_jiazai, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Six fields, matching the six castView assignments in bind.
    target.viewPager = null;
    target.mRadioGroup = null;
    target.radio_button1 = null;
    target.radio_button2 = null;
    target.radio_button3 = null;
    target.ll_noNet = null;
  }
}
