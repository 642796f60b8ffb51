/*
 * Connects PersonalInfoActivity to its layout. bind finds seven display views by id and stores
 * them in the activity's fields. It then attaches click handlers to the back button, the real-name
 * row, the change-password row, the save area and the photo row. Every handler calls the same
 * onViewClicked, which tells them apart by view id. unbind clears only the seven fields, since the
 * five clickable views aren't held in fields.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view = finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'");
    target.tv_userName = finder.castView(view, R.id.tv_userName, "field 'tv_userName'");
    // castView casts to the type the target field declares, here an editable text input; a view of
    // any other type makes bind fail.
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_shiming, "field 'tv_shiming'");
    target.tv_shiming = finder.castView(view, R.id.tv_shiming, "field 'tv_shiming'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'iv_pic'");
    target.iv_pic = finder.castView(view, R.id.iv_pic, "field 'iv_pic'");
    // Each lookup is required, so a layout missing any of these ids fails at bind time rather than
    // leaving a row without a handler.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // Debouncing ignores a further click that arrives before the current one has been handled, so
    // a double tap on save or on the photo row runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_atterstation, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_updatePwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_photo, "method 'onViewClicked'");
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
    target.txt_right = null;
    target.tv_userName = null;
    target.tv_nickName = null;
    target.tv_phone = null;
    target.tv_shiming = null;
    target.iv_pic = null;
  }
}
