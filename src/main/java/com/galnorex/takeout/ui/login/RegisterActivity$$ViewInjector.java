/*
 * Binds RegisterActivity's action bar by id into its actionBar field, and clears the field on
 * reset so the activity's back handling has the view after injection.
 */
package com.galnorex.takeout.ui.login;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class RegisterActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.login.RegisterActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_actionbar, "field 'actionBar'");
    target.actionBar = (com.galnorex.takeout.view.MyActionBar) view;
  }

  public static void reset(com.galnorex.takeout.ui.login.RegisterActivity target) {
    target.actionBar = null;
  }
}
