/*
 * Wires SearchGameActivity's layout to its fields and click handler through ButterKnife. bind
 * looks up seven required views in source, casts each to its field's type and stores it on target.
 * It then attaches debounced click listeners to the back, search and clear-history views, all
 * routed to onViewClicked, which must branch on the view id. unbind nulls the seven fields but
 * leaves the listeners on the views.
 */
package com.ixnerix.lingyou.mvp.activity.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.CustomizeEditText;

import net.masonliu.multipletextview.library.MultipleTextViewGroup;

public class SearchGameActivity$$ViewBinder<T extends SearchGameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description in its message if the id is missing from
    // source, and castView fails if the view is not the field's type, so a layout change breaks
    // binding at once instead of leaving a null field.
    target.ry_hotsearch = finder.castView(finder.findRequiredView(source, R.id.ry_hotsearch, "field 'ry_hotsearch'"), R.id.ry_hotsearch, "field 'ry_hotsearch'");
    target.ll_searchList = finder.castView(finder.findRequiredView(source, R.id.ll_searchList, "field 'll_searchList'"), R.id.ll_searchList, "field 'll_searchList'");
    target.id_new_search_text = finder.castView(finder.findRequiredView(source, R.id.id_new_search_text, "field 'id_new_search_text'"), R.id.id_new_search_text, "field 'id_new_search_text'");
    target.rv_searchList = finder.castView(finder.findRequiredView(source, R.id.rv_searchList, "field 'rv_searchList'"), R.id.rv_searchList, "field 'rv_searchList'");
    target.main_rl = finder.castView(finder.findRequiredView(source, R.id.main_rl, "field 'main_rl'"), R.id.main_rl, "field 'main_rl'");
    target.ll_noResult = finder.castView(finder.findRequiredView(source, R.id.ll_noResult, "field 'll_noResult'"), R.id.ll_noResult, "field 'll_noResult'");
    target.ll_searchBar = finder.castView(finder.findRequiredView(source, R.id.ll_searchBar, "field 'll_searchBar'"), R.id.ll_searchBar, "field 'll_searchBar'");
    View view;
    // These three views get a listener only and no field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clearHistory, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the target's references are dropped here; the click listeners set in bind stay attached
   * to their views.
   */
  @Override
  public void unbind(T target) {
    target.ry_hotsearch = null;
    target.ll_searchList = null;
    target.id_new_search_text = null;
    target.rv_searchList = null;
    target.main_rl = null;
    target.ll_noResult = null;
    target.ll_searchBar = null;
  }
}
