/*
 * Binds the user-name screen's text field and confirm button to the activity, after the base title
 * screen binds its own views. reset clears the field but does not touch the button's click
 * listener.
 */
package com.galnorex.takeout.ui.accounts;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseTitleActivity$$ViewInjector;

public class ModifyUserNameActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.accounts.ModifyUserNameActivity target, Object source) {
    BaseTitleActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.modify_username_et, "field 'newUserNameEt'");
    target.newUserNameEt = (com.galnorex.takeout.view.ClearEditText) view;
    // Unlike on the password screen, the confirm button is required here. A layout without it
    // fails binding instead of quietly leaving the button unwired.
    view = finder.findRequiredView(source, R.id.modify_username_confirm_btn, "method 'onModifyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onModifyClick();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.accounts.ModifyUserNameActivity target) {
    BaseTitleActivity$$ViewInjector.reset(target);
    target.newUserNameEt = null;
  }
}
