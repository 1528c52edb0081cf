/*
 * Binds the three views of a recommended-supplier row into a RecommAdapter.RecommViewHolder, and
 * reset sets them back to null. inject must run before the holder's fields are read.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.NoScrollGridView;

public class RecommAdapter$RecommViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RecommAdapter.RecommViewHolder target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. A row layout lacking any of these ids therefore fails when the holder is built,
    // rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.recomm_supplier_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.recomm_supplier_distance, "field 'distanceTxt'");
    target.distanceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.recomm_item_dishes_container, "field 'dishesView'");
    target.dishesView = (NoScrollGridView) view;
  }

  public static void reset(RecommAdapter.RecommViewHolder target) {
    target.supplierNameTxt = null;
    target.distanceTxt = null;
    target.dishesView = null;
  }
}
