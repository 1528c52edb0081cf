/*
 * Binds the image and name views of a single-column condition row into the category adapter's
 * BaseViewHolder, and reset sets both back to null. Both ids must be in the row layout or
 * findRequiredView fails, naming the field.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;

public class SupplierCondCategoryAdapter$BaseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierCondCategoryAdapter.BaseViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_img, "field 'imageView'");
    target.imageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_txt, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  public static void reset(SupplierCondCategoryAdapter.BaseViewHolder target) {
    target.imageView = null;
    target.itemTxt = null;
  }
}
