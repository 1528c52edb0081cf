/*
 * Binds the five views of a recommended-dish list row (supplier name, image, description, date and
 * popularity) into a RecommendDishAdapter.RecommDishViewHolder. inject looks each id up in source
 * and casts it, failing with the quoted field name when an id is absent. reset nulls all five
 * fields.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class RecommendDishAdapter$RecommDishViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommendDishAdapter.RecommDishViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recomm_dish_supplier_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.recomm_dish_img, "field 'imgView'");
    target.imgView = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.recomm_dish_desc, "field 'dishDescTxt'");
    target.dishDescTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.recomm_dish_date, "field 'dishDateTxt'");
    target.dishDateTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.recomm_dish_Popularity, "field 'popularityTxt'");
    target.popularityTxt = (TextView) view;
  }

  public static void reset(RecommendDishAdapter.RecommDishViewHolder target) {
    target.supplierNameTxt = null;
    target.imgView = null;
    target.dishDescTxt = null;
    target.dishDateTxt = null;
    target.popularityTxt = null;
  }
}
