/*
 * Binds AttestationActivity's views with ButterKnife: bind fetches eight required views from
 * source and casts them into the target's fields. It gives the commit button and the back image
 * debounced listeners that both call onViewClicked. unbind nulls the eight fields.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.CustomizeEditText;

public class AttestationActivity$$ViewBinder<T extends AttestationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.txt_title = finder.castView(finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'"), R.id.txt_title, "field 'txt_title'");
    target.et_idcard = finder.castView(finder.findRequiredView(source, R.id.et_idcard, "field 'et_idcard'"), R.id.et_idcard, "field 'et_idcard'");
    target.et_name = finder.castView(finder.findRequiredView(source, R.id.et_name, "field 'et_name'"), R.id.et_name, "field 'et_name'");
    View view;
    // The commit button is both a field and a click source, so one lookup serves the cast and the
    // listener; the description names both uses so a missing id reports each.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'bt_commit' and method 'onViewClicked'");
    target.bt_commit = finder.castView(view, R.id.bt_commit, "field 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_Verify = finder.castView(finder.findRequiredView(source, R.id.ll_Verify, "field 'll_Verify'"), R.id.ll_Verify, "field 'll_Verify'");
    target.ll_noVerify = finder.castView(finder.findRequiredView(source, R.id.ll_noVerify, "field 'll_noVerify'"), R.id.ll_noVerify, "field 'll_noVerify'");
    target.tv_idCard = finder.castView(finder.findRequiredView(source, R.id.tv_idCard, "field 'tv_idCard'"), R.id.tv_idCard, "field 'tv_idCard'");
    target.tv_realName = finder.castView(finder.findRequiredView(source, R.id.tv_realName, "field 'tv_realName'"), R.id.tv_realName, "field 'tv_realName'");
    // img_back has no field, only a listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the target's references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.et_idcard = null;
    target.et_name = null;
    target.bt_commit = null;
    target.ll_Verify = null;
    target.ll_noVerify = null;
    target.tv_idCard = null;
    target.tv_realName = null;
  }
}
