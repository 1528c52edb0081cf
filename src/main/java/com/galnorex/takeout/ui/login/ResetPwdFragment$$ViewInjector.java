/*
 * Binds the two new-password fields and the submit button into a ResetPwdFragment. Clicks on the
 * button go through a debouncing listener to submitRestPwd. reset clears the same three
 * references.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class ResetPwdFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.ResetPwdFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reset_pwd_new, "field 'newPwdEt'");
    target.newPwdEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.reset_pwd_new_2, "field 'newPwdEt2'");
    target.newPwdEt2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.submit_reset_pwd_btn, "field 'submit_reset_pwd_btn'");
    target.submit_reset_pwd_btn = (Button) view;
    // The listener is attached to the view just cast to submit_reset_pwd_btn, so this step must
    // follow that lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitRestPwd();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.login.ResetPwdFragment target) {
    target.newPwdEt = null;
    target.newPwdEt2 = null;
    target.submit_reset_pwd_btn = null;
  }
}
