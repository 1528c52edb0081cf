/*
 * Binds the name text and the count badge of an area row into a LeftViewHolder by id, and reset
 * clears both fields. If either id is missing from the row, findRequiredView fails with the quoted
 * field name.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SupplierCondAreaLeftAdapter$LeftViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierCondAreaLeftAdapter.LeftViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_left_item_txt, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_left_item_num, "field 'numTxt'");
    target.numTxt = (TextView) view;
  }

  public static void reset(SupplierCondAreaLeftAdapter.LeftViewHolder target) {
    target.itemTxt = null;
    target.numTxt = null;
  }
}
