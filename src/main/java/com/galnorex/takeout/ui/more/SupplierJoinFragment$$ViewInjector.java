/*
 * Binds the seven text fields of the supplier sign-up form onto a SupplierJoinFragment and
 * attaches its submit click handler, and reset clears those field references again. The submit
 * button is looked up optionally, so a layout without it still binds.
 */
package com.galnorex.takeout.ui.more;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class SupplierJoinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SupplierJoinFragment target, Object source) {
    View view;
    // The quoted description names the field that the missing view was meant for, so a layout
    // lacking any of these seven ids fails here.
    view = finder.findRequiredView(source, R.id.supplier_join_username, "field 'usernameEt'");
    target.usernameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_pwd, "field 'passwordEt'");
    target.passwordEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_pwd_2, "field 'passwordEt2'");
    target.passwordEt2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_contact_name, "field 'contactNameTxt'");
    target.contactNameTxt = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_phone, "field 'phoneEt'");
    target.phoneEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_shopname, "field 'supplierNameEt'");
    target.supplierNameEt = (EditText) view;
    view = finder.findRequiredView(source, R.id.supplier_join_address, "field 'addressEt'");
    target.addressEt = (EditText) view;
    // If the button is absent, no listener is set and onSubmit can only be reached by calling it
    // directly.
    view = finder.findOptionalView(source, R.id.supplier_join_submit_btn);
    if (view != null) {
      // DebouncingOnClickListener filters rapid repeated clicks, which keeps one tap from starting
      // two submissions.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View view) {
            target.onSubmit();
          }
        });
    }
  }

  /**
   * Only the seven field references are nulled; the click listener stays attached to the button
   * view.
   */
  public static void reset(SupplierJoinFragment target) {
    target.usernameEt = null;
    target.passwordEt = null;
    target.passwordEt2 = null;
    target.contactNameTxt = null;
    target.phoneEt = null;
    target.supplierNameEt = null;
    target.addressEt = null;
  }
}
