/*
 * Binds the sixteen view fields of SupplierMenuActivity to views looked up by resource id in a
 * given source, and clears those fields again. inject fetches each view through the ButterKnife
 * finder and casts it to the field's declared type. A layout whose view has a different class
 * therefore fails with a ClassCastException while binding. reset nulls exactly the same fields, so
 * both methods must change together whenever the activity gains or loses a bound field.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MarqueeTextView;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.stickylistheaders.StickyListHeadersListView;

public class SupplierMenuActivity$$ViewInjector {
  /**
   * The finder searches the given source, such as the activity or an inflated view. Every lookup
   * is required, so a layout missing any of these ids stops binding with an error that quotes the
   * description string.
   */
  public static void inject(ButterKnife.Finder finder, final com.galnorex.takeout.ui.suppliers.SupplierMenuActivity target, Object source) {
    // The description names the field the view was meant for and shows up only in the failure
    // message, so it should stay equal to the field name.
    View view = finder.findRequiredView(source, R.id.act_actionbar, "field 'menuActionBar'");
    target.menuActionBar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_top_notice, "field 'noticeLayout'");
    target.noticeLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_ad_close, "field 'noticeCloseBtn'");
    target.noticeCloseBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_notice_txt, "field 'noticeTxt'");
    target.noticeTxt = (MarqueeTextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_left_search, "field 'searchImg'");
    target.searchImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_left_lv, "field 'leftMenu'");
    target.leftMenu = (ListView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_right_lv, "field 'rightLv'");
    target.rightLv = (StickyListHeadersListView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom, "field 'bottomView'");
    target.bottomView = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_no_online, "field 'notSupportOnLineLayout'");
    target.notSupportOnLineLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_no_online_leastprice, "field 'notSupportOnlineLeastPrice'");
    target.notSupportOnlineLeastPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_no_online_callphone, "field 'notSupportOnlineCallPhone'");
    target.notSupportOnlineCallPhone = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_online, "field 'supportOnLineLayout'");
    target.supportOnLineLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_foods_num, "field 'foodNumTxt'");
    target.foodNumTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_price, "field 'priceTxt'");
    target.priceTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_menu_bottom_submit, "field 'submitOrderTxt'");
    target.submitOrderTxt = (TextView) view;
  }

  /**
   * Drops every reference that inject assigned, leaving the activity without view references. It
   * changes only the fields; the views themselves are not touched.
   */
  public static void reset(com.galnorex.takeout.ui.suppliers.SupplierMenuActivity target) {
    target.menuActionBar = null;
    target.progressLayout = null;
    target.noticeLayout = null;
    target.noticeCloseBtn = null;
    target.noticeTxt = null;
    target.searchImg = null;
    target.leftMenu = null;
    target.rightLv = null;
    target.bottomView = null;
    target.notSupportOnLineLayout = null;
    target.notSupportOnlineLeastPrice = null;
    target.notSupportOnlineCallPhone = null;
    target.supportOnLineLayout = null;
    target.foodNumTxt = null;
    target.priceTxt = null;
    target.submitOrderTxt = null;
  }
}
