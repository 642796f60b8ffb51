/*
 * Binds CserviceActivity's title and contact row through ButterKnife, attaching debounced
 * listeners to the contact row and the back image that both call onViewClicked; unbind nulls only
 * the two fields.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class CserviceActivity$$ViewBinder<T extends CserviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txt_title = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    View view;
    // ll_qq is looked up once and used for both the field and the listener, and the description
    // names both uses so a missing id reports them.
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'onViewClicked'");
    target.ll_qq = finder.castView(view, R.id.ll_qq, "field 'll_qq'");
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
    target.ll_qq = null;
  }
}
