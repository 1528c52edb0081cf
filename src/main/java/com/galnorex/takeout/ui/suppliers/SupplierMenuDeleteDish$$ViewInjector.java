/*
 * Binds the dish-deletion screen for ButterKnife: inject puts the action bar and the list view
 * into the activity's fields by id, failing if either id is absent from the layout, and reset
 * clears both references.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;

public class SupplierMenuDeleteDish$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierMenuDeleteDish target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_actionbar, "field 'actionBar'");
    target.actionBar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.menu_dish_delete_lv, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(SupplierMenuDeleteDish target) {
    target.actionBar = null;
    target.mListView = null;
  }
}
