/*
 * Binds the views of a SearchFragment layout to its fields and wires their click handlers, then
 * clears those fields again in reset. inject looks up each view by id through the given finder,
 * casts it to the field's type and stores it on the target. The type label and the search button
 * also get debouncing click listeners that call back into the fragment. Every lookup here is
 * required, so a layout missing one of these ids makes injection fail instead of leaving a null
 * field. reset nulls the same eight fields.
 */
package com.galnorex.takeout.ui.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ClearEditText;
import com.galnorex.takeout.view.NoScrollListView;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.indicator.CirclePageIndicator;

public class SearchFragment$$ViewInjector {
  /**
   * target is final because the anonymous click listeners below capture it; source is whatever the
   * finder searches for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final SearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_actionbar_type, "field 'searchTypeTxt'");
    target.searchTypeTxt = (TextView) view;
    // Taps on the type label go through ButterKnife's debouncing listener to onSearchTypeSelected,
    // which opens the mode popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearchTypeSelected();
        }
      });
    // No listener is set on the edit text here; SearchFragment installs its touch, text and editor
    // listeners itself in initSearch.
    view = finder.findRequiredView(source, R.id.search_actionbar_search_et, "field 'searchEt'");
    target.searchEt = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.search_actionbar_btn, "field 'searchBtn'");
    target.searchBtn = (TextView) view;
    // The search button's tap leaves search state through onSearchBtnClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSearchBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.search_history_list, "field 'historyLv'");
    target.historyLv = (ListView) view;
    view = finder.findRequiredView(source, R.id.search_hot_list, "field 'hotLv'");
    target.hotLv = (NoScrollListView) view;
    view = finder.findRequiredView(source, R.id.fg_main_search_recommend, "field 'mRecommendViewPager'");
    target.mRecommendViewPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.fg_main_search_recommend_circle, "field 'circlePageIndicator'");
    target.circlePageIndicator = (CirclePageIndicator) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
  }

  /**
   * Clears exactly the fields inject assigned, so the fragment keeps no references to views from a
   * discarded layout.
   */
  public static void reset(SearchFragment target) {
    target.searchTypeTxt = null;
    target.searchEt = null;
    target.searchBtn = null;
    target.historyLv = null;
    target.hotLv = null;
    target.mRecommendViewPager = null;
    target.circlePageIndicator = null;
    target.progressLayout = null;
  }
}
