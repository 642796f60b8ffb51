/*
 * Binds LoginActivity's views by id through ButterKnife's Finder. Each required view is looked up
 * and cast into its field on the target, and each clickable one gets a debouncing listener that
 * forwards to target.onViewClicked. unbind clears the same fields so the activity stops holding
 * its views. findRequiredView fails with the given description when the id is not in the current
 * layout, so bind must run after the content view is set.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so reusing it
    // does not change which handler runs.
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    // castView casts to the field's declared type, so a layout element of the wrong class fails
    // here with the field name in the message.
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    // The description names both the field and the click method, so an error for a missing id
    // points at both uses of it.
    view = finder.findRequiredView(source, R.id.cb_agreement, "field 'cb_agreement' and method 'onViewClicked'");
    target.cb_agreement = finder.castView(view, R.id.cb_agreement, "field 'cb_agreement'");
    // ButterKnife's debouncing listener ignores further clicks on any bound view until its
    // re-enable runs on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onViewClicked'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pwdlogin, "field 'tv_pwdlogin' and method 'onViewClicked'");
    target.tv_pwdlogin = finder.castView(view, R.id.tv_pwdlogin, "field 'tv_pwdlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'tv_getcode' and method 'onViewClicked'");
    target.tv_getcode = finder.castView(view, R.id.tv_getcode, "field 'tv_getcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = finder.castView(view, R.id.bt_login, "field 'bt_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_xieyi and tv_yinsi need only click handling, so no field is assigned for them and unbind
    // has nothing to clear.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nine fields that bind assigned; the click listeners are left on the views.
   */
  @Override
  public void unbind(T target) {
    target.et_phone = null;
    target.et_code = null;
    target.cb_agreement = null;
    target.txt_title = null;
    target.img_right = null;
    target.img_back = null;
    target.tv_pwdlogin = null;
    target.tv_getcode = null;
    target.bt_login = null;
  }
}
