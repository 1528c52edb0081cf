/*
 * Connects TakeoutOrderActivity's layout to its fields and click handlers, and later disconnects
 * them. inject looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target. The address row, the submit button and the optional time row also get a
 * DebouncingOnClickListener that calls gotoSelectedAddress, clickPayOrder or onTakeoutTimeClick on
 * the activity. reset sets the same fourteen fields that inject fills back to null, so the
 * activity stops holding its views.
 */
package com.galnorex.takeout.ui.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;

public class TakeoutOrderActivity$$ViewInjector {
  /**
   * source is what the Finder searches for each id. The text passed with each id names the field
   * and method that need that view, so a missing required view fails with a message that points at
   * them.
   */
  public static void inject(ButterKnife.Finder finder, final TakeoutOrderActivity target, Object source) {
    // One variable is reused for every lookup; each value is stored or given a listener before the
    // next lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.act_actionbar, "field 'actionBar'");
    target.actionBar = (com.galnorex.takeout.view.MyActionBar) view;
    view = finder.findRequiredView(source, R.id.takeout_order_progress, "field 'progressLayout'");
    target.progressLayout = (com.galnorex.takeout.view.ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.takeout_order_chargetype_lv, "field 'chargeTypeLv'");
    target.chargeTypeLv = (com.galnorex.takeout.view.NoScrollListView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_dish_lists, "field 'dishLv'");
    target.dishLv = (com.galnorex.takeout.view.NoScrollListView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_address, "field 'addressLayout' and method 'gotoSelectedAddress'");
    // addressLayout is declared as a plain View, so it is stored without a cast.
    target.addressLayout = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap opens the address list once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoSelectedAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_order_address_phone, "field 'phoneAddressTxt'");
    target.phoneAddressTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_address_name, "field 'addressInfoTxt'");
    target.addressInfoTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_bottom_price, "field 'bottomPriceTxt'");
    target.bottomPriceTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_bottom_yuanjia, "field 'bottomYuanjiaTxt'");
    target.bottomYuanjiaTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_bottom_num, "field 'bottomNumTxt'");
    target.bottomNumTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_bottom_peisongfei, "field 'bottomPeisongTxt'");
    target.bottomPeisongTxt = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.takeout_order_bottom_submit, "field 'submitBtn' and method 'clickPayOrder'");
    target.submitBtn = (android.widget.TextView) view;
    // The submit button uses the same guard, so a burst of taps reaches clickPayOrder once per
    // handled click rather than once per tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickPayOrder();
        }
      });
    view = finder.findRequiredView(source, R.id.takeout_order_special_needs, "field 'specialNeedsEt'");
    target.specialNeedsEt = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.takeout_order_time_txt, "field 'takeoutTimeTxt'");
    target.takeoutTimeTxt = (android.widget.TextView) view;
    // The time row is looked up as optional: no field is assigned, and if the layout lacks the
    // view, no listener is set and no error is raised.
    view = finder.findOptionalView(source, R.id.takeout_order_time);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.onTakeoutTimeClick();
          }
        });
    }
  }

  /**
   * Clears every field that inject assigned; the listeners stay on the views themselves.
   */
  public static void reset(TakeoutOrderActivity target) {
    target.actionBar = null;
    target.progressLayout = null;
    target.chargeTypeLv = null;
    target.dishLv = null;
    target.addressLayout = null;
    target.phoneAddressTxt = null;
    target.addressInfoTxt = null;
    target.bottomPriceTxt = null;
    target.bottomYuanjiaTxt = null;
    target.bottomNumTxt = null;
    target.bottomPeisongTxt = null;
    target.submitBtn = null;
    target.specialNeedsEt = null;
    target.takeoutTimeTxt = null;
  }
}
