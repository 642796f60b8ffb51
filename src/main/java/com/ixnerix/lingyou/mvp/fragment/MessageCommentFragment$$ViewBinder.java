/*
 * Connects MessageCommentFragment to its layout and to its publish button. bind looks up six views
 * by id in the inflated source, casts each to its declared widget type and stores it in the
 * matching fragment field. If an id is missing, findRequiredView fails, and the quoted field name
 * appears in the message. The bt_fabu button gets a debouncing listener that forwards a click to
 * onViewClicked, so quick repeated taps are dropped. unbind sets the six view fields back to null.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnerix.lingyou.R;

public class MessageCommentFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.MessageCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    // The id sr_SwipeRefreshLayout is bound to the field refreshLayout, typed as
    // SmartRefreshLayout.
    view = finder.findRequiredView(source, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.sr_SwipeRefreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_noData, "field 'tv_noData'");
    target.tv_noData = (TextView) finder.castView(view, R.id.tv_noData, "field 'tv_noData'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = (LinearLayout) finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'll_container'");
    target.ll_container = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'll_container'");
    view = finder.findRequiredView(source, R.id.et_pinglun, "field 'et_pinglun'");
    target.et_pinglun = (TextInputEditText) finder.castView(view, R.id.et_pinglun, "field 'et_pinglun'");
    // Only the button's click is bound here; no field holds the button.
    view = finder.findRequiredView(source, R.id.bt_fabu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rv_RecyclerView = null;
    target.refreshLayout = null;
    target.tv_noData = null;
    target.ll_comment = null;
    target.ll_container = null;
    target.et_pinglun = null;
  }
}
