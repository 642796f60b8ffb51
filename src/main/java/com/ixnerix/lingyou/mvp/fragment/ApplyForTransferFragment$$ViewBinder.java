/*
 * Connects the transfer-application fragment's input fields to the views in its inflated layout
 * through ButterKnife. bind looks up each view by resource id in source, casts it to the field's
 * type and stores it on the target. It then gives the confirm button a debounced click listener
 * that forwards to onViewClicked. unbind clears the same eight fields but leaves the button's
 * listener in place. bind has to run before the fragment reads any of these fields.
 */
package com.ixnerix.lingyou.mvp.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class ApplyForTransferFragment$$ViewBinder<T extends ApplyForTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the inflated layout and uses the description
    // string in its message. A layout that drops one of these ids therefore fails at bind time,
    // not at first use.
    view = finder.findRequiredView(source, R.id.et_oldGameName, "field 'et_oldGameName'");
    target.et_oldGameName = finder.castView(view, R.id.et_oldGameName, "field 'et_oldGameName'");
    view = finder.findRequiredView(source, R.id.et_oldServer, "field 'et_oldServer'");
    target.et_oldServer = finder.castView(view, R.id.et_oldServer, "field 'et_oldServer'");
    view = finder.findRequiredView(source, R.id.et_oldRoleName, "field 'et_oldRoleName'");
    target.et_oldRoleName = finder.castView(view, R.id.et_oldRoleName, "field 'et_oldRoleName'");
    view = finder.findRequiredView(source, R.id.et_newGameName, "field 'et_newGameName'");
    target.et_newGameName = finder.castView(view, R.id.et_newGameName, "field 'et_newGameName'");
    view = finder.findRequiredView(source, R.id.et_newServer, "field 'et_newServer'");
    target.et_newServer = finder.castView(view, R.id.et_newServer, "field 'et_newServer'");
    view = finder.findRequiredView(source, R.id.et_newRoleName, "field 'et_newRoleName'");
    target.et_newRoleName = finder.castView(view, R.id.et_newRoleName, "field 'et_newRoleName'");
    view = finder.findRequiredView(source, R.id.et_phoneEt, "field 'et_phoneEt'");
    target.et_phoneEt = finder.castView(view, R.id.et_phoneEt, "field 'et_phoneEt'");
    view = finder.findRequiredView(source, R.id.et_qqEt, "field 'et_qqEt'");
    target.et_qqEt = finder.castView(view, R.id.et_qqEt, "field 'et_qqEt'");
    view = finder.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores repeat taps until it re-enables itself, so a fast double
    // tap on confirm gives one onViewClicked call instead of two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are reset here; the click listener stays attached to the button
    // view.
    target.et_oldGameName = null;
    target.et_oldServer = null;
    target.et_oldRoleName = null;
    target.et_newGameName = null;
    target.et_newServer = null;
    target.et_newRoleName = null;
    target.et_phoneEt = null;
    target.et_qqEt = null;
  }
}
