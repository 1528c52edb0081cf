/*
 * Binds the four text views of OrderDishAdapter's holder from their required ids in a cart-dish
 * row: dish name, attributes, number and price. A row without one of them fails right away. reset
 * sets all four back to null so the holder no longer refers to that row's views.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class OrderDishAdapter$ChargeTypeViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDishAdapter.ChargeTypeViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.takeout_order_dish_name, "field 'dishNameTxt'");
    target.dishNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_dish_attrs, "field 'dishAttrNameTxt'");
    target.dishAttrNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_dish_num, "field 'dishNumTxt'");
    target.dishNumTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_dish_price, "field 'dishPriceTxt'");
    target.dishPriceTxt = (TextView) view;
  }

  public static void reset(OrderDishAdapter.ChargeTypeViewHolder target) {
    target.dishNameTxt = null;
    target.dishAttrNameTxt = null;
    target.dishNumTxt = null;
    target.dishPriceTxt = null;
  }
}
