/*
 * Binds a category row's layout and text view into a MenuLeftViewHolder, and reset clears both.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SupplierMenuLeftAdapter$MenuLeftViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SupplierMenuLeftAdapter.MenuLeftViewHolder target, Object source) {
    View view;
    // itemLayout is the view the left adapter anchors each row's count badge to.
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_layout, "field 'itemLayout'");
    target.itemLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_txt, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  /**
   * badgeView is left alone because the adapter creates it rather than binding it from the layout.
   */
  public static void reset(SupplierMenuLeftAdapter.MenuLeftViewHolder target) {
    target.itemLayout = null;
    target.itemTxt = null;
  }
}
