/*
 * Binds the code input, the get-code text button and the submit button into a
 * RegisterValidFragment. Each button gets a debouncing listener: the code button calls
 * onGetValidCode and the submit button calls onSubmitRegCode. reset clears all three references.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class RegisterValidFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.RegisterValidFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.valid_input_code, "field 'codeEt'");
    target.codeEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.valid_code_btn, "field 'regCodeBtn'");
    target.regCodeBtn = (TextView) view;
    // view still holds the code button here; it is reassigned to the submit button only after this
    // listener is set.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetValidCode();
        }
      });
    view = finder.findRequiredView(source, R.id.reg_code_submit, "field 'regCodeSubmit'");
    target.regCodeSubmit = (Button) view;
    // Routes submit clicks to onSubmitRegCode, which checks the typed code before any network
    // call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmitRegCode();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.login.RegisterValidFragment target) {
    target.codeEt = null;
    target.regCodeBtn = null;
    target.regCodeSubmit = null;
  }
}
