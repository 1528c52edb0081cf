/*
 * Binds the initial-header view and the city-name view of a city row into
 * SwitchCityAdapter.CityViewHolder, and clears them in reset.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SwitchCityAdapter$CityViewHolder$$ViewInjector {
  /**
   * Both ids are required in the row layout; a missing one fails with the quoted field name.
   */
  public static void inject(ButterKnife.Finder finder, final SwitchCityAdapter.CityViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_city_item_catalog, "field 'groupTxt'");
    target.groupTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.act_city_item_content, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  public static void reset(SwitchCityAdapter.CityViewHolder target) {
    target.groupTxt = null;
    target.itemTxt = null;
  }
}
