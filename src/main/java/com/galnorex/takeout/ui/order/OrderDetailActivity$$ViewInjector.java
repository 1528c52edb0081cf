/*
 * Binds each view field of OrderDetailActivity to the view under its resource id in source, and
 * attaches five click listeners that call the activity's handlers. inject finds each id through
 * finder, casts the view to the field's type and stores it on target. reset later clears the same
 * fields. inject must run only once the activity's layout is in place, because every lookup here
 * is a required one.
 */
package com.galnorex.takeout.ui.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.NoScrollListView;
import com.galnorex.takeout.view.ProgressLayout;

public class OrderDetailActivity$$ViewInjector {
  /**
   * findRequiredView throws an exception quoting its description string when source has no view
   * with that id. So a layout missing any one of these ids stops injection at that point, and the
   * fields after it stay unset. A cast throws in the same way if the layout declares a different
   * view class for an id.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    // One local is reused for every lookup. Each listener is attached to whatever view it holds
    // right after the matching field has been assigned.
    View view;
    view = finder.findRequiredView(source, R.id.order_detail_actionbar, "field 'actionBar'");
    target.actionBar = (MyActionBar) view;
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'progressLayout'");
    target.progressLayout = (ProgressLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_ptr_sv, "field 'mScrollView'");
    target.mScrollView = (PullToRefreshScrollView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_normal, "field 'normalOrderLayout'");
    target.normalOrderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_cancel_layout, "field 'cancelOrderLayout'");
    target.cancelOrderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_success_layout, "field 'successOrderLayout'");
    target.successOrderLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_layout, "field 'statusLayout'");
    target.statusLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_img, "field 'statusImg'");
    target.statusImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_txt, "field 'statusTxt'");
    target.statusTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_receive_layout, "field 'receiveTimeLayout'");
    target.receiveTimeLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_receive_time, "field 'receiveTimeTxt'");
    target.receiveTimeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_arrive_name, "field 'arriveNameTxt'");
    target.arriveNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_arrive_value, "field 'arriveValueTxt'");
    target.arriveValueTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_cancel_desc, "field 'orderStatusCancelDesc'");
    target.orderStatusCancelDesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_status_three_btn, "field 'statusThreeBtnLayout'");
    target.statusThreeBtnLayout = (LinearLayout) view;
    // This view gets both a field and a listener, and the description names both bindings, so a
    // missing id reports both in its message.
    view = finder.findRequiredView(source, R.id.order_detail_status_btn_confirm, "field 'statusConfirmBtn' and method 'confirmReceiptClick'");
    target.statusConfirmBtn = (TextView) view;
    // DebouncingOnClickListener ignores further clicks on any debouncing listener until the main
    // loop has run once after the first click. A fast double tap therefore calls
    // confirmReceiptClick only once. The clicked view p0 is not passed on.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.confirmReceiptClick();
        }
      });
    // Routes the call button to callPhoneClick, which asks for confirmation before dialling
    // supplierPhone.
    view = finder.findRequiredView(source, R.id.order_detail_status_btn_callphone, "field 'statusCallPhoneBtn' and method 'callPhoneClick'");
    target.statusCallPhoneBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.callPhoneClick();
        }
      });
    // Routes the cancel button to cancelOrderClick, which chooses between a server cancel and a
    // phone call by order status.
    view = finder.findRequiredView(source, R.id.order_detail_status_btn_cancel, "field 'statusCancelOrderBtn' and method 'cancelOrderClick'");
    target.statusCancelOrderBtn = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.cancelOrderClick();
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_flow_peisong, "field 'flowPeisongLayout'");
    target.flowPeisongLayout = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_submit_img, "field 'submitOrderImg'");
    target.submitOrderImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_peisong_img, "field 'peisongImg'");
    target.peisongImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_success_img, "field 'confirmImg'");
    target.confirmImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_submit_txt, "field 'flowSubmitOrderTxt'");
    target.flowSubmitOrderTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_peisong_txt, "field 'flowPersongTxt'");
    target.flowPersongTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_success_txt, "field 'flowSuccessTxt'");
    target.flowSuccessTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_flow_cancel, "field 'flowCancelLayout'");
    target.flowCancelLayout = (RelativeLayout) view;
    // The whole supplier row is clickable, and a tap goes to gotoSupplierMenu.
    view = finder.findRequiredView(source, R.id.order_detail_supplier_layout, "field 'supplierLayout'");
    target.supplierLayout = (RelativeLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.gotoSupplierMenu();
        }
      });
    view = finder.findRequiredView(source, R.id.order_detail_supplier_name, "field 'supplierNameTxt'");
    target.supplierNameTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_lv, "field 'dishLv'");
    target.dishLv = (NoScrollListView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_peisongfei, "field 'peisongfeiTxt'");
    target.peisongfeiTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_dish_totalmoney, "field 'dishTotalMoneyTxt'");
    target.dishTotalMoneyTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_number, "field 'orderNumberTxt'");
    target.orderNumberTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_time, "field 'orderTimeTxt'");
    target.orderTimeTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_phone, "field 'orderPhoneTxt'");
    target.orderPhoneTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_address, "field 'orderAddress'");
    target.orderAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_paytype, "field 'orderPayType'");
    target.orderPayType = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_desc, "field 'orderdesc'");
    target.orderdesc = (TextView) view;
    view = finder.findRequiredView(source, R.id.order_detail_order_arrivetime, "field 'orderArriveTime'");
    target.orderArriveTime = (TextView) view;
    // The feedback button is bound only to a method and has no field, so reset has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.order_detail_status_btn_feedback, "method 'feedbackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.feedbackClick();
        }
      });
  }

  /**
   * Nulls every field that inject assigned so the activity no longer holds its views. The
   * listeners stay on their views and still reference target, and any later use of these fields by
   * the activity meets null.
   */
  public static void reset(OrderDetailActivity target) {
    target.actionBar = null;
    target.progressLayout = null;
    target.mScrollView = null;
    target.normalOrderLayout = null;
    target.cancelOrderLayout = null;
    target.successOrderLayout = null;
    target.statusLayout = null;
    target.statusImg = null;
    target.statusTxt = null;
    target.receiveTimeLayout = null;
    target.receiveTimeTxt = null;
    target.arriveNameTxt = null;
    target.arriveValueTxt = null;
    target.orderStatusCancelDesc = null;
    target.statusThreeBtnLayout = null;
    target.statusConfirmBtn = null;
    target.statusCallPhoneBtn = null;
    target.statusCancelOrderBtn = null;
    target.flowPeisongLayout = null;
    target.submitOrderImg = null;
    target.peisongImg = null;
    target.confirmImg = null;
    target.flowSubmitOrderTxt = null;
    target.flowPersongTxt = null;
    target.flowSuccessTxt = null;
    target.flowCancelLayout = null;
    target.supplierLayout = null;
    target.supplierNameTxt = null;
    target.dishLv = null;
    target.peisongfeiTxt = null;
    target.dishTotalMoneyTxt = null;
    target.orderNumberTxt = null;
    target.orderTimeTxt = null;
    target.orderPhoneTxt = null;
    target.orderAddress = null;
    target.orderPayType = null;
    target.orderdesc = null;
    target.orderArriveTime = null;
  }
}
