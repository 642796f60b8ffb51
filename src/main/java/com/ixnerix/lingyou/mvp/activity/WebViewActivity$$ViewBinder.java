/*
 * Binds the title text and the progress web view of WebViewActivity by id, failing if either view
 * is missing, and clears both fields on unbind.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerix.lingyou.R;
import com.ixnerix.lingyou.view.ProgressWebView;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The layout id differs from the field name, so the description names the field.
    view = finder.findRequiredView(source, R.id.id_webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.id_webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.txt_title = null;
    target.webView = null;
  }
}
