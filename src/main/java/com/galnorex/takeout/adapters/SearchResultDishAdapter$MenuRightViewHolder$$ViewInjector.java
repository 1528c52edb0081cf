/*
 * Fills the six view fields of a dish search-result row holder from an inflated row, and clears
 * them again. inject looks up each id in source through the finder and casts the view to the
 * field's type; reset nulls the same six fields so the holder stops referencing the row's views.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class SearchResultDishAdapter$MenuRightViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchResultDishAdapter.MenuRightViewHolder target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is absent, and the quoted field
    // name appears in that failure message, so any row layout used with this holder must contain
    // all six ids.
    view = finder.findRequiredView(source, R.id.search_result_dish_icon, "field 'imgView'");
    target.imgView = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.search_result_dish_name, "field 'menuNameTxt'");
    target.menuNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_supplier_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_dish_least_price, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_dish_monthsales, "field 'monthSaleTxt'");
    target.monthSaleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.search_result_dish_km, "field 'kmTxt'");
    target.kmTxt = (TextView) view;
  }

  public static void reset(SearchResultDishAdapter.MenuRightViewHolder target) {
    target.imgView = null;
    target.menuNameTxt = null;
    target.supplierNameTxt = null;
    target.priceTxt = null;
    target.monthSaleTxt = null;
    target.kmTxt = null;
  }
}
