/*
 * Binds the header row's text view into a MenuRightHeaderViewHolder, and reset clears that field
 * again.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SupplierMenuBaseAdapter$MenuRightHeaderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SupplierMenuBaseAdapter.MenuRightHeaderViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_menu_right_header_txt, "field 'headerTxt'");
    target.headerTxt = (TextView) view;
  }

  /**
   * Drops the holder's reference to the header text view.
   */
  public static void reset(SupplierMenuBaseAdapter.MenuRightHeaderViewHolder target) {
    target.headerTxt = null;
  }
}
