/*
 * Binds the phone and code inputs and the two buttons of ForgotPwdValidFragment by id. The
 * get-code button calls onGetCode and the submit button calls onValidCode; reset nulls all four
 * fields.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class ForgotPwdValidFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.ForgotPwdValidFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valid_phone_input, "field 'phoneEdit'");
    target.phoneEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.valid_input_code, "field 'codeEdit'");
    target.codeEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.valid_code_btn, "field 'validCodeBtn'");
    target.validCodeBtn = (android.widget.TextView) view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not call
    // onGetCode twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGetCode();
        }
      });
    view = finder.findRequiredView(source, R.id.submit_valid_code_btn, "field 'submitBtn'");
    target.submitBtn = (android.widget.Button) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onValidCode();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.login.ForgotPwdValidFragment target) {
    target.phoneEdit = null;
    target.codeEdit = null;
    target.validCodeBtn = null;
    target.submitBtn = null;
  }
}
