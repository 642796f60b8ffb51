/*
 * Connects LiBaoFragment to its layout. bind finds the view with id rv_RecyclerView in the
 * inflated source, casts it to RecyclerView and stores it in the fragment's field. unbind clears
 * that field again.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class LiBaoFragment$$ViewBinder<T extends com.ixnerix.lingyou.mvp.fragment.LiBaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = (RecyclerView) finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.rv_RecyclerView = null;
  }
}
