/*
 * Binds the supplier list screen's views into the activity's fields and hooks up the filter
 * buttons. inject looks up each required view in source, casts it to the field's type and assigns
 * it. For the area, category, sort and coupon buttons it also adds a debouncing click listener
 * that calls the matching check method. reset nulls every field that inject set, so the activity
 * keeps no references to the views.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.xlv.PtrListView;

public class SuppliersActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.suppliers.SuppliersActivity target, Object source) {
    View view;
    // findRequiredView fails on a missing id, and the quoted text names the field or method in
    // that failure, so a layout without one of these ids stops injection right away.
    view = finder.findRequiredView(source, R.id.act_suppliers_listview, "field 'pullToRefreshListView'");
    target.pullToRefreshListView = (PtrListView) view;
    view = finder.findRequiredView(source, R.id.act_suppliers_actionbar, "field 'actionbar'");
    target.actionbar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.act_suppliers_condition, "field 'conditionView'");
    target.conditionView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.act_suppliers_condition_areas, "field 'areaBtn' and method 'checkArea'");
    target.areaBtn = (TextView) view;
    // The listener captures target, which is why the parameter is final. ButterKnife's debouncing
    // listener drops a click that arrives just after another, so one tap cannot open and then
    // close the filter popup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkArea();
        }
      });
    view = finder.findRequiredView(source, R.id.act_suppliers_condition_type, "field 'categoryBtn' and method 'checkCategory'");
    target.categoryBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkCategory();
        }
      });
    view = finder.findRequiredView(source, R.id.act_suppliers_condition_sort, "field 'sortBtn' and method 'checkSort'");
    target.sortBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkSort();
        }
      });
    view = finder.findRequiredView(source, R.id.act_suppliers_condition_coupon, "field 'couponBtn' and method 'checkCoupon'");
    target.couponBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.checkCoupon();
        }
      });
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = view;
  }

  public static void reset(com.galnorex.takeout.ui.suppliers.SuppliersActivity target) {
    target.pullToRefreshListView = null;
    target.actionbar = null;
    target.conditionView = null;
    target.areaBtn = null;
    target.categoryBtn = null;
    target.sortBtn = null;
    target.couponBtn = null;
    target.progressLayout = null;
  }
}
