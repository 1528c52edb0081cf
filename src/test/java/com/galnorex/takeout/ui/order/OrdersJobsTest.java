/*
 * Drives the order screens end to end against the in-test server: the order tab on Main, the order
 * detail, push messages, cancel, confirm, calls and feedback. Each test places a real order
 * through the same HTTP call the order screen uses (placeOrder), then moves it through server
 * states and checks what the screens show. Order ids flow from placeOrder into
 * detailIntent/openDetail, and server failures set with failOn must be cleared with failOn(null)
 * before later requests are expected to succeed.
 */
package com.galnorex.takeout.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.net.HttpUrls;
import com.galnorex.takeout.server.TakeoutServer.Order;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.ui.more.FeedbackActivity;
import com.galnorex.takeout.utils.HttpUtils;
import com.galnorex.takeout.utils.prefs.OrderStorage;
import com.igexin.sdk.PushManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 40-45: order list, order detail, push update, cancel, confirm, call and feedback. */
public class OrdersJobsTest extends AppTest {

    /** Job 40: the logged-in customer's orders on Main's order tab: empty view, tab refresh, pull, row → detail → 212. */
    @Test
    public void orderTabListsTheCustomersOrders() {
        MainActivity main = loggedIn();
        click(main, R.id.main_bottom_index_order_btn);
        ListView lv = (ListView) main.findViewById(R.id.fg_order_lv);
        // An empty list must show the empty view before any order exists, so this wait comes
        // before the first placeOrder.
        waitFor(() -> main.findViewById(R.id.empty_order_list).isShown());

        Order o = server.order(placeOrder(main));
        // Leaving and re-entering the order tab is what triggers the list refresh that picks up
        // the new order.
        click(main, R.id.main_bottom_index_home_btn);
        click(main, R.id.main_bottom_index_order_btn);
        waitFor(() -> withText(lv, "等待商家接单") != null);
        assertNotNull(withText(lv, "老王牛肉面"));
        assertNotNull(withText(lv, "总价:19元"));
        assertNotNull(withText(lv, o.time));

        server.sendOrder(o.id);
        // A pull, rather than a tab switch, has to fetch the status change made by sendOrder.
        pull(lv);
        waitFor(() -> withText(lv, "商家已配送") != null);

        // Taps the row at position 1, the same position used for the first order row elsewhere in
        // these tests.
        shadowOf(lv).performItemClick(1);
        OrderDetailActivity detail = open(main, OrderDetailActivity.class);
        waitFor(() -> o.number.equals(text(detail, R.id.order_detail_order_number)));
        // The status is changed while the detail is open, so only the reload after Back can show
        // the finished state on the list.
        server.setOrderStatus(o.id, "Verified");
        detail.onBackPressed();
        // Back from the detail sets result code 212, and close hands that result to Main, which
        // then reloads the list.
        assertEquals(212, shadowOf(detail).getResultCode());
        close(detail, main);
        waitFor(() -> withText(lv, "已完成") != null);
    }

