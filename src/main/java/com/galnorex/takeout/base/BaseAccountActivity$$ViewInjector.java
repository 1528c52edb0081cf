/*
 * ButterKnife binding for BaseAccountActivity: inject finds the required act_actionbar view in the
 * source, casts it to MyActionBar and stores it in actionBar. reset sets that field back to null
 * so the activity keeps no view reference.
 */
package com.galnorex.takeout.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;

/** Injector for com.galnorex.takeout.base.BaseAccountActivity */
public class BaseAccountActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.base.BaseAccountActivity target, Object source) {
    View view;
    // This lookup fails if the layout has no act_actionbar view, and the failure message names
    // field 'actionBar'.
    view = finder.findRequiredView(source, R.id.act_actionbar, "field 'actionBar'");
    target.actionBar = (MyActionBar) view;
  }

  public static void reset(com.galnorex.takeout.base.BaseAccountActivity target) {
    target.actionBar = null;
  }
}
