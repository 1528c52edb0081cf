/*
 * Binds MainActivity's bottom tab bar. inject() finds each view in source through the ButterKnife
 * finder, stores it in the activity's field and routes tab clicks to the activity's change
 * methods. reset() clears the same five fields. Only the bar root is required; each of the four
 * tab buttons may be absent.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class MainActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.main.MainActivity target, Object source) {
    View view;
    // The quoted field name is what the finder reports if this required id is missing, so tabRoot
    // is the one view whose absence stops injection.
    view = finder.findRequiredView(source, R.id.main_bottom_index, "field 'tabRoot'");
    target.tabRoot = (android.widget.LinearLayout) view;
    view = finder.findOptionalView(source, R.id.main_bottom_index_home_btn);
    target.homeLayout = (android.widget.RelativeLayout) view;
    // An optional view may be null, so a listener is attached only when the home button exists;
    // the field is assigned either way.
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            // Only the home handler passes on the clicked view, cast to match changeHome's
            // parameter; the other three handlers take no arguments.
            target.changeHome(
              (android.widget.RelativeLayout) p0
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_bottom_index_search_btn);
    target.searchLayout = (android.widget.RelativeLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.changeSearch(
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_bottom_index_order_btn);
    target.orderLayout = (android.widget.RelativeLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.changeOrder(
            );
          }
        });
    }
    view = finder.findOptionalView(source, R.id.main_bottom_index_person_btn);
    target.personLayout = (android.widget.RelativeLayout) view;
    if (view != null) {
      view.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.changePerson(
            );
          }
        });
    }
  }

  /**
   * Nulls each field that inject set; no listener is removed here.
   */
  public static void reset(com.galnorex.takeout.ui.main.MainActivity target) {
    target.tabRoot = null;
    target.homeLayout = null;
    target.searchLayout = null;
    target.orderLayout = null;
    target.personLayout = null;
  }
}
