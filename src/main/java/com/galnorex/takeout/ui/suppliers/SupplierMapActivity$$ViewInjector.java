/*
 * Binds the supplier map screen for ButterKnife: inject puts the action bar and the map view into
 * the activity's fields by id, failing if either id is missing from the layout, and reset sets
 * both back to null.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;

public class SupplierMapActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_map_actionbar, "field 'singleActionBar'");
    target.singleActionBar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.supplier_map_mv, "field 'mapView'");
    target.mapView = (MapView) view;
  }

  public static void reset(SupplierMapActivity target) {
    target.singleActionBar = null;
    target.mapView = null;
  }
}
