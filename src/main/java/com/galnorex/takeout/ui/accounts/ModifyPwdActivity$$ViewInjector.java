/*
 * Binds the password screen's views to the activity's fields and wires its submit button, after
 * the base title screen binds its own views first. reset undoes the same six field bindings, so
 * the activity stops holding references to these views.
 */
package com.galnorex.takeout.ui.accounts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;

public class ModifyPwdActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.accounts.ModifyPwdActivity target, Object source) {
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);

    View view;
    // Each required lookup fails with the quoted field description if the id is missing from the
    // layout, so all six of these views must exist in it.
    view = finder.findRequiredView(source, R.id.modify_pwd_old_layout, "field 'oldLayout'");
    target.oldLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.modify_pwd_old, "field 'oldEt'");
    target.oldEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.modify_pwd_new_title, "field 'newPwdTxt'");
    target.newPwdTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.modify_pwd_new, "field 'newPwdEt'");
    target.newPwdEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.modify_pwd_new_title_2, "field 'newPwdTxt2'");
    target.newPwdTxt2 = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.modify_pwd_new_2, "field 'newPwdEt2'");
    target.newPwdEt2 = (android.widget.EditText) view;
    // The submit button is optional. When the layout lacks it, no listener is set and no click
    // ever reaches submitModify.
    view = finder.findOptionalView(source, R.id.submit_modify_pwd_btn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.submitModify();
          }
        });
    }
  }

  public static void reset(com.galnorex.takeout.ui.accounts.ModifyPwdActivity target) {
    BaseTitleActivity$$ViewInjector.reset(target);
    target.oldLayout = null;
    target.oldEt = null;
    target.newPwdTxt = null;
    target.newPwdEt = null;
    target.newPwdTxt2 = null;
    target.newPwdEt2 = null;
  }
}
