/*
 * Connects ModifyPwdActivity to its layout. bind finds six views by id, stores them in the
 * activity's fields and attaches a click handler to the next button, the get-code button and the
 * back button. All three handlers call the same onViewClicked, which tells them apart by view id.
 * unbind clears the six fields but leaves the listeners on the views.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // This view is both stored and clickable, so one lookup serves both. If the id is missing, or
    // the view isn't the field's type, bind fails with the id named in its message.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'onViewClicked'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    // The debouncing listener ignores a further click that arrives before the current one has been
    // handled, so a double tap doesn't send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'onViewClicked'");
    target.tv_getCode = finder.castView(view, R.id.tv_getCode, "field 'tv_getCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.txt_title = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_phone = null;
    target.tv_next = null;
    target.tv_getCode = null;
  }
}
