/*
 * Binds the address editor's custom action bar and its two input fields to the activity, and wires
 * the back and save buttons to onBackClick and onSaveClick. No base-class binding is called here,
 * and reset nulls all five fields.
 */
package com.galnorex.takeout.ui.address;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class CreateAddressActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.address.CreateAddressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.address_actionbar_back, "field 'backBtn'");
    target.backBtn = (android.widget.ImageView) view;
    // The listener goes on the view just bound as backBtn, before the shared view variable is
    // reused for the next lookup.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.address_actionbar_title, "field 'titleTxt'");
    target.titleTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.address_actionbar_save, "field 'saveBtn'");
    target.saveBtn = (android.widget.TextView) view;
    // The save view is looked up as required, so a layout without it fails here instead of leaving
    // the save action unwired.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSaveClick();
        }
      });
    view = finder.findRequiredView(source, R.id.create_address_phone_et, "field 'phoneEdit'");
    target.phoneEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.create_address_name_et, "field 'addressEdit'");
    target.addressEdit = (android.widget.EditText) view;
  }

  public static void reset(com.galnorex.takeout.ui.address.CreateAddressActivity target) {
    target.backBtn = null;
    target.titleTxt = null;
    target.saveBtn = null;
    target.phoneEdit = null;
    target.addressEdit = null;
  }
}
