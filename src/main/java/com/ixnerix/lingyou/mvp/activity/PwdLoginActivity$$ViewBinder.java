/*
 * Looks up each view that PwdLoginActivity needs from the given source, stores five of them in the
 * activity's fields and wires four clickable views to the activity's single onViewClicked handler.
 * Every lookup is required, so the layout must contain each id or binding fails; unbind clears the
 * stored fields but leaves the click listeners attached to the views.
 */
package com.ixnerix.lingyou.mvp.activity;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ixnerix.lingyou.R;

public class PwdLoginActivity$$ViewBinder<T extends PwdLoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message raised when the view cannot be found or
    // cast.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.id_login_account, "field 'id_login_account'");
    target.id_login_account = finder.castView(view, R.id.id_login_account, "field 'id_login_account'");
    view = finder.findRequiredView(source, R.id.id_login_pwd, "field 'id_login_pwd'");
    target.id_login_pwd = finder.castView(view, R.id.id_login_pwd, "field 'id_login_pwd'");
    view = finder.findRequiredView(source, R.id.id_showpwd, "field 'id_showpwd'");
    target.id_showpwd = finder.castView(view, R.id.id_showpwd, "field 'id_showpwd'");
    // The login button is both stored and clicked, so its description names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.id_login_loginBt, "field 'id_login_loginBt' and method 'onViewClicked'");
    target.id_login_loginBt = finder.castView(view, R.id.id_login_loginBt, "field 'id_login_loginBt'");
    // Every listener forwards the clicked view itself, so onViewClicked tells the buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_codelogin, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_forgetpwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are reset; views bound just for clicks have no field to clear.
    target.txt_title = null;
    target.id_login_account = null;
    target.id_login_pwd = null;
    target.id_showpwd = null;
    target.id_login_loginBt = null;
  }
}
