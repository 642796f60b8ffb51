/*
 * Binds the comment fragment's list, its overall score text, and five pairs of progress bar and
 * count text, one pair per star level from five down to one. bind resolves each view by id from
 * source, casts it to the target field's type and assigns it. unbind sets all twelve fields back
 * to null. No listeners are attached here; the fragment wires item clicks on its adapter itself.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if its id is absent from the inflated layout and names the field in the
    // message, so removing any of these ids from the layout fails at bind.
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tv_score'");
    target.tv_score = finder.castView(view, R.id.tv_score, "field 'tv_score'");
    // Bars and count labels alternate in pairs for five, four, three, two and one star. The
    // fragment fills each pair from the same star count.
    view = finder.findRequiredView(source, R.id.pb_five, "field 'pb_five'");
    target.pb_five = finder.castView(view, R.id.pb_five, "field 'pb_five'");
    view = finder.findRequiredView(source, R.id.tv_five, "field 'tv_five'");
    target.tv_five = finder.castView(view, R.id.tv_five, "field 'tv_five'");
    view = finder.findRequiredView(source, R.id.pb_four, "field 'pb_four'");
    target.pb_four = finder.castView(view, R.id.pb_four, "field 'pb_four'");
    view = finder.findRequiredView(source, R.id.tv_four, "field 'tv_four'");
    target.tv_four = finder.castView(view, R.id.tv_four, "field 'tv_four'");
    view = finder.findRequiredView(source, R.id.pb_three, "field 'pb_three'");
    target.pb_three = finder.castView(view, R.id.pb_three, "field 'pb_three'");
    view = finder.findRequiredView(source, R.id.tv_three, "field 'tv_three'");
    target.tv_three = finder.castView(view, R.id.tv_three, "field 'tv_three'");
    view = finder.findRequiredView(source, R.id.pb_two, "field 'pb_two'");
    target.pb_two = finder.castView(view, R.id.pb_two, "field 'pb_two'");
    view = finder.findRequiredView(source, R.id.tv_two, "field 'tv_two'");
    target.tv_two = finder.castView(view, R.id.tv_two, "field 'tv_two'");
    view = finder.findRequiredView(source, R.id.pb_one, "field 'pb_one'");
    target.pb_one = finder.castView(view, R.id.pb_one, "field 'pb_one'");
    view = finder.findRequiredView(source, R.id.tv_one, "field 'tv_one'");
    target.tv_one = finder.castView(view, R.id.tv_one, "field 'tv_one'");
  }

  @Override
  public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroy. After it runs, code that
    // reads these fields gets null.
    target.mRecyclerView = null;
    target.tv_score = null;
    target.pb_five = null;
    target.tv_five = null;
    target.pb_four = null;
    target.tv_four = null;
    target.pb_three = null;
    target.tv_three = null;
    target.pb_two = null;
    target.tv_two = null;
    target.pb_one = null;
    target.tv_one = null;
  }
}
