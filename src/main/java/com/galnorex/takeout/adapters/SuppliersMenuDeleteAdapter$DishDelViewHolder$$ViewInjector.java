/*
 * Binds the name, price, attribute and delete-button views of a dish row into
 * SuppliersMenuDeleteAdapter.DishDelViewHolder, and clears them again in reset.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SuppliersMenuDeleteAdapter$DishDelViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout lacking one of these ids fails with the quoted field
   * name; the delete button id must belong to an ImageView or the cast fails.
   */
  public static void inject(ButterKnife.Finder finder, final SuppliersMenuDeleteAdapter.DishDelViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_name, "field 'dishNameTxt'");
    target.dishNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_price, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_attr, "field 'attrsTxt'");
    target.attrsTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_btn, "field 'deleteBtn'");
    target.deleteBtn = (ImageView) view;
  }

  /**
   * Nulls all four references, after which the holder can no longer draw a row.
   */
  public static void reset(SuppliersMenuDeleteAdapter.DishDelViewHolder target) {
    target.dishNameTxt = null;
    target.priceTxt = null;
    target.attrsTxt = null;
    target.deleteBtn = null;
  }
}
