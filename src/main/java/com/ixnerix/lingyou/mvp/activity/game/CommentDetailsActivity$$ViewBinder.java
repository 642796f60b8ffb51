/*
 * Binds the views of the comment details screen: twelve are stored in the activity's fields and
 * three clickable ones, the back view, the button that opens the reply box and the one that sends
 * it, are wired to its onViewClicked handler. Every lookup is required, so the layout must contain
 * each id or binding fails with the field or method named in the description; unbind nulls only
 * the twelve fields and leaves the listeners in place.
 */
package com.ixnerix.lingyou.mvp.activity.game;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.CircleImageView;

public class CommentDetailsActivity$$ViewBinder<T extends CommentDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.c_headpic, "field 'c_headpic'");
    target.c_headpic = finder.castView(view, R.id.c_headpic, "field 'c_headpic'");
    view = finder.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName'");
    target.tv_nickName = finder.castView(view, R.id.tv_nickName, "field 'tv_nickName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    // The picture list is bound under id rv_recycle to the field mRecyclerView; the description
    // names the field so a missing view reports that name.
    view = finder.findRequiredView(source, R.id.rv_recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_recycle, "field 'mRecyclerView'");
    // rv_huifu carries the reply list that the activity fills from its comment list.
    view = finder.findRequiredView(source, R.id.rv_huifu, "field 'rv_huifu'");
    target.rv_huifu = finder.castView(view, R.id.rv_huifu, "field 'rv_huifu'");
    // cb_dianzanshu shows the like count of the comment as its text.
    view = finder.findRequiredView(source, R.id.cb_dianzanshu, "field 'cb_dianzanshu'");
    target.cb_dianzanshu = finder.castView(view, R.id.cb_dianzanshu, "field 'cb_dianzanshu'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tv_pinglun'");
    target.tv_pinglun = finder.castView(view, R.id.tv_pinglun, "field 'tv_pinglun'");
    view = finder.findRequiredView(source, R.id.ll_comment, "field 'll_comment'");
    target.ll_comment = finder.castView(view, R.id.ll_comment, "field 'll_comment'");
    view = finder.findRequiredView(source, R.id.et_pinglun, "field 'et_pinglun'");
    target.et_pinglun = finder.castView(view, R.id.et_pinglun, "field 'et_pinglun'");
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = finder.castView(view, R.id.ratingBar, "field 'ratingBar'");
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // All three listeners forward the clicked view so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_pinglun, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_fabu, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order they were bound; the click listeners set in bind are not
    // removed.
    target.txt_title = null;
    target.c_headpic = null;
    target.tv_nickName = null;
    target.tv_time = null;
    target.tv_content = null;
    target.mRecyclerView = null;
    target.rv_huifu = null;
    target.cb_dianzanshu = null;
    target.tv_pinglun = null;
    target.ll_comment = null;
    target.et_pinglun = null;
    target.ratingBar = null;
  }
}
