/*
 * Binds the phone field, password field and register button from a source view into a
 * RegisterFragment. Clicks on the button go through a debouncing listener to submitRegMsg. reset
 * clears the same three references.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class RegisterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.RegisterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reg_input_phone, "field 'phoneEdit'");
    target.phoneEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.reg_input_password, "field 'pwdEdit'");
    target.pwdEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.reg_btn, "field 'regBtn'");
    target.regBtn = (Button) view;
    // The listener is attached to the view just cast to regBtn, so this step must follow that
    // lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitRegMsg();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.login.RegisterFragment target) {
    target.phoneEdit = null;
    target.pwdEdit = null;
    target.regBtn = null;
  }
}
