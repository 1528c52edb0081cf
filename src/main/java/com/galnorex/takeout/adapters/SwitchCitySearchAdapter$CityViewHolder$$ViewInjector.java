/*
 * Binds the single city-name view of a search-result row into
 * SwitchCitySearchAdapter.CityViewHolder and clears it in reset; the id is required, so a layout
 * lacking it fails with the quoted field name.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SwitchCitySearchAdapter$CityViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchCitySearchAdapter.CityViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_city_item_content, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  public static void reset(SwitchCitySearchAdapter.CityViewHolder target) {
    target.itemTxt = null;
  }
}
