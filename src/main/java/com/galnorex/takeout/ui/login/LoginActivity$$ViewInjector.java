/*
 * Binds LoginActivity's views by id after first running BaseTitleActivity's binder for the
 * inherited fields. It connects the Weibo layout, login button, register link and forgot-password
 * link to loginByWeibo, login, register and forgotPwd through debouncing click listeners. reset
 * keeps the same order: it clears the base fields first, then the six local ones.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class LoginActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.LoginActivity target, Object source) {
    View view;
    // Superclass views are bound first, so the inherited title views are ready alongside this
    // class's fields.
    com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector.inject(finder, target, source);
    view = finder.findRequiredView(source, R.id.login_by_weibo_layout, "field 'weiboLoginBtn'");
    target.weiboLoginBtn = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.loginByWeibo();
        }
      });
    // The phone and password inputs get no listener; login only reads them.
    view = finder.findRequiredView(source, R.id.login_input_phone, "field 'phoneEdit'");
    target.phoneEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_input_password, "field 'pwdEdit'");
    target.pwdEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = (android.widget.Button) view;
    // The debouncing listener keeps a quick double tap from calling login, and so sending a login
    // request, twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.act_login_reg, "field 'registerBtn'");
    target.registerBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.act_login_fogot_psw, "field 'forgotPwdBtn'");
    target.forgotPwdBtn = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgotPwd();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.login.LoginActivity target) {
    // The base fields are cleared before this class's own, mirroring inject.
    com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector.reset(target);
    target.weiboLoginBtn = null;
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.forgotPwdBtn = null;
  }
}
