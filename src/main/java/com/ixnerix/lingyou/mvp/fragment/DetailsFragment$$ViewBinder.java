/*
 * Binds the details fragment's abstract text, rebate text, web view, image list and label
 * container by resource id. unbind nulls the same five fields.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;

public class DetailsFragment$$ViewBinder<T extends DetailsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_abstract, "field 'tv_abstract'");
    target.tv_abstract = finder.castView(view, R.id.tv_abstract, "field 'tv_abstract'");
    view = finder.findRequiredView(source, R.id.tv_fuli, "field 'tv_fuli'");
    target.tv_fuli = finder.castView(view, R.id.tv_fuli, "field 'tv_fuli'");
    // The id is webview while the field is webView, so the description names the field and the
    // lookup uses the lower-case id.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    target.rv_RecyclerView = finder.castView(view, R.id.rv_RecyclerView, "field 'rv_RecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_game_labels, "field 'll_game_labels'");
    target.ll_game_labels = finder.castView(view, R.id.ll_game_labels, "field 'll_game_labels'");
  }

  @Override
  public void unbind(T target) {
    target.tv_abstract = null;
    target.tv_fuli = null;
    target.webView = null;
    target.rv_RecyclerView = null;
    target.ll_game_labels = null;
  }
}
