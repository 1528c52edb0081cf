/*
 * Binds SupplierSeachActivity's back image, title, search field and result list to the views in
 * its layout by id, casting each to its field type. reset sets all four fields back to null. No
 * click handlers are attached here, so the activity wires the back button itself.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.ClearEditText;

public class SupplierSeachActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.suppliers.SupplierSeachActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.act_supplier_search_actionbar_back, "field 'leftAbBtn'");
    target.leftAbBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.act_supplier_search_actionbar_title, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    // findRequiredView fails if this id is missing and uses the description in its message.
    view = finder.findRequiredView(source, R.id.act_supplier_search_et, "field 'searchText'");
    target.searchText = (ClearEditText) view;
    view = finder.findRequiredView(source, R.id.supplier_search_result_lv, "field 'resultLv'");
    target.resultLv = (ListView) view;
  }

  public static void reset(com.galnorex.takeout.ui.suppliers.SupplierSeachActivity target) {
    target.leftAbBtn = null;
    target.titleTxt = null;
    target.searchText = null;
    target.resultLv = null;
  }
}
