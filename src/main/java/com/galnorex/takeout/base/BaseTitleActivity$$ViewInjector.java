/*
 * ButterKnife binding for BaseTitleActivity: inject finds the required act_actionbar view, casts
 * it to MyActionBar and assigns actionBar. reset nulls that field again so the activity keeps no
 * view reference.
 */
package com.galnorex.takeout.base;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;

/** Injector for com.galnorex.takeout.base.BaseTitleActivity */
public class BaseTitleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.base.BaseTitleActivity target, Object source) {
    View view;
    // This lookup fails if the layout lacks act_actionbar, and the failure message names field
    // 'actionBar'.
    view = finder.findRequiredView(source, R.id.act_actionbar, "field 'actionBar'");
    target.actionBar = (MyActionBar) view;
  }

  public static void reset(com.galnorex.takeout.base.BaseTitleActivity target) {
    target.actionBar = null;
  }
}
