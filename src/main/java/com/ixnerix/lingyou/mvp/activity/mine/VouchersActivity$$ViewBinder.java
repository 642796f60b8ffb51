/*
 * Binds VouchersActivity to its layout through ButterKnife. bind finds each required view in
 * source, stores eleven of them into the activity's fields, and wires five views to the activity's
 * onViewClicked, which switches on the view id. unbind nulls those eleven fields and leaves the
 * listeners on the views.
 */
package com.ixnerix.lingyou.mvp.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class VouchersActivity$$ViewBinder<T extends VouchersActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing from the layout, naming the quoted field in the
    // message, and castView fails in the same way if the view type does not match the field.
    view = finder.findRequiredView(source, R.id.rv_vouchers, "field 'rv_vouchers'");
    target.rv_vouchers = finder.castView(view, R.id.rv_vouchers, "field 'rv_vouchers'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_nouse, "field 'tv_nouse'");
    target.tv_nouse = finder.castView(view, R.id.tv_nouse, "field 'tv_nouse'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.tv_used, "field 'tv_used'");
    target.tv_used = finder.castView(view, R.id.tv_used, "field 'tv_used'");
    view = finder.findRequiredView(source, R.id.tv_guoqi, "field 'tv_guoqi'");
    target.tv_guoqi = finder.castView(view, R.id.tv_guoqi, "field 'tv_guoqi'");
    view = finder.findRequiredView(source, R.id.v_nouse, "field 'v_nouse'");
    // The three indicator views, which the activity shows or hides per tab, are stored as plain
    // View, so no cast is needed.
    target.v_nouse = view;
    view = finder.findRequiredView(source, R.id.v_used, "field 'v_used'");
    target.v_used = view;
    view = finder.findRequiredView(source, R.id.v_guoqi, "field 'v_guoqi'");
    target.v_guoqi = view;
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // The layout id differs from the field name, and the error text uses the field name
    // swipeRefreshLayout.
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'swipeRefreshLayout'");
    // These five views are click sources only; they get no field, so unbind has nothing of theirs
    // to clear.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // Each DebouncingOnClickListener drops clicks that arrive before it re-enables itself after
    // the previous one, so a fast double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_nouse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_used, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_guoqi, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_vouchers = null;
    target.txt_title = null;
    target.tv_nouse = null;
    target.tv_noData = null;
    target.tv_used = null;
    target.tv_guoqi = null;
    target.v_nouse = null;
    target.v_used = null;
    target.v_guoqi = null;
    target.img_right = null;
    target.swipeRefreshLayout = null;
  }
}
