/*
 * Binds the dish image and dish name views of a recommended-dish grid cell into a
 * RecommGridAdapter.RecommDishViewHolder, and reset sets both fields back to null. The casts
 * require the layout's views to be a NetworkImageView and a TextView.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class RecommGridAdapter$RecommDishViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommGridAdapter.RecommDishViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recomm_item_dish_img, "field 'dishImg'");
    target.dishImg = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.recomm_item_dish_name, "field 'nameTxt'");
    target.nameTxt = (TextView) view;
  }

  public static void reset(RecommGridAdapter.RecommDishViewHolder target) {
    target.dishImg = null;
    target.nameTxt = null;
  }
}
