/*
 * Binds the single name text view of a right-column area row into RightViewHolder, and reset
 * clears it; the id must be present or findRequiredView fails.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SupplierCondAreaRightAdapter$RightViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierCondAreaRightAdapter.RightViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_right_item_txt, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  public static void reset(SupplierCondAreaRightAdapter.RightViewHolder target) {
    target.itemTxt = null;
  }
}
