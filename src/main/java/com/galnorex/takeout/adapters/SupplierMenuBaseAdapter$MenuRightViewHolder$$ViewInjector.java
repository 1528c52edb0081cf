/*
 * Fills the eight view fields of a MenuRightViewHolder from a dish row, and reset nulls them
 * again. inject looks up each id in source with findRequiredView, casts the result to the field's
 * declared type and assigns it. The quoted field name is used in the error reported when a
 * required view is missing from the layout.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class SupplierMenuBaseAdapter$MenuRightViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SupplierMenuBaseAdapter.MenuRightViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_img, "field 'imgView'");
    target.imgView = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_name, "field 'menuNameTxt'");
    target.menuNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_monthsales, "field 'monthSaleTxt'");
    target.monthSaleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_del_root, "field 'menuDelLayout'");
    target.menuDelLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_minus, "field 'minusTxt'");
    target.minusTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_num, "field 'numTxt'");
    target.numTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_item_price, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
    // Each cast must match the view class used in the layout, or it fails here with a
    // ClassCastException instead of later, where the field is used.
    view = finder.findRequiredView(source, R.id.supplier_menu_right_line, "field 'lineIv'");
    target.lineIv = (ImageView) view;
  }

  /**
   * Clears every field that inject sets, so a field added to one method also needs adding to the
   * other.
   */
  public static void reset(SupplierMenuBaseAdapter.MenuRightViewHolder target) {
    target.imgView = null;
    target.menuNameTxt = null;
    target.monthSaleTxt = null;
    target.menuDelLayout = null;
    target.minusTxt = null;
    target.numTxt = null;
    target.priceTxt = null;
    target.lineIv = null;
  }
}