    /** Job 41: the detail as the order screen opens it for a guest; the guest's id is kept, Back lists it on Main. */
    @Test
    public void detailShowsTheOrderAndKeepsAGuestsId() {
        // Dish 1001 is ordered with attributes 102 ×1 and 104 ×2, which the dish list shows as the
        // bracketed attribute line below.
        String id = placeOrder(openMain(),
                "{\"id\":\"1001\",\"qty\":\"1\",\"attr\":[{\"id\":\"102\",\"qty\":\"1\"},{\"id\":\"104\",\"qty\":\"2\"}]},"
                + "{\"id\":\"1002\",\"qty\":\"1\"}");
        Order o = server.order(id);
        // The TakeOutActivity tag opens the detail the way the order screen does, so Back later
        // leads to Main instead of simply finishing.
        OrderDetailActivity d = launch(OrderDetailActivity.class, detailIntent(id, "TakeOutActivity"));
        waitFor(() -> "等待商家接单".equals(text(d, R.id.order_detail_status_txt)));
        assertEquals("已等待", text(d, R.id.order_detail_status_arrive_name));
        // Three one-second idles advance the waiting timer; it may already show a second from
        // before, so both 3 and 4 seconds are accepted.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        String waited = text(d, R.id.order_detail_status_arrive_value);
        assertTrue(waited, waited.matches("[34]秒"));
        assertEquals("老王牛肉面", text(d, R.id.order_detail_supplier_name));
        ListView dishes = (ListView) d.findViewById(R.id.order_detail_dish_lv);
        assertEquals(2, dishes.getCount());
        assertNotNull(withText(dishes, "红烧牛肉面"));
        assertNotNull(withText(dishes, "(微辣*1 + 加蛋*2)"));
        assertNotNull(withText(dishes, "￥22"));
        assertNotNull(withText(dishes, "清汤牛肉面"));
        assertEquals("￥3", text(d, R.id.order_detail_dish_peisongfei));
        assertEquals("￥36", text(d, R.id.order_detail_dish_totalmoney));
        assertEquals(o.number, text(d, R.id.order_detail_order_number));
        assertEquals(o.time, text(d, R.id.order_detail_order_time));
        assertEquals("13800138000", text(d, R.id.order_detail_order_phone));
        assertEquals("鼓楼区五四路1号", text(d, R.id.order_detail_order_address));
        assertEquals("餐到付款", text(d, R.id.order_detail_order_paytype));
        assertEquals("立即送出", text(d, R.id.order_detail_order_arrivetime));
        assertEquals("不要葱", text(d, R.id.order_detail_order_desc));
        click(d, R.id.order_detail_supplier_layout);
        // Tapping the supplier starts an activity with that supplier's id, 101, as the supplierId
        // extra.
        assertEquals("101", shadowOf(d).getNextStartedActivity().getStringExtra("supplierId"));

        d.onBackPressed();
        MainActivity main = next(d, MainActivity.class);
        click(main, R.id.main_bottom_index_order_btn);
        waitFor(() -> withText(main.findViewById(R.id.fg_order_lv), "老王牛肉面") != null);
    }

    /** Job 41 rule: a guest's kept order ids are whole ids, so one that is part of another is kept too, once. */
    @Test
    public void guestOrderIdsAreKeptWhole() {
        Context c = RuntimeEnvironment.getApplication();
        // 501 is a prefix of 5012, and 5012 is saved twice; the stored list must hold each id
        // once, giving "501,5012".
        OrderStorage.getInstance().saveOrderId(c, "5012");
        OrderStorage.getInstance().saveOrderId(c, "501");
        OrderStorage.getInstance().saveOrderId(c, "5012");
        assertEquals("501,5012", OrderStorage.getInstance().getOrderIds(c));
    }

    /** Job 42: a Getui push for the shown order shows its message, then reloads; one for another order does nothing. */
    @Test
    public void pushedUpdateShowsTheMessageAndReloads() throws Exception {
        String id = placeOrder(openMain());
        OrderDetailActivity d = openDetail(id);
        server.sendOrder(id);
        // A push whose OrderNumber does not match the shown order's number must raise no dialog.
        push(d, "TO000", "别的订单");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        push(d, server.order(id).number, "商家已配送,请注意接收");
        // The dialog's positive button is what triggers the reload, after which the status and the
        // estimated arrival from the server appear.
        answer("商家已配送,请注意接收", DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "商家已配送".equals(text(d, R.id.order_detail_status_txt)));
        assertEquals("预计送达", text(d, R.id.order_detail_status_arrive_name));
        assertEquals(server.order(id).est, text(d, R.id.order_detail_status_arrive_value));
    }

    /** Job 43: cancel an order the supplier has not taken yet. */
    @Test
    public void cancelAnOrderInProgress() {
        String id = placeOrder(openMain());
        OrderDetailActivity d = openDetail(id);
        click(d, R.id.order_detail_status_btn_cancel);
        waitFor(() -> d.findViewById(R.id.order_detail_status_cancel_layout).isShown());
        assertTrue(d.findViewById(R.id.order_detail_flow_cancel).isShown());
        assertEquals("Cancel", server.order(id).status);
        pull(d.findViewById(R.id.order_detail_ptr_sv));
        waitFor(() -> "您已取消订单".equals(text(d, R.id.order_detail_status_cancel_desc)));
        assertTrue(d.findViewById(R.id.order_detail_flow_cancel).isShown());
    }

