/*
 * Binds SupplierShareActivity's share and error-report panels, their option texts and the cancel
 * text to the views in its layout by id, storing each in the matching package-visible field. Only
 * the cancel text gets a click handler here: a DebouncingOnClickListener that calls
 * calcelBtnClick. The activity attaches its own listeners to the share and error options after
 * injection. reset nulls all ten fields and is reached through ButterKnife.reset in the activity's
 * onDestroy.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class SupplierShareActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.suppliers.SupplierShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.supplier_detail_share_layout, "field 'shareLayout'");
    target.shareLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_error_layout, "field 'errorLayout'");
    target.errorLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_share_sina, "field 'shareToWeibo'");
    target.shareToWeibo = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_share_weixin, "field 'shareToWeixin'");
    target.shareToWeixin = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_share_weixin_friend, "field 'shareToWeixinFriend'");
    target.shareToWeixinFriend = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_error_shop, "field 'errorShopTxt'");
    target.errorShopTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_error_address, "field 'errorAddressTxt'");
    target.errorAddressTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_error_phone, "field 'errorPhoneTxt'");
    target.errorPhoneTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_error_menu, "field 'errorMenuTxt'");
    target.errorMenuTxt = (TextView) view;
    // The description names both the field and the bound method, so a missing id reports which
    // click handler could not be attached.
    view = finder.findRequiredView(source, R.id.supplier_detail_cancel, "field 'cancelBtn' and method 'calcelBtnClick'");
    target.cancelBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.calcelBtnClick();
        }
      });
  }

  /**
   * Clearing these fields after destruction drops the activity's references to its views.
   */
  public static void reset(com.galnorex.takeout.ui.suppliers.SupplierShareActivity target) {
    target.shareLayout = null;
    target.errorLayout = null;
    target.shareToWeibo = null;
    target.shareToWeixin = null;
    target.shareToWeixinFriend = null;
    target.errorShopTxt = null;
    target.errorAddressTxt = null;
    target.errorPhoneTxt = null;
    target.errorMenuTxt = null;
    target.cancelBtn = null;
  }
}
