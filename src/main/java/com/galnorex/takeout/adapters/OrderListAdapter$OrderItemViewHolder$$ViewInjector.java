/*
 * Binds OrderItemViewHolder's four text views to their required ids in an order-list row: date,
 * status, supplier name and total price. The binding fails at once when one is missing. reset
 * drops all four references so the holder does not keep an old row's views.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class OrderListAdapter$OrderItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderListAdapter.OrderItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_list_date, "field 'timeTxt'");
    target.timeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_list_status, "field 'statusTxt'");
    target.statusTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_list_supplier_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_list_total_price, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
  }

  public static void reset(OrderListAdapter.OrderItemViewHolder target) {
    target.timeTxt = null;
    target.statusTxt = null;
    target.supplierNameTxt = null;
    target.priceTxt = null;
  }
}
