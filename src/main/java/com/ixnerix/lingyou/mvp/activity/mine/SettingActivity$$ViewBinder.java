/*
 * Connects SettingActivity to its inflated layout through ButterKnife. bind looks up each required
 * view in source, stores six typed views into the activity's package-private fields, and routes
 * clicks from six views to the one onViewClicked method, which branches on the view id. unbind
 * clears those same six fields so the activity no longer holds the views, while the click
 * listeners stay on the views.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every view looked up here must exist in the layout.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    // castView casts to the declared field type, TextView here, and fails with the same
    // description if the view has another type.
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_huancun, "field 'tv_huancun'");
    target.tv_huancun = finder.castView(view, R.id.tv_huancun, "field 'tv_huancun'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // This view is both a field and a click source, so one lookup feeds both the assignment and
    // the listener.
    view = finder.findRequiredView(source, R.id.bt_outLogin, "field 'bt_outLogin' and method 'onViewClicked'");
    target.bt_outLogin = finder.castView(view, R.id.bt_outLogin, "field 'bt_outLogin'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself after the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_isAutoClear, "field 'cb_isAutoClear'");
    target.cb_isAutoClear = finder.castView(view, R.id.cb_isAutoClear, "field 'cb_isAutoClear'");
    view = finder.findRequiredView(source, R.id.cb_isAutoInstall, "field 'cb_isAutoInstall'");
    target.cb_isAutoInstall = finder.castView(view, R.id.cb_isAutoInstall, "field 'cb_isAutoInstall'");
    // The views from here on are bound only for clicks and get no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exemption, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacyPolicy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_userAgreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_clearCash, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.tv_huancun = null;
    target.tv_version = null;
    target.bt_outLogin = null;
    target.cb_isAutoClear = null;
    target.cb_isAutoInstall = null;
  }
}
