/*
 * Binds SupplierMenuPop's six view fields to the views in its layout and wires two click handlers.
 * inject looks up each id with findRequiredView, casts the view to the field's type and stores it
 * directly in the package-visible field. The close image and the add button get
 * DebouncingOnClickListeners that call closePop and onAddToDish. reset nulls every field that
 * inject set, so the activity no longer holds its views.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class SupplierMenuPop$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.suppliers.SupplierMenuPop target, Object source) {
    View view;
    // The string names the field only for the error findRequiredView raises when this id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_bigtitle, "field 'bigTitleTxt'");
    target.bigTitleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_close, "field 'closeImg'");
    target.closeImg = (ImageView) view;
    // Debouncing collapses rapid repeated taps into one call, so a double tap does not run
    // closePop twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.closePop();
        }
      });
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_title, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_content, "field 'contentView'");
    target.contentView = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_img, "field 'bigImg'");
    target.bigImg = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_dish_add, "field 'addDishBtn'");
    target.addDishBtn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onAddToDish();
        }
      });
  }

  public static void reset(com.galnorex.takeout.ui.suppliers.SupplierMenuPop target) {
    target.bigTitleTxt = null;
    target.closeImg = null;
    target.titleTxt = null;
    target.contentView = null;
    target.bigImg = null;
    target.addDishBtn = null;
  }
}
