/*
 * Binds the dish-attribute screen for ButterKnife. inject looks up the cancel, confirm and title
 * text views, the progress layout and the expandable list by id, stores them in the activity's
 * fields and wires the two action-bar buttons to the activity's click handlers; reset nulls the
 * same five fields.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ProgressLayout;

public class SupplierDishAttrActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierDishAttrActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.act_dish_actionbar_cancel, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
    // The debouncing listener stops a fast double tap from running the handler twice in a row.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.act_dish_actionbar_sure, "field 'sureBtn'");
    target.sureBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSureBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.act_dish_actionbar_title, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.dish_attr_expandable_lv, "field 'expandableListView'");
    target.expandableListView = (ExpandableListView) view;
  }

  /**
   * Drops every view reference taken in inject so the activity no longer holds its views.
   */
  public static void reset(SupplierDishAttrActivity target) {
    target.cancelBtn = null;
    target.sureBtn = null;
    target.titleTxt = null;
    target.progressLayout = null;
    target.expandableListView = null;
  }
}
