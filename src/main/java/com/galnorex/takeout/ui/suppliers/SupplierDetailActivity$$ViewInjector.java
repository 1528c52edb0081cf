/*
 * Binds the supplier detail screen's views to the fields of SupplierDetailActivity and wires two
 * click handlers. inject looks up each view by id in source through the ButterKnife finder, casts
 * it to the field's type and stores it on the target. reset sets the same twenty fields back to
 * null. inject only works once the layout holding these ids is in place, and reset clears only the
 * field references, not the listeners set on the views.
 */
package com.galnorex.takeout.ui.suppliers;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.ProgressLayout;
import com.galnorex.takeout.view.vp.AutoScrollViewPager;

public class SupplierDetailActivity$$ViewInjector {
  /**
   * target is final because the two anonymous click listeners below capture it and call its
   * methods when the location or phone row is tapped.
   */
  public static void inject(ButterKnife.Finder finder, final SupplierDetailActivity target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not found in
    // source, so every view listed here has to exist in the layout; the cast on the next line
    // fails if the layout declares a different view class for that id.
    view = finder.findRequiredView(source, R.id.supplier_detail_actionbar, "field 'actionbar'");
    target.actionbar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_top_bg, "field 'topBackground'");
    target.topBackground = (AutoScrollViewPager) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_icon, "field 'supplierIcon'");
    target.supplierIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_takeout_intro, "field 'suppplierTakeoutIntro'");
    target.suppplierTakeoutIntro = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_open_close, "field 'openAndCloseTimeTxt'");
    target.openAndCloseTimeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_delivery_float, "field 'deliveryTxt'");
    target.deliveryTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_leastprice, "field 'leastPriceTxt'");
    target.leastPriceTxt = (TextView) view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.supplier_detail_location, "field 'locationTxt' and method 'gotoMap'");
    target.locationTxt = (TextView) view;
    // DebouncingOnClickListener forwards to doClick but drops clicks that follow too closely on
    // one it has just accepted, so a quick double tap opens the map only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.gotoMap();
        }
      });
    // Assigns straight from the lookup without going through the shared view variable; the effect
    // is the same as the paired lines around it.
    target.noticeLayout = (RelativeLayout) finder.findRequiredView(source, R.id.supplier_detail_notice_layout, "field 'noticeLayout'");
    view = finder.findRequiredView(source, R.id.supplier_detail_notice, "field 'noticeTxt'");
    target.noticeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_notice_arrow, "field 'noticeArrowImg'");
    target.noticeArrowImg = (ImageView) view;
    // The phone row, like the location row, gets a debounced listener, and the view passed to
    // doClick is ignored.
    view = finder.findRequiredView(source, R.id.supplier_detail_phone, "field 'supplierPhoneTxt' and method 'callSupplierByPhone'");
    target.supplierPhoneTxt = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callSupplierByPhone();
        }
      });
    target.supplierDescLayout = (RelativeLayout) finder.findRequiredView(source, R.id.supplier_detail_intro_layout, "field 'supplierDescLayout'");
    view = finder.findRequiredView(source, R.id.supplier_detail_intro, "field 'supplierDesc'");
    target.supplierDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_intro_arrow, "field 'supplierDescArrowImg'");
    target.supplierDescArrowImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_takeout_desc_layout, "field 'takeOutDescLayout'");
    target.takeOutDescLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_takeout_desc, "field 'takeOutDesc'");
    target.takeOutDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.supplier_detail_takeout_desc_arrow, "field 'takeOutDescArrowImg'");
    target.takeOutDescArrowImg = (ImageView) view;
  }

  /**
   * Drops the activity's references to its views; the listeners attached in inject stay on the
   * views themselves.
   */
  public static void reset(SupplierDetailActivity target) {
    target.actionbar = null;
    target.progressLayout = null;
    target.topBackground = null;
    target.supplierIcon = null;
    target.supplierNameTxt = null;
    target.suppplierTakeoutIntro = null;
    target.openAndCloseTimeTxt = null;
    target.deliveryTxt = null;
    target.leastPriceTxt = null;
    target.locationTxt = null;
    target.noticeLayout = null;
    target.noticeTxt = null;
    target.noticeArrowImg = null;
    target.supplierPhoneTxt = null;
    target.supplierDescLayout = null;
    target.supplierDesc = null;
    target.supplierDescArrowImg = null;
    target.takeOutDescLayout = null;
    target.takeOutDesc = null;
    target.takeOutDescArrowImg = null;
  }
}
