/*
 * Binds OrderFragment's progress wrapper, pull-to-refresh list and empty-order text from source
 * into its fields; reset() nulls all three.
 */
package com.galnorex.takeout.ui.main;

import android.view.View;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class OrderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.main.OrderFragment target, Object source) {
    View view;
    // None of these views is optional, so each lookup reports its field name if the id is missing.
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (com.galnorex.takeout.view.ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.fg_order_lv, "field 'mListView'");
    target.mListView = (com.galnorex.takeout.view.xlv.PtrListView) view;
    view = finder.findRequiredView(source, R.id.empty_order_list, "field 'emptyView'");
    target.emptyView = (android.widget.TextView) view;
  }

  public static void reset(com.galnorex.takeout.ui.main.OrderFragment target) {
    target.progressLayout = null;
    target.mListView = null;
    target.emptyView = null;
  }
}
