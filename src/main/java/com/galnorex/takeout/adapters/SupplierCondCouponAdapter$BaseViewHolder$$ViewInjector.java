/*
 * Binds a network image view and a name text view of a coupon condition row into the coupon
 * adapter's BaseViewHolder, and reset nulls both. The image id is cast to NetworkImageView, so the
 * row must hold that type at that id, and a missing id makes findRequiredView fail.
 */
package com.galnorex.takeout.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.galnorex.takeout.R;

public class SupplierCondCouponAdapter$BaseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierCondCouponAdapter.BaseViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_img, "field 'imageView'");
    target.imageView = (NetworkImageView) view;
    view = finder.findRequiredView(source, R.id.suppliers_cond_one_txt, "field 'itemTxt'");
    target.itemTxt = (TextView) view;
  }

  public static void reset(SupplierCondCouponAdapter.BaseViewHolder target) {
    target.imageView = null;
    target.itemTxt = null;
  }
}
