/*
 * Shows one takeout order: it fetches the order by the id from the launching intent and fills the
 * injected views. From there the user can refresh, cancel, confirm receipt, phone the supplier,
 * give feedback or open the supplier's menu. requestOrderInfo is the single loading path; each
 * successful response replaces orderInfo and runs fitData. fitData first calls changeOrderStatus
 * to set the status header and delivery flow, then fills phones, dishes, amounts and contact
 * details. While an order is InProgress, a Handler ticker counts waiting seconds from a first-seen
 * time kept in preferences per order id. The cancel and confirm requests change the layouts in
 * place on success instead of reloading.
 */
package com.galnorex.takeout.ui.order;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.galnorex.takeout.R;
import com.galnorex.takeout.adapters.OrderDetailDishAdapter;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.events.OrderUpdateEvent;
import com.galnorex.takeout.models.account.MsgResult;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.models.order.OrderContactPhone;
import com.galnorex.takeout.models.order.OrderDetail;
import com.galnorex.takeout.models.order.OrderInfo;
import com.galnorex.takeout.models.order.OrderStatus;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.ui.more.FeedbackActivity;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;
import com.galnorex.takeout.utils.CommonUtils;
import com.galnorex.takeout.utils.Consts;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.IntentUtils;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.ResUtils;
import com.galnorex.takeout.utils.ToastUtils;
import com.galnorex.takeout.utils.XmlUtils;
import com.galnorex.takeout.utils.prefs.OrderStorage;
import com.galnorex.takeout.utils.prefs.PreferencesUtils;
import com.galnorex.takeout.view.MyActionBar;
import com.galnorex.takeout.view.NoScrollListView;
import com.galnorex.takeout.view.ProgressLayout;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * order detail
 *
 * @ClassName: OrderDetailActivity
 */
public class OrderDetailActivity extends BaseActivity {

    @InjectView(R.id.order_detail_actionbar)
    MyActionBar actionBar;
    @InjectView(R.id.progress_layout)
    ProgressLayout progressLayout;
    /**
     * This is the pull-to-refresh container. A pull reruns requestOrderInfo, and both the success
     * and error callbacks end its refresh animation.
     */
    @InjectView(R.id.order_detail_ptr_sv)
    PullToRefreshScrollView mScrollView;

    // normal order layout when order status is not cancel
    @InjectView(R.id.order_detail_status_normal)
    LinearLayout normalOrderLayout;

    // when order status is cancel
    @InjectView(R.id.order_detail_status_cancel_layout)
    LinearLayout cancelOrderLayout;

    // when order status is verified
    @InjectView(R.id.order_detail_status_success_layout)
    LinearLayout successOrderLayout;

    // status layout header
    @InjectView(R.id.order_detail_status_layout)
    LinearLayout statusLayout;
    @InjectView(R.id.order_detail_status_img)
    ImageView statusImg;
    @InjectView(R.id.order_detail_status_txt)
    TextView statusTxt;

    /**
     * Visible only while the order is InProgress, showing the server's receive-order time; the
     * Complete branch hides it again.
     */
    @InjectView(R.id.order_detail_status_receive_layout)
    LinearLayout receiveTimeLayout;
    @InjectView(R.id.order_detail_status_receive_time)
    TextView receiveTimeTxt;

    /**
     * arriveNameTxt and arriveValueTxt form one label and value row whose meaning changes with
     * status. It shows elapsed waiting seconds while InProgress and the estimated arrival once
     * Complete.
     */
    @InjectView(R.id.order_detail_status_arrive_name)
    TextView arriveNameTxt;
    @InjectView(R.id.order_detail_status_arrive_value)
    TextView arriveValueTxt;

    @InjectView(R.id.order_detail_status_cancel_desc)
    TextView orderStatusCancelDesc;

    // order status button
    @InjectView(R.id.order_detail_status_three_btn)
    LinearLayout statusThreeBtnLayout;
    // confirm order receipt button
    @InjectView(R.id.order_detail_status_btn_confirm)
    TextView statusConfirmBtn;
    // order status call phone number
    @InjectView(R.id.order_detail_status_btn_callphone)
    TextView statusCallPhoneBtn;
    // cancel order button
    @InjectView(R.id.order_detail_status_btn_cancel)
    TextView statusCancelOrderBtn;


