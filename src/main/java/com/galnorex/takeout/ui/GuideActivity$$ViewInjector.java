/*
 * Binds GuideActivity's viewPager to the view with id welcome_vp, and reset sets the field back to
 * null.
 */
package com.galnorex.takeout.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.NoScrollViewPager;

public class GuideActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.GuideActivity target, Object source) {
    View view;
    // The quoted field description is what findRequiredView reports when the view is not found.
    view = finder.findRequiredView(source, R.id.welcome_vp, "field 'viewPager'");
    target.viewPager = (NoScrollViewPager) view;
  }

  public static void reset(com.galnorex.takeout.ui.GuideActivity target) {
    target.viewPager = null;
  }
}
