/*
 * Binds the supplier phone, service phone and cancel labels onto an OrderDetailPhoneActivity and
 * gives each one a debounced click handler. All three views are required, so a layout missing any
 * id fails during inject. reset clears the three field references but leaves the listeners in
 * place.
 */
package com.galnorex.takeout.ui.order;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class OrderDetailPhoneActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailPhoneActivity target, Object source) {
    View view;
    // Each description names both the field and the handler method, so a failure message shows
    // which binding the missing view broke.
    view = finder.findRequiredView(source, R.id.order_detail_pop_supplier_phone, "field 'supplierPhoneTxt' and method 'callSupplierPhone'");
    target.supplierPhoneTxt = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.callSupplierPhone();
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_pop_service_phone, "field 'servicePhoneTxt' and method 'callServicePhone'");
    target.servicePhoneTxt = (TextView) view;
    // The service label gets its own listener that calls callServicePhone, so each label dials
    // only its own number.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.callServicePhone();
        }
      });
    view = finder.findRequiredView(source, R.id.supplier_detail_cancel, "field 'cancelTxt' and method 'cancel'");
    target.cancelTxt = (TextView) view;
    // The cancel label is bound both as a field and as the trigger for finishing the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.cancel();
        }
      });
  }

  public static void reset(OrderDetailPhoneActivity target) {
    target.supplierPhoneTxt = null;
    target.servicePhoneTxt = null;
    target.cancelTxt = null;
  }
}
