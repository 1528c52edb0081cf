/*
 * Binds HomeFragment's four view fields to views looked up by id in a source, and sends taps on
 * the city title to onCityClicked and taps on the search title to gotoSearch. inject needs those
 * views to exist already. reset nulls the same four fields but leaves the click listeners on the
 * views.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.xlv.PtrListView;

public class HomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeFragment target, Object source) {
    View view;
    // findRequiredView fails, naming the field from the description string, if source has no view
    // with this id; the cast that follows assumes the view's type.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.fg_main_home_listview, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = (PtrListView) view;
    view = finder.findRequiredView(source, R.id.main_actionbar_title_city, "field 'citySelected'");
    target.citySelected = (TextView) view;
    // The debouncing listener filters taps repeated in quick succession before they reach the
    // fragment.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCityClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.main_actionbar_title_search, "field 'searchBtn'");
    target.searchBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.gotoSearch();
        }
      });
  }
  public static void reset(HomeFragment target) {
    target.progressLayout = null;
    target.mPullRefreshListView = null;
    target.citySelected = null;
    target.searchBtn = null;
  }
}