    // order flow status for order status
    @InjectView(R.id.order_detail_flow_peisong)
    RelativeLayout flowPeisongLayout;
    @InjectView(R.id.order_detail_flow_submit_img)
    ImageView submitOrderImg;
    @InjectView(R.id.order_detail_flow_peisong_img)
    ImageView peisongImg;
    @InjectView(R.id.order_detail_flow_success_img)
    ImageView confirmImg;
    @InjectView(R.id.order_detail_flow_submit_txt)
    TextView flowSubmitOrderTxt;
    @InjectView(R.id.order_detail_flow_peisong_txt)
    TextView flowPersongTxt;
    @InjectView(R.id.order_detail_flow_success_txt)
    TextView flowSuccessTxt;
    /**
     * Takes the place of flowPeisongLayout when an order is cancelled.
     */
    @InjectView(R.id.order_detail_flow_cancel)
    RelativeLayout flowCancelLayout;

    // order supplier detail
    @InjectView(R.id.order_detail_supplier_layout)
    RelativeLayout supplierLayout;
    @InjectView(R.id.order_detail_supplier_name)
    TextView supplierNameTxt;

    @InjectView(R.id.order_detail_dish_lv)
    NoScrollListView dishLv;
    @InjectView(R.id.order_detail_dish_peisongfei)
    TextView peisongfeiTxt;
    @InjectView(R.id.order_detail_dish_totalmoney)
    TextView dishTotalMoneyTxt;

    // order detail
    @InjectView(R.id.order_detail_order_number)
    TextView orderNumberTxt;
    @InjectView(R.id.order_detail_order_time)
    TextView orderTimeTxt;
    @InjectView(R.id.order_detail_order_phone)
    TextView orderPhoneTxt;
    @InjectView(R.id.order_detail_order_address)
    TextView orderAddress;
    @InjectView(R.id.order_detail_order_paytype)
    TextView orderPayType;
    @InjectView(R.id.order_detail_order_desc)
    TextView orderdesc;
    @InjectView(R.id.order_detail_order_arrivetime)
    TextView orderArriveTime;

    /**
     * Created in initViews and refilled by fitData with the dish list of each response.
     */
    private OrderDetailDishAdapter dishAdapter;

    /**
     * Null until the first successful response. While it is null, requestOrderInfo shows the
     * full-screen spinner; the click handlers read it afterwards.
     */
    private OrderInfo orderInfo = null;
    /**
     * initIntent overwrites this, so it becomes null when the intent has no activity_tag.
     * onBackPressed calls equals on the literal, which handles null.
     */
    private String fromTag = "";

    /**
     * Holds the dialog between showProgress and hideProgress, and is null outside that span.
     */
    ProgressDialog progressDialog;
    /**
     * Used as the key for every request and for the stored first-seen time.
     */
    String orderId;

    /**
     * Both phones are filled by fitData from the contact list. Until then they are null, and the
     * action bar's right button does nothing.
     */
    private String supplierPhone;
    private String servicePhone;

    /**
     * Status of the last loaded response; changeOrderStatus sets it and cancelOrderClick reads it.
     */
    OrderStatus orderStatus;

