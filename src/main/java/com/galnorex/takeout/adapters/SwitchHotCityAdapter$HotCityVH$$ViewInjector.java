/*
 * Binds the hot-city name view into SwitchHotCityAdapter.HotCityVH and clears it in reset; the id
 * must be present and belong to a TextView, or the lookup or the cast fails.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SwitchHotCityAdapter$HotCityVH$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SwitchHotCityAdapter.HotCityVH target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.switch_city_hot_txt, "field 'cityTxt'");
    target.cityTxt = (TextView) view;
  }

  public static void reset(SwitchHotCityAdapter.HotCityVH target) {
    target.cityTxt = null;
  }
}
