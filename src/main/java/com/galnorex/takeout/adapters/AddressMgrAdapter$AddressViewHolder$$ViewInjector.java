/*
 * Binds the six row views of an address list item to an AddressViewHolder. inject looks up each id
 * in the source view through the ButterKnife finder, casts the view to the field's widget type and
 * assigns it. reset sets the same six fields back to null.
 */
package com.galnorex.takeout.adapters;

import android.view.View;

public class AddressMgrAdapter$AddressViewHolder$$ViewInjector {
  public static void inject(butterknife.ButterKnife.Finder finder, final com.galnorex.takeout.adapters.AddressMgrAdapter.AddressViewHolder target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the id is absent from the row. Every
    // id here must therefore exist in the inflated item layout.
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_check_img, "field 'checkImg'");
    target.checkImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_name, "field 'addressNameTxt'");
    target.addressNameTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_phone, "field 'phoneTxt'");
    target.phoneTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_edit_layout, "field 'editLayout'");
    target.editLayout = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_edit, "field 'editBtn'");
    target.editBtn = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, com.galnorex.takeout.R.id.address_mgr_del, "field 'delBtn'");
    target.delBtn = (android.widget.ImageView) view;
  }

  public static void reset(com.galnorex.takeout.adapters.AddressMgrAdapter.AddressViewHolder target) {
    target.checkImg = null;
    target.addressNameTxt = null;
    target.phoneTxt = null;
    target.editLayout = null;
    target.editBtn = null;
    target.delBtn = null;
  }
}
