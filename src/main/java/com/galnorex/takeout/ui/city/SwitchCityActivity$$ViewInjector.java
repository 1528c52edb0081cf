/*
 * Binds SwitchCityActivity's twelve annotated view fields to views found in its layout and wires
 * the two action-bar buttons to its click handlers. inject must run after the layout is set,
 * because every lookup is required and fails on a missing id. reset clears the same fields so the
 * views can be released.
 */
package com.galnorex.takeout.ui.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ClearEditText;
import com.galnorex.takeout.view.index.SideBar;

public class SwitchCityActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchCityActivity target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if the id is absent, so a layout
    // that drops a view fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.act_switch_city_actionbar_back, "field 'backImg'");
    target.backImg = (ImageView) view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls clickFinish once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickFinish();
        }
      });
    view = finder.findRequiredView(source, R.id.act_switch_city_actionbar_right, "field 'titleRightBtn'");
    target.titleRightBtn = (LinearLayout) view;
    // The same debouncing keeps one double tap from running clickRefresh twice, which would start
    // location and the city download twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.clickRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.act_switch_city_actionbar_progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.act_switch_city_actionbar_progressbar2, "field 'progressBar2'");
    target.progressBar2 = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.act_switch_city_actionbar_title, "field 'actionBarTitle'");
    target.actionBarTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_city_all_layout, "field 'allCityLayout'");
    target.allCityLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.act_city_search_layout, "field 'searchLayout'");
    target.searchLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.act_switchcity_lv, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.act_city_search_lv, "field 'searchLv'");
    target.searchLv = (ListView) view;
    // The field named textView is handed to the side bar in loadLayout.
    view = finder.findRequiredView(source, R.id.act_switchcity_dialog, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_switchcity_sideBar, "field 'sidebar'");
    target.sidebar = (SideBar) view;
    view = finder.findRequiredView(source, R.id.act_city_et_search, "field 'clearEditText'");
    target.clearEditText = (ClearEditText) view;
  }

  /**
   * Nulls exactly the twelve fields inject set; the click listeners stay attached to their views.
   */
  public static void reset(SwitchCityActivity target) {
    target.backImg = null;
    target.titleRightBtn = null;
    target.progressBar = null;
    target.progressBar2 = null;
    target.actionBarTitle = null;
    target.allCityLayout = null;
    target.searchLayout = null;
    target.listView = null;
    target.searchLv = null;
    target.textView = null;
    target.sidebar = null;
    target.clearEditText = null;
  }
}
