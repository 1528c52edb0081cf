/*
 * Binds the six row views of a supplier list item into a SuppliersAdapter.SupplierViewHolder and
 * clears them again; ButterKnife.inject, called from the holder's constructor, reaches inject with
 * the inflated row as source.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class SuppliersAdapter$SupplierViewHolder$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing one of these ids fails here with the quoted field
   * name in the error rather than leaving a null field; a cast fails if an id belongs to a view of
   * another type.
   */
  public static void inject(ButterKnife.Finder finder, final SuppliersAdapter.SupplierViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suppliers_item_icon, "field 'imageView'");
    target.imageView = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.suppliers_item_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_month_sales, "field 'monthSales'");
    target.monthSales = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_least_price, "field 'leastPriceTxt'");
    target.leastPriceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_km, "field 'kmTxt'");
    target.kmTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.suppliers_item_icon_layout, "field 'iconLayout'");
    target.iconLayout = (LinearLayout) view;
  }

  /**
   * Drops every view reference so the holder no longer keeps the row's views alive.
   */
  public static void reset(SuppliersAdapter.SupplierViewHolder target) {
    target.imageView = null;
    target.supplierNameTxt = null;
    target.monthSales = null;
    target.leastPriceTxt = null;
    target.kmTxt = null;
    target.iconLayout = null;
  }
}