    /** Job 43 rules: refused (accepted) → toast and reload; network error; sent out → call the supplier instead. */
    @Test
    public void cancelFollowsTheOrdersState() {
        String id = placeOrder(openMain());
        // Once the supplier has accepted, the cancel request is refused: a toast, a reload, and
        // the server status stays InProgress.
        server.acceptOrder(id);
        OrderDetailActivity d = openDetail(id);
        assertEquals(server.order(id).receiveTime, text(d, R.id.order_detail_status_receive_time));
        click(d, R.id.order_detail_status_btn_cancel);
        waitFor(() -> "商家已接单,请电话联系商家取消订单".equals(toast()));
        waitFor(() -> "商家已接单".equals(text(d, R.id.order_detail_status_txt)));
        assertTrue(d.findViewById(R.id.order_detail_status_normal).isShown());
        assertEquals("InProgress", server.order(id).status);

        // Failing only the refund request makes the cancel click show the network error toast.
        server.failOn("refundService/");
        click(d, R.id.order_detail_status_btn_cancel);
        waitFor(() -> "网络异常,请检查网络".equals(toast()));
        server.failOn(null);

        // Once the order is sent, cancel no longer calls the server; it offers to dial the
        // supplier, and the order's status is left unchanged.
        server.sendOrder(id);
        pull(d.findViewById(R.id.order_detail_ptr_sv));
        waitFor(() -> "商家已配送".equals(text(d, R.id.order_detail_status_txt)));
        click(d, R.id.order_detail_status_btn_cancel);
        assertEquals("tel:0591-87001101", dial(d, "是否立即拨打电话联系商家取消订单?"));
        assertEquals("Complete", server.order(id).status);
    }

    /** Job 44: a logged-in customer confirms receipt of an order sent out. */
    @Test
    public void confirmReceipt() {
        MainActivity main = loggedIn();
        String id = placeOrder(main);
        server.sendOrder(id);
        OrderDetailActivity d = openDetail(id);
        // The confirm button shows only for a sent order, which is why sendOrder runs before the
        // detail opens.
        assertTrue(d.findViewById(R.id.order_detail_status_btn_confirm).isShown());
        click(d, R.id.order_detail_status_btn_confirm);
        waitFor(() -> "确认成功".equals(toast()));
        assertTrue(d.findViewById(R.id.order_detail_status_success_layout).isShown());
        // After confirming, the success step of the progress flow is marked selected.
        assertTrue(d.findViewById(R.id.order_detail_flow_success_txt).isSelected());
        assertEquals("Verified", server.order(id).status);
    }

    /** Job 45: call the supplier (button) or customer service (action-bar sheet); feedback about the order. */
    @Test
    public void callOrGiveFeedbackAboutTheOrder() {
        String id = placeOrder(openMain());
        server.sendOrder(id);
        OrderDetailActivity d = openDetail(id);
        click(d, R.id.order_detail_status_btn_callphone);
        assertEquals("tel:0591-87001101", dial(d, "是否立即拨打电话?"));

        // The action-bar button opens a separate sheet activity holding the supplier and
        // customer-service numbers.
        click(d, R.id.my_actionbar_right);
        OrderDetailPhoneActivity sheet = next(d, OrderDetailPhoneActivity.class);
        assertEquals("商家电话：0591-87001101", text(sheet, R.id.order_detail_pop_supplier_phone));
        click(sheet, R.id.order_detail_pop_service_phone);
        assertEquals("tel:400-880-1234", dial(sheet, "是否立即拨打电话?"));
        // Dialing from the sheet also finishes it.
        assertTrue(sheet.isFinishing());

        // The feedback button appears only after receipt is confirmed.
        click(d, R.id.order_detail_status_btn_confirm);
        waitFor(() -> d.findViewById(R.id.order_detail_status_btn_feedback).isShown());
        click(d, R.id.order_detail_status_btn_feedback);
        FeedbackActivity f = next(d, FeedbackActivity.class);
        type(f, R.id.feedback_contact_type, "13800138000");
        type(f, R.id.feedback_content, "面有点凉");
        click(f, R.id.feedback_submit);
        waitFor(f::isFinishing);
        // The feedback the server receives carries the order id alongside the typed text.
        assertEquals(id, server.feedback().get(0).get("orderId"));
        assertEquals("面有点凉", server.feedback().get(0).get("desc"));
    }

