/*
 * Binds DishViewHolder's four text views to their required ids in an order-detail row: dish name,
 * attribute names, money and number. The binding fails at once if one of them is absent. reset
 * clears all four references so the holder drops the views it was bound to.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class OrderDetailDishAdapter$DishViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderDetailDishAdapter.DishViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_name, "field 'dishNameTxt'");
    target.dishNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_attr_name, "field 'attrsNameTxt'");
    target.attrsNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_money, "field 'moneyTxt'");
    target.moneyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_number, "field 'numberTxt'");
    target.numberTxt = (TextView) view;
  }

  public static void reset(OrderDetailDishAdapter.DishViewHolder target) {
    target.dishNameTxt = null;
    target.attrsNameTxt = null;
    target.moneyTxt = null;
    target.numberTxt = null;
  }
}
