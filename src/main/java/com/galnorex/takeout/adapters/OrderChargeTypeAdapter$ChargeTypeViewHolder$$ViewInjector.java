/*
 * Binds ChargeTypeViewHolder's three views from their ids in a row: the charge name text, the
 * coupon text and the selection image. Each lookup is required, so a missing id fails at once.
 * reset nulls all three so the holder no longer refers to that row's views.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class OrderChargeTypeAdapter$ChargeTypeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderChargeTypeAdapter.ChargeTypeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.takeout_order_chargename, "field 'chargeNameTxt'");
    target.chargeNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_coupon, "field 'couponTxt'");
    target.couponTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_selected, "field 'selectedImg'");
    target.selectedImg = (ImageView) view;
  }

  public static void reset(OrderChargeTypeAdapter.ChargeTypeViewHolder target) {
    target.chargeNameTxt = null;
    target.couponTxt = null;
    target.selectedImg = null;
  }
}