    /** Error views of the list and the detail; their reload button repeats the request. */
    @Test
    public void errorViewsReload() {
        // Failing every order-service request makes both the order tab and the detail fall back to
        // their error views.
        server.failOn("orderService/");
        MainActivity main = openMain();
        click(main, R.id.main_bottom_index_order_btn);
        View tab = root(main);
        waitFor(() -> withText(tab, "重新加载") != null);
        OrderDetailActivity d = launch(OrderDetailActivity.class, detailIntent("5001", "main"));
        waitFor(() -> withText(d.findViewById(R.id.progress_layout), "重新加载") != null);

        server.failOn(null);
        // The order is placed only after the failure is cleared, so each reload fetches data that
        // did not exist before.
        String id = placeOrder(main);
        withText(d.findViewById(R.id.progress_layout), "重新加载").performClick();
        waitFor(() -> server.order(id).number.equals(text(d, R.id.order_detail_order_number)));
        withText(tab, "重新加载").performClick();
        waitFor(() -> withText(main.findViewById(R.id.fg_order_lv), "老王牛肉面") != null);
        // a later refresh that fails keeps the loaded list on screen
        server.failOn("orderService/");
        click(main, R.id.main_bottom_index_home_btn);
        click(main, R.id.main_bottom_index_order_btn);
        waitFor(() -> withText(main.findViewById(R.id.fg_order_lv), "老王牛肉面") != null);
    }

    // ---- helpers ----

    private static Intent detailIntent(String orderId, String tag) {
        // Both extras are read by the detail: order_id picks the order and activity_tag sets where
        // Back leads.
        return new Intent().putExtra("order_id", orderId).putExtra("activity_tag", tag);
    }

    private static OrderDetailActivity openDetail(String orderId) {
        OrderDetailActivity d = launch(OrderDetailActivity.class, detailIntent(orderId, "main"));
        // A non-empty order number marks the detail as loaded, so callers can assert on it
        // directly.
        waitFor(() -> text(d, R.id.order_detail_order_number).length() > 0);
        return d;
    }

    /** Places one 清汤牛肉面 (takeout) as TakeoutOrderActivity sends it: the cart JSON plus the order fields. */
    private String placeOrder(Context c) {
        // Dish 1002 with quantity 1 is the single plain dish used by most tests.
        return placeOrder(c, "{\"id\":\"1002\",\"qty\":\"1\"}");
    }

    private String placeOrder(Context c, String dishes) {
        boolean in = UserMananger.isLogin(c);
        Map<String, String> p = new HashMap<String, String>();
        // A logged-in customer's id goes in as a quoted string; a guest sends a bare 0 and an
        // empty sessionId, which is the guest path Job 41 checks.
        p.put("order", "{\"customer_id\":" + (in ? "\"" + UserMananger.getUserId(c) + "\"" : "0")
                + ",\"dish\":[" + dishes + "],\"order_type\":\"takeout\",\"telephone\":\"13800138000\","
                + "\"address\":\"鼓楼区五四路1号\",\"CID\":\"" + PushManager.getInstance().getClientid(c)
                + "\",\"token\":\"\",\"arrive_time\":\"\",\"desc\":\"不要葱\"}");
        p.put("sessionId", in ? UserMananger.getUserSession(c) : "");
        Reply<String> reply = new Reply<String>();
        // The reply is awaited synchronously, so the order exists on the server before this helper
        // returns.
        HttpUtils.postOnlyOnce(HttpUrls.TAKEOUT_PLACE_ORDER_URL, p, reply);
        String answer = reply.waitForReply();
        assertTrue(answer, answer.contains("success"));
        // The newest order on the server is taken as the one just placed, so no other order may be
        // created in between.
        return server.orders().get(server.orders().size() - 1).id;
    }

    private static void push(Context c, String orderNumber, String message) throws Exception {
        // Result, Message and OrderNumber are the fields the detail matches against its own order
        // number.
        JSONObject json = new JSONObject().put("Result", "Complete").put("Message", message).put("OrderNumber", orderNumber);
        // The JSON is encoded as UTF-8 because the message is Chinese text.
        PushManager.sendStandInPayload(c, json.toString().getBytes("UTF-8"));
        // Idling the main looper lets the app handle the payload, so a dialog, if any, exists
        // before the caller checks for it.
        ShadowLooper.idleMainLooper();
    }
}
