/*
 * Looks up the date picker's cancel and confirm text views and its two wheel views in the given
 * source and stores them in the activity's fields. Taps on the two text views go to the activity's
 * cancel and confirm handlers through debounced listeners, and reset nulls the same four fields.
 */
package com.galnorex.takeout.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.widget.WheelView;

public class TakeoutOrderDateActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TakeoutOrderDateActivity target, Object source) {
    View view;
    // When the id is absent, findRequiredView fails, and this description names the field and
    // method in that failure.
    view = finder.findRequiredView(source, R.id.takeout_order_date_cancel, "field 'cancelBtn' and method 'onCancelBtnClick'");
    target.cancelBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancelBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_order_date_sure, "field 'sureBtn' and method 'onSureBtnClick'");
    target.sureBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSureBtnClick();
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_order_date_left, "field 'leftView'");
    target.leftView = (WheelView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_date_right, "field 'rightView'");
    target.rightView = (WheelView) view;
  }

  public static void reset(TakeoutOrderDateActivity target) {
    target.cancelBtn = null;
    target.sureBtn = null;
    target.leftView = null;
    target.rightView = null;
  }
}
