/*
 * Wires MineFragment's profile views and its navigation rows to the fragment. It assigns nine view
 * fields from the inflated layout. It then attaches a debouncing click listener to eleven views,
 * and each listener forwards the clicked view to onViewClicked, which dispatches on its ID. unbind
 * nulls the nine fields but leaves the listeners attached to their views.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the ID is missing from the layout,
    // and castView checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.ci_headimg, "field 'ci_headimg'");
    target.ci_headimg = finder.castView(view, R.id.ci_headimg, "field 'ci_headimg'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.tv_platformMoney, "field 'tv_platformMoney'");
    target.tv_platformMoney = finder.castView(view, R.id.tv_platformMoney, "field 'tv_platformMoney'");
    view = finder.findRequiredView(source, R.id.tv_cashcoupon, "field 'tv_cashcoupon'");
    target.tv_cashcoupon = finder.castView(view, R.id.tv_cashcoupon, "field 'tv_cashcoupon'");
    view = finder.findRequiredView(source, R.id.iv_renzheng, "field 'iv_renzheng'");
    target.iv_renzheng = finder.castView(view, R.id.iv_renzheng, "field 'iv_renzheng'");
    view = finder.findRequiredView(source, R.id.tv_denglu, "field 'tv_denglu'");
    target.tv_denglu = finder.castView(view, R.id.tv_denglu, "field 'tv_denglu'");
    view = finder.findRequiredView(source, R.id.ll_yidenglu, "field 'll_yidenglu'");
    target.ll_yidenglu = finder.castView(view, R.id.ll_yidenglu, "field 'll_yidenglu'");
    view = finder.findRequiredView(source, R.id.v_oval, "field 'v_oval'");
    // v_oval is declared as a plain View, so the found view is assigned directly and no cast is
    // needed.
    target.v_oval = view;
    // The description names the method instead of a field because this view is only used for its
    // click handler and is not kept in the fragment.
    view = finder.findRequiredView(source, R.id.ll_pingtaibi, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a rapid repeat tap before calling doClick, so a double tap
    // does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners call the same method with the clicked view, so adding a row means
        // adding both a binding here and a case in onViewClicked.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_minegame, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_giftbag, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_vouchers, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_top, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gameTransfer, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_rebate, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the nine stored fields are cleared; the click listeners set in bind stay on their views
    // until those views are destroyed.
    target.ci_headimg = null;
    target.tv_nickName = null;
    target.tv_phone = null;
    target.tv_platformMoney = null;
    target.tv_cashcoupon = null;
    target.iv_renzheng = null;
    target.tv_denglu = null;
    target.ll_yidenglu = null;
    target.v_oval = null;
  }
}