    // used to show order preparing time
    long waitTime = 0;
    /**
     * The Handler is created with the activity on the main thread, so the ticker runs there and
     * may update views.
     */
    Handler handler = new Handler();
    /**
     * Adds one second and re-posts itself 1000 ms later, so once started it keeps running until
     * removed. For example, waitTime 59 becomes 60 and is shown as 60 followed by the seconds
     * character.
     */
    Runnable timeRunnable = new Runnable() {
        @Override
        public void run() {
            waitTime++;
            arriveValueTxt.setText(waitTime + "秒");
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Preference store named ordertimes that maps each order id to the second it was first seen
     * InProgress.
     */
    PreferencesUtils prefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Views must be injected after setContentView and before initViews uses them.
        injectViews();
        // initIntent must come before requestOrderInfo, because the request carries orderId.
        initIntent();
        initViews();
        requestOrderInfo();
        // changeOrderStatus reads prefUtils, so it has to be set before the request's success
        // callback runs.
        prefUtils = new PreferencesUtils("ordertimes");
    }

    private void initViews() {
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        actionBar.setOnRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone list opens only after fitData has found a supplier phone; before that
                // a tap does nothing.
                if (!TextUtils.isEmpty(supplierPhone)) {
                    Intent intent = new Intent(OrderDetailActivity.this, OrderDetailPhoneActivity.class);
                    intent.putExtra("supplierPhone", supplierPhone);
                    intent.putExtra("servicePhone", servicePhone);
                    startActivity(intent);
                }
            }
        });
        mScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // When orderInfo is already set, a pull reloads without the full-screen spinner,
                // so the current content stays visible.
                requestOrderInfo();
            }
        });
        dishAdapter = new OrderDetailDishAdapter(this);
        dishLv.setAdapter(dishAdapter);
    }

    @Override
    public void onBackPressed() {
        // Opened with the tag TakeOutActivity, back starts MainActivity as a fresh task instead of
        // returning. CLEAR_TASK together with NEW_TASK removes every activity below it. Any other
        // caller receives RESULT_ORDER_DETAIL_CLOSE.
        if ("TakeOutActivity".equals(fromTag)) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            setResult(Consts.RESULT_ORDER_DETAIL_CLOSE);
            finish();
        }
    }

    /**
     * Each call builds a new dialog that the back key cannot dismiss. Every call must be paired
     * with hideProgress, which expects progressDialog to be set.
     */
    private void showProgress(String msg) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgress() {
        progressDialog.dismiss();
        progressDialog = null;
    }

    private void initIntent() {
        this.orderId = getIntent().getStringExtra("order_id");
        this.fromTag = getIntent().getStringExtra("activity_tag");
    }

    @Optional
    @OnClick(R.id.order_detail_supplier_layout)
    public void gotoSupplierMenu() {
        // orderInfo must already be loaded here. The menu opens only when the response carried an
        // order detail, and it gets that detail's supplier id and name.
        if (orderInfo.getOrderDetail() != null) {
            Intent intent = new Intent(this, SupplierMenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("supplierId", orderInfo.getOrderDetail().getSupplierId());
            intent.putExtra("supplierName", orderInfo.getOrderDetail().getSupplier());
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation first. The positive button dismisses the dialog, and ACTION_CALL then
     * places the call directly rather than opening the dialer.
     */
    private void callPhone(final String phone) {
        ToastUtils.showTwoDialog(this, "是否立即拨打电话?", "取消", "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.order_detail_status_btn_confirm)
    public void confirmReceiptClick() {
        requestConfirmStatus();
    }

    /**
     * call supplier phone
     */
    @OnClick(R.id.order_detail_status_btn_callphone)
    public void callPhoneClick() {
        callPhone(supplierPhone);
    }

    /**
     * An InProgress order is cancelled through the server. Otherwise, and only for a takeout
     * charge type, the user is offered a call to the supplier; any other combination does nothing.
     * orderStatus must have been set by a successful load.
     */
    @OnClick(R.id.order_detail_status_btn_cancel)
    public void cancelOrderClick() {
        // first cancel order by request
        if (orderStatus.getStatus().equals("InProgress")) {
            requestCancelNoCompleteStatus();
        } else if (orderInfo.getOrderDetail() != null && orderInfo.getOrderDetail().getChargeType().equals("takeout")){
            // cancel order by call phone number to supplier  when order is takeout type
            ToastUtils.showTwoDialog(this, "是否立即拨打电话联系商家取消订单?", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + supplierPhone));
                    startActivity(intent);
                }
            });
        }
    }

    @OnClick(R.id.order_detail_status_btn_feedback)
    public void feedbackClick() {
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        IntentUtils.openActivity(this, FeedbackActivity.class, bundle);
    }

    private void requestOrderInfo() {
        // The full-screen spinner covers only the first load; later reloads keep the current
        // content visible.
        if (orderInfo == null)
            progressLayout.showProgress();
        Bundle params = new Bundle();
        params.putString("orderId", orderId);
        String url = HttpUrls.TAKEOUT_ORDER_INFO_URL + "?" + CommonUtils.buildParams(params);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // Content is shown before parsing, so a successful retry also clears any error
                // view left by an earlier failure.
                progressLayout.showContent();
                if (mScrollView != null)
                    mScrollView.onRefreshComplete();
                // Each success replaces orderInfo as a whole, and fitData then redraws every
                // section from it.
                orderInfo = XmlUtils.toBean(response, OrderInfo.class);
                fitData();
            }

            @Override
            public void onError(VolleyError error) {
                if (mScrollView != null)
                    mScrollView.onRefreshComplete();
                LogUtils.i(OrderDetailActivity.class, "error=" + "\n" + error);
                // The error view replaces the content even during a pull refresh, and its reload
                // button repeats this same request.
                progressLayout.showErrorView(new ProgressLayout.OnReloadBtnClickListener() {
                    @Override
                    public void onReloadBtnClick() {
                        requestOrderInfo();
                    }
                });
            }

        });
    }

    private void fitData() {
        if (orderInfo != null) {
            // changeOrderStatus runs first, so the status header and flow are updated even when
            // the response has no order detail.
            changeOrderStatus();
            // parse contact phone info
            List<OrderContactPhone> contactPhones = orderInfo.getContactInfo().getPhone();

            // Types are compared case-sensitively with equals, so only "supplierPhone" and
            // "ServicePhone" match. If a type appears more than once, the last number wins.
            for (OrderContactPhone phone : contactPhones) {
                if (phone.getType().equals("supplierPhone")) {
                    supplierPhone = phone.getNumber();
                }
                if (phone.getType().equals("ServicePhone")) {
                    servicePhone = phone.getNumber();
                }
            }
            // save current orderId when user is not logged in
            OrderDetail orderDetail = orderInfo.getOrderDetail();
            if (orderDetail != null) {
                // Only for a logged-out user is the order id saved in OrderStorage.
                if (!UserMananger.isLogin(this))
                    OrderStorage.getInstance().saveOrderId(this, orderDetail.getOrderId());

                supplierNameTxt.setText(orderInfo.getOrderDetail().getSupplier());
                dishAdapter.refresh(orderDetail.getDishes().getDishList());
                peisongfeiTxt.setText(ResUtils.getStringFormat(this, R.string.supplier_money,
                        orderInfo.getOrderDetail().getDeliveryFee()));
                dishTotalMoneyTxt.setText(ResUtils.getStringFormat(this, R.string.supplier_money,
                        orderInfo.getOrderDetail().getTotalAmount()));
                orderNumberTxt.setText(orderDetail.getOrderNumber());
                orderTimeTxt.setText(orderDetail.getOrderTime());
                orderPhoneTxt.setText(orderDetail.getContactPhone());
                orderAddress.setText(orderDetail.getContactAddress());
                // Only the four known charge types set a label; any other value leaves
                // orderPayType's previous text.
                String type = orderDetail.getChargeType();
                if (type.equals("preorder")) {
                    orderPayType.setText("预定");
                } else if (type.equals("online")) {
                    orderPayType.setText("在线支付");
                } else if (type.equals("selfget")) {
                    orderPayType.setText("到店自取");
                } else if (type.equals("takeout")) {
                    orderPayType.setText("餐到付款");
                }
                orderArriveTime.setText(orderDetail.getArriveTime());
                orderdesc.setText(orderDetail.getDescription());
            } else {
                LogUtils.i(OrderDetailActivity.class, "orderDetail is null=");
            }
        }
    }

    /**
     * when order status change remain change main status and order flow status <br>
     * when order status is InProgress then receiveTimeLayout show, waiting time counts up
     * and flow of the order status is submit<br>
     * when order status is Complete then receiveTimeLayout gone and show estimate time
     * and flow of the order status is peisong<br>
     * when order status is Cancel show cancel layout<br>
     * when order status is Verified show success
     */
    private void changeOrderStatus() {
        orderStatus = orderInfo.getOrderStatus();
        // Each response picks one branch by the exact status string. The InProgress and Complete
        // branches also restyle the cancel button, orange while InProgress and gray once Complete.
        if (orderStatus.getStatus().equals("InProgress")) {
            updateStauts(R.drawable.order_detail_sure, orderStatus.getStatusTitle());
            receiveTimeLayout.setVisibility(View.VISIBLE);
            receiveTimeTxt.setText(orderStatus.getReceiveOrderTime());

            arriveNameTxt.setText("已等待");
            // Both values come from the current time. Keeping the first 10 digits of the 13-digit
            // millisecond count drops the last three, which leaves whole seconds.
            String oldTime = String.valueOf(new Date().getTime()).substring(0, 10);
            String currentTime = String.valueOf(new Date().getTime()).substring(0, 10);
            long oTime = Long.parseLong(oldTime);
            long cTime = Long.parseLong(currentTime);

            // A stored -1 is taken to mean no first-seen time yet, so now is saved and the wait
            // starts at 0. Otherwise the stored second is the start: stored 1000 with now 1090
            // gives waitTime 90, and the ticker then shows 91, 92 and so on.
            if (prefUtils.getLong(this, orderId) == -1){
                prefUtils.putLong(this, orderId, Long.parseLong(oldTime));
            }else {
                oTime = prefUtils.getLong(this, orderId);
            }
            LogUtils.i(OrderDetailActivity.class, "order old time=" + oldTime);
            LogUtils.i(OrderDetailActivity.class, "order new time2=" + cTime);
            LogUtils.i(OrderDetailActivity.class, "order time2=" + (cTime - oTime));
            waitTime = cTime - oTime;
            arriveValueTxt.setText(waitTime + "秒");

            // Removing any pending tick first keeps a refresh from starting a second ticker, which
            // would advance the count twice per second.
            if (timeRunnable != null)
                handler.removeCallbacks(timeRunnable);
            handler.postDelayed(timeRunnable, 1000);
            statusCancelOrderBtn.setBackgroundResource(R.drawable.order_orange_btn_bg);
            statusCancelOrderBtn.setTextColor(getResources().getColor(R.color.orange_normal));
            updateOrderFlowImg(R.drawable.order_peisong_gray, R.drawable.order_success_gray);
            updateOrderFlowTxt(true, false, false);

        } else if (orderStatus.getStatus().equals("Complete")) {
            // Once the order is Complete, the ticker is stopped and the runnable is dropped.
            if (timeRunnable != null) {
                handler.removeCallbacks(timeRunnable);
                timeRunnable = null;
            }
            receiveTimeLayout.setVisibility(View.GONE);
            arriveNameTxt.setText("预计送达");
            arriveValueTxt.setText(orderStatus.getEst());
            updateStauts(R.drawable.order_detail_time, orderStatus.getStatusTitle());
            statusConfirmBtn.setVisibility(View.VISIBLE);
            statusCallPhoneBtn.setVisibility(View.VISIBLE);
            statusCancelOrderBtn.setBackgroundResource(R.drawable.order_gray_btn_bg);
            statusCancelOrderBtn.setTextColor(getResources().getColor(R.color.order_detail_status_gray));
            updateOrderFlowImg(R.drawable.order_peisong_green, R.drawable.order_success_gray);
            updateOrderFlowTxt(false, true, false);

        } else if (orderStatus.getStatus().equals("Cancel")) {
            // Swaps the normal status panel and the delivery flow for their cancel counterparts,
            // the same views a successful cancel request shows.
            normalOrderLayout.setVisibility(View.GONE);
            cancelOrderLayout.setVisibility(View.VISIBLE);
            orderStatusCancelDesc.setText(orderStatus.getOrderStatusDesc());

            flowPeisongLayout.setVisibility(View.GONE);
            flowCancelLayout.setVisibility(View.VISIBLE);

        } else if (orderStatus.getStatus().equals("Verified")) {
            changeFlowStatusSuccess();
        } else if (orderStatus.getStatus().equals("pending")) {

        } else if (orderStatus.getStatus().equals("member_confirm")) {

        } else if (orderStatus.getStatus().equals("member_refuse")) {

        }


    }

    /**
     * Used both by the Verified status and by a successful confirm request, so the screen looks
     * the same either way without a reload. requestLayout asks both changed containers to be
     * measured again.
     */
    private void changeFlowStatusSuccess() {
        successOrderLayout.setVisibility(View.VISIBLE);
        normalOrderLayout.setVisibility(View.GONE);
        cancelOrderLayout.setVisibility(View.GONE);

        updateOrderFlowImg(R.drawable.order_peisong_ok, R.drawable.order_success_green);
        updateOrderFlowTxt(false, false, true);

        successOrderLayout.requestLayout();
        flowPeisongLayout.requestLayout();
    }

    private void updateStauts(int imgRes, String txt) {
        statusImg.setImageResource(imgRes);
        statusTxt.setText(txt);
    }

    /**
     * Also makes the flow row visible, which undoes the Cancel branch hiding it. The submit icon
     * is not changed here.
     */
    private void updateOrderFlowImg(int peisongImgRes, int successImgRes) {
        flowPeisongLayout.setVisibility(View.VISIBLE);
        peisongImg.setImageResource(peisongImgRes);
        confirmImg.setImageResource(successImgRes);
        flowPeisongLayout.requestLayout();
    }

    /**
     * Every caller selects exactly one step, and that step's selected state marks the current
     * stage.
     */
    private void updateOrderFlowTxt(boolean isSubmitSelected, boolean isPeisongSelected, boolean isSuccessSelected) {
        flowSubmitOrderTxt.setSelected(isSubmitSelected);
        flowPersongTxt.setSelected(isPeisongSelected);
        flowSuccessTxt.setSelected(isSuccessSelected);
    }

    public void onEventMainThread(OrderUpdateEvent event) {
        try {
            // event.status is parsed as JSON. getString throws JSONException when a key is
            // missing, so Result, Message and OrderNumber must all be present, even though
            // Result's value is unused.
            JSONObject jsonObject = new JSONObject(event.status);
            jsonObject.getString("Result");
            String msg = jsonObject.getString("Message");
            String orderNumber = jsonObject.getString("OrderNumber");
            // Only an update for the order currently shown raises the dialog, and its button
            // reloads the order.
            if (orderInfo != null && orderInfo.getOrderDetail() != null
                    && orderNumber.equals(orderInfo.getOrderDetail().getOrderNumber())) {
                ToastUtils.showSingleTipDialog(this, msg, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestOrderInfo();
                    }
                });
            }
        } catch (JSONException e) {
            // A malformed payload is printed and otherwise ignored, leaving the screen unchanged.
            e.printStackTrace();
        }
    }

    // cancel order when status in progress
    private void requestCancelNoCompleteStatus() {
        // The customerId is taken from UserMananger whether or not the user is logged in, unlike
        // in requestConfirmStatus.
        showProgress("正在取消订单...");
        Bundle bundle = new Bundle();
        bundle.putString("oid", orderId);
        bundle.putString("customerId", UserMananger.getUserId(this));

        String url = HttpUrls.ORDER_DETAIL_CANCEL + "?" + CommonUtils.buildParams(bundle);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);
                // A message of exactly "success" switches to the cancel views locally without
                // reloading. Any other reply reloads the order to show the server's state and
                // toasts the result text.
                if (msgResult.getMessage().equals("success")) {
                    normalOrderLayout.setVisibility(View.GONE);
                    cancelOrderLayout.setVisibility(View.VISIBLE);

                    flowPeisongLayout.setVisibility(View.GONE);
                    flowCancelLayout.setVisibility(View.VISIBLE);

                } else {
                    requestOrderInfo();
                    ToastUtils.show(msgResult.getResult());
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Both callbacks dismiss the dialog opened by showProgress, which keeps the show
                // and hide pair balanced.
                hideProgress();
                ToastUtils.show("网络异常,请检查网络");
            }

        });
    }

    private void requestConfirmStatus() {
        showProgress("正在确认中...");
        Bundle bundle = new Bundle();
        bundle.putString("oid", orderId);
        // Customer and session ids are sent only for a logged-in user; a guest's request carries
        // just the order id.
        if (UserMananger.isLogin(this)) {
            bundle.putString("customerId", UserMananger.getUserId(this));
            bundle.putString("sessionId", UserMananger.getUserSession(this));
        }

        String url = HttpUrls.ORDER_DETAIL_CONFORIM_URL + "?" + CommonUtils.buildParams(bundle);
        HttpUtils.get(url, new Callback<String>() {
            @Override
            public void onSuccess(String response) {
                hideProgress();
                MsgResult msgResult = XmlUtils.toBean(response, MsgResult.class);

                // On "success" the screen switches to the verified state locally; otherwise the
                // server's result text is toasted and the views stay as they were.
                if (msgResult.getMessage().equals("success")) {
                    ToastUtils.show("确认成功");
                    changeFlowStatusSuccess();

                } else {
                    ToastUtils.show(msgResult.getResult());
                }
            }

            @Override
            public void onError(VolleyError error) {
                hideProgress();
                ToastUtils.show("网络异常,请检查网络");
            }

        });
    }

    @Override
    protected void onDestroy() {
        // Without this, the ticker would keep re-posting itself after the activity is destroyed
        // and keep setting text on its views.
        handler.removeCallbacks(timeRunnable);
        super.onDestroy();
    }

}
