/*
 * Binds PlatformActivity's views for ButterKnife. bind looks up each required view in source by
 * id, casts it to the type of its target field and assigns it. It then wires the recharge and back
 * buttons to target.onViewClicked. unbind sets the same eight fields back to null.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class PlatformActivity$$ViewBinder<T extends PlatformActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id here must
   * exist in the inflated layout. castView fails the same way when the view's type does not match
   * the field it is assigned to.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'et_money'");
    target.et_money = finder.castView(view, R.id.et_money, "field 'et_money'");
    view = finder.findRequiredView(source, R.id.tv_payAmount, "field 'tv_payAmount'");
    target.tv_payAmount = finder.castView(view, R.id.tv_payAmount, "field 'tv_payAmount'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_payPlatformMoney, "field 'tv_payPlatformMoney'");
    target.tv_payPlatformMoney = finder.castView(view, R.id.tv_payPlatformMoney, "field 'tv_payPlatformMoney'");
    // The layout id mRecyclerView feeds the field named recyclerView, not a field of the same
    // name.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.mRecyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rg_payinfo, "field 'rg_payinfo'");
    target.rg_payinfo = finder.castView(view, R.id.rg_payinfo, "field 'rg_payinfo'");
    view = finder.findRequiredView(source, R.id.rb_wechat, "field 'rb_wechat'");
    target.rb_wechat = finder.castView(view, R.id.rb_wechat, "field 'rb_wechat'");
    view = finder.findRequiredView(source, R.id.rb_zhifubao, "field 'rb_zhifubao'");
    target.rb_zhifubao = finder.castView(view, R.id.rb_zhifubao, "field 'rb_zhifubao'");
    // Both buttons share onViewClicked, which tells them apart by view id.
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view = finder.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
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

  /**
   * Only the view fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.et_money = null;
    target.tv_payAmount = null;
    target.txt_title = null;
    target.tv_payPlatformMoney = null;
    target.recyclerView = null;
    target.rg_payinfo = null;
    target.rb_wechat = null;
    target.rb_zhifubao = null;
  }
}
