/*
 * Walks the order screen reached from a supplier's menu: loading and pricing the cart, the
 * delivery address, the charge types, the delivery-time wheels, submitting, and the checks made
 * before an order is sent. It builds on MenuFlow's helpers (openMenu, tap, addWithOptions,
 * newAddress, logIn, open, close) and on the backend object `server`, whose failOn makes one path
 * fail. A typical flow is menuWith to pick a dish, then checkout to submit the cart and wait for
 * the priced dish list, then newAddress or pickAddress, chargeType, and submit. The time tests
 * shift the default time zone so that the local clock reads a chosen hour, and they put it back in
 * finally.
 */
package com.galnorex.takeout.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.models.cart.ChargeType;
import com.galnorex.takeout.server.TakeoutServer;
import com.galnorex.takeout.ui.address.AddressMgrActivity;
import com.galnorex.takeout.ui.address.CreateAddressActivity;
import com.galnorex.takeout.ui.login.LoginActivity;
import com.galnorex.takeout.ui.suppliers.MenuFlow;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;
import com.galnorex.takeout.widget.WheelView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 35-39: the order screen, from the menu's checkout to the placed order's detail. */
public class OrderPlacingJobsTest extends MenuFlow {

    /** The supplier's menu with one unit of the dish picked (its + tapped). */
    private static SupplierMenuActivity menuWith(String supplierId, String dish) {
        SupplierMenuActivity menu = openMenu(supplierId, null);
        // tap finds the dish's row and taps the view with the price id in it, which adds one unit
        // of that dish.
        tap(root(menu), dish, R.id.supplier_menu_item_price);
        return menu;
    }

    /** Submits the menu's cart: the order screen, once the backend has priced it. */
    private TakeoutOrderActivity checkout(SupplierMenuActivity menu) {
        click(menu, R.id.supplier_menu_bottom_submit);
        // The order screen shows before the backend has priced the cart, so checkout waits until
        // the dish list has rows.
        TakeoutOrderActivity order = open(menu, TakeoutOrderActivity.class);
        waitFor(() -> ((ListView) order.findViewById(R.id.takeout_order_dish_lists)).getCount() > 0);
        return order;
    }

    /**
     * Finds the row by the ChargeType's name, not by its position, so the order in which the
     * backend lists the types doesn't matter; an unknown name fails the test, naming it.
     */
    private static void chargeType(TakeoutOrderActivity order, String name) {
        ListView types = order.findViewById(R.id.takeout_order_chargetype_lv);
        for (int i = 0; i < types.getCount(); i++) {
            if (((ChargeType) types.getItemAtPosition(i)).getName().equals(name)) {
                types.performItemClick(types.getChildAt(i), i, i);
                // An always-true wait only gives queued work one turn, so the new prices and any
                // prompt the click raises are in place before the caller checks them.
                waitFor(() -> true);
                return;
            }
        }
        throw new AssertionError(name);
    }

    /** The login prompt ("请先登录") is showing; dismisses it with its cancel button, or taps 登录. */
    private static void loginPrompt(boolean login) {
        waitFor(() -> true);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The negative button dismisses the prompt and keeps the chosen type; the positive button
        // goes on to log in, which chargeTypes finishes with logInFrom.
        answer("请先登录", login ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE);
    }

    /** Drags a wheel up until the given item is centred. */
    private static void spin(WheelView wheel, int item) {
        // The drag starts low, at y = 1000, and moves up 3 px per step until the wheel's current
        // item reaches the target; it only moves forward, so a target below the current item
        // leaves the wheel where it is.
        float y = 1000;
        touch(wheel, MotionEvent.ACTION_DOWN, 10, y);
        while (wheel.getCurrentItem() < item) {
            y -= 3;
            touch(wheel, MotionEvent.ACTION_MOVE, 10, y);
        }
        touch(wheel, MotionEvent.ACTION_UP, 10, y);
    }

    @Test
    public void loadCart() {
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        // The second dish takes one spice option and the egg option twice, which the order row
        // shows below as counts.
        addWithOptions(menu, "红烧牛肉面", "特辣", "+加蛋（加2.0元）", "+加蛋（加2.0元）");
        TakeoutOrderActivity order = checkout(menu);
        assertEquals(2, ((ListView) order.findViewById(R.id.takeout_order_dish_lists)).getCount());
        View noodle = row(root(order), "红烧牛肉面", R.id.takeout_order_dish_price);
        // Repeated options are counted rather than listed, so the row reads 特辣*1 加蛋*2; ￥22 is this
        // dish's line price.
        assertTrue(withText(noodle, "特辣*1 加蛋*2") != null && withText(noodle, "1") != null && withText(noodle, "￥22") != null);
        assertTrue(withText(row(root(order), "清汤牛肉面", R.id.takeout_order_dish_price), "￥16") != null);
        assertNull(withText(row(root(order), "清汤牛肉面", R.id.takeout_order_dish_price), "特辣*1 加蛋*2"));
        // Three charge types for this shop; two carry coupon texts, and the third is only checked
        // to be there.
        assertEquals(3, ((ListView) order.findViewById(R.id.takeout_order_chargetype_lv)).getCount());
        assertTrue(withText(row(root(order), "餐到付款", R.id.takeout_order_coupon), "满30减5") != null);
        assertTrue(withText(row(root(order), "在线支付", R.id.takeout_order_coupon), "满30减5 在线支付立减2元") != null);
        assertTrue(withText(root(order), "到店自取") != null);
        // 38 of dishes, 3 of delivery below the free limit of 40, 5 off from 30 on
        assertEquals("2", text(order, R.id.takeout_order_bottom_num));
        // 36 = 38 + 3 − 5: the dishes (22 + 16), plus delivery, minus the 5 off, since 38 is at
        // least 30.
        assertEquals("￥36", text(order, R.id.takeout_order_bottom_price));
        // 41 = 38 + 3, the price before the discount.
        assertEquals("￥41", text(order, R.id.takeout_order_bottom_yuanjia));
        assertTrue(order.findViewById(R.id.takeout_order_bottom_yuanjia).isShown());
        assertEquals("配送费3元", text(order, R.id.takeout_order_bottom_peisongfei));
        assertEquals("立即送出", text(order, R.id.takeout_order_time_txt));
    }

    @Test
    public void cartLoadError() {
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        server.failOn("cartService");
        click(menu, R.id.supplier_menu_bottom_submit);
        TakeoutOrderActivity order = open(menu, TakeoutOrderActivity.class);
        reloadAfterError(root(order));
        // reloadAfterError deals with the error view and the reload, and after it the single dish
        // is listed.
        waitFor(() -> ((ListView) order.findViewById(R.id.takeout_order_dish_lists)).getCount() == 1);
        // 19 = 16 + 3 delivery; no 5 off, since 16 is below 30.
        assertEquals("￥19", text(order, R.id.takeout_order_bottom_price));
    }

    @Test
    public void deliveryAddress() {
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        // a guest with no address has to create one; it is kept on the phone as the default
        TakeoutOrderActivity order = checkout(menu);
        // A guest with no saved address is sent straight to creating one, and newAddress fills
        // that screen.
        newAddress(order, "13912345678", "鼓楼区五四路1号");
        assertEquals("联系电话：13912345678", text(order, R.id.takeout_order_address_phone));
        assertEquals("送餐地址：鼓楼区五四路1号", text(order, R.id.takeout_order_address_name));
        TakeoutOrderActivity next = checkout(menu);
        // The second checkout starts no screen, which shows that the saved default is used instead
        // of forcing a new address.
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals("联系电话：13912345678", text(next, R.id.takeout_order_address_phone));
        // one picked in the address list
        DaoUtils.getUserAddressDao().insert(new UserAddress("1", "13700137000", "台江区工业路2号", "N"));
        pickAddress(next, "台江区工业路2号");
        assertEquals("联系电话：13700137000", text(next, R.id.takeout_order_address_phone));
        assertEquals("送餐地址：台江区工业路2号", text(next, R.id.takeout_order_address_name));
    }

    @Test
    public void accountAddress() {
        // This account's addresses live on the server, so the new one is looked up there by
        // account.id.
        TakeoutServer.Account account = server.createAccount("13700001111", "123456", "新用户");
        logIn(launch(LoginActivity.class, new Intent()), "13700001111");
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        // an account with no address creates one on the server
        TakeoutOrderActivity order = checkout(menu);
        newAddress(order, "13700001111", "仓山区首山路3号");
        assertEquals("送餐地址：仓山区首山路3号", text(order, R.id.takeout_order_address_name));
        assertEquals("仓山区首山路3号", server.addresses(account.id).get(0).address);
        // the server's default address comes with the cart
        TakeoutOrderActivity next = checkout(menu);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals("联系电话：13700001111", text(next, R.id.takeout_order_address_phone));
        assertEquals("送餐地址：仓山区首山路3号", text(next, R.id.takeout_order_address_name));
    }

    @Test
    public void chargeTypes() {
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        // A second tap makes two units, 32 of dishes.
        tap(root(menu), "清汤牛肉面", R.id.supplier_menu_item_price);
        TakeoutOrderActivity order = checkout(menu);
        newAddress(order, "13800138000", "鼓楼区五四路100号3楼");
        // 30 = 32 + 3 delivery − 5.
        assertEquals("￥30", text(order, R.id.takeout_order_bottom_price));
        chargeType(order, "到店自取");
        loginPrompt(false);
        // For pickup the price is the dishes alone, 32, with no delivery fee and no 5 off, so the
        // struck price is hidden.
        assertEquals("￥32", text(order, R.id.takeout_order_bottom_price));
        assertFalse(order.findViewById(R.id.takeout_order_bottom_yuanjia).isShown());
        assertEquals("配送费0元", text(order, R.id.takeout_order_bottom_peisongfei));
        assertEquals("立即送出", text(order, R.id.takeout_order_time_txt));
        chargeType(order, "在线支付");
        loginPrompt(false);
        // Online: 28 = 32 + 3 − 5 − 2, with both coupons applied; the price before discounts is
        // 35.
        assertEquals("￥28", text(order, R.id.takeout_order_bottom_price));
        assertEquals("￥35", text(order, R.id.takeout_order_bottom_yuanjia));
        // a guest is asked to log in before a non-takeout order
        click(order, R.id.takeout_order_bottom_submit);
        // The refusal toast comes together with the same login prompt; this time 登录 is tapped, and
        // logInFrom completes the login from the order screen.
        assertEquals("请先登陆后下单", toast());
        loginPrompt(true);
        logInFrom(order);
        click(order, R.id.takeout_order_bottom_submit);
        waitFor(() -> server.orders().size() == 1);
        TakeoutServer.Order placed = server.orders().get(0);
        assertEquals("online", placed.chargeType);
        assertEquals("1001", placed.customerId);
        // The stored total is the online price shown, 28.
        assertEquals(28, placed.total, 0.001);
        // online is only the order's label: no payment (nor anything else) follows
        waitFor(() -> order.progressDialog == null);
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    /** Where, across the wheel, its centre row draws text (dark pixels), as a fraction of its width; -1 for none. */
    private static float centreText(WheelView wheel) {
        // The wheel is drawn onto a white bitmap, which needs the NATIVE graphics mode that
        // deliveryTime sets.
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        wheel.draw(new Canvas(bitmap));
        int left = -1, right = -1;
        // Only the middle fifth of the height, from 2/5 to 3/5, is scanned, where the centre row
        // sits; a pixel counts as text when its red channel is below 0x80.
        for (int y = wheel.getHeight() * 2 / 5; y < wheel.getHeight() * 3 / 5; y++) {
            for (int x = 0; x < wheel.getWidth(); x++) {
                if (Color.red(bitmap.getPixel(x, y)) < 0x80) {
                    // left takes the first hit and then the smallest x; right takes the largest x.
                    left = left < 0 ? x : Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // For example, text from x = 40 to x = 60 on a 100-wide wheel gives 0.5, which means
        // centred; the result is -1 when no dark pixel lies in the band.
        return left < 0 ? -1 : (left + right) / 2f / wheel.getWidth();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deliveryTime() {
        // Saved so that finally can restore it; otherwise later tests would run in the shifted
        // zone.
        TimeZone zone = TimeZone.getDefault();
        // a zone where it is 10:30 now: the shop (102) is open, so the day's hours are offered
        long minute = System.currentTimeMillis() / 60000;
        // The offset is (630 − minute % 1440) minutes, which puts local time at minute 630, 10:30;
        // for example, at 02:00 UTC (120) the offset is +510 min, and at 20:00 UTC (1200) it is
        // −570 min.
        TimeZone.setDefault(new SimpleTimeZone((int) (630 - minute % 1440) * 60000, "test"));
        try {
            SupplierMenuActivity menu = menuWith("102", "宫保鸡丁");
            TakeoutOrderActivity order = checkout(menu);
            newAddress(order, "13800138000", "鼓楼区杨桥路1号");
            click(order, R.id.takeout_order_time);
            TakeoutOrderDateActivity today = open(order, TakeoutOrderDateActivity.class);
            // Left item 2 and right item 5 give the 12:05 checked below.
            spin((WheelView) today.findViewById(R.id.takeout_order_date_left), 2);
            spin((WheelView) today.findViewById(R.id.takeout_order_date_right), 5);
            // both wheels show their chosen item, centred in its row
            assertEquals(0.5f, centreText((WheelView) today.findViewById(R.id.takeout_order_date_left)), 0.1f);
            assertEquals(0.5f, centreText((WheelView) today.findViewById(R.id.takeout_order_date_right)), 0.1f);
            click(today, R.id.takeout_order_date_sure);
            close(today, order);
            assertEquals("12:05", text(order, R.id.takeout_order_time_txt));
            // a preorder: a day from tomorrow and one of the shop's hours
            chargeType(order, "预定");
            loginPrompt(false);
            // Switching to preorder clears the chosen time, so the wheels are opened again for it.
            assertEquals("", text(order, R.id.takeout_order_time_txt));
            click(order, R.id.takeout_order_time);
            TakeoutOrderDateActivity days = open(order, TakeoutOrderDateActivity.class);
            // Preorder days start from tomorrow, so left item 1 is the day after tomorrow; right
            // item 3 is shown as 18点.
            spin((WheelView) days.findViewById(R.id.takeout_order_date_left), 1);
            spin((WheelView) days.findViewById(R.id.takeout_order_date_right), 3);
            click(days, R.id.takeout_order_date_sure);
            close(days, order);
            // Formatted in the shifted default zone that is still set here, which is the same one
            // the app used.
            String dayAfterTomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 2 * 86400000L));
            assertEquals(dayAfterTomorrow + " 18点", text(order, R.id.takeout_order_time_txt));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Job 38 rules: at 23:30 the shop (102, open to 22) has no hour left today; a preorder with no time frames gives its day. */
    @Test
    public void deliveryTimeWithoutHours() {
        TimeZone zone = TimeZone.getDefault();
        long minute = System.currentTimeMillis() / 60000;
        // Aims for minute 1410, 23:30, and keeps the offset within ±12 h: for m = 0, (3570 % 1440)
        // − 720 = −30 min, so the local time is 23:30 of the day before; for m = 600 it is −630
        // min, again 23:30.
        TimeZone.setDefault(new SimpleTimeZone((int) ((1410 - minute % 1440 + 2160) % 1440 - 720) * 60000, "test"));
        try {
            TakeoutOrderActivity order = checkout(menuWith("102", "宫保鸡丁"));
            newAddress(order, "13800138000", "鼓楼区杨桥路1号");
            click(order, R.id.takeout_order_time);
            TakeoutOrderDateActivity today = open(order, TakeoutOrderDateActivity.class);
            click(today, R.id.takeout_order_date_sure);
            assertEquals("今天已没有可选的送达时间", toast());
            // The picker refuses with a toast and stays open.
            assertFalse(today.isFinishing());
        } finally {
            TimeZone.setDefault(zone);
        }
        // A preorder type built by hand, supporting a date but with an empty time frame, and
        // passed straight to the picker.
        ChargeType preorder = new ChargeType();
        preorder.setSupportDate("1");
        preorder.setTimeFrame("");
        TakeoutOrderDateActivity days = launch(TakeoutOrderDateActivity.class, new Intent().putExtra("charge_type", preorder));
        click(days, R.id.takeout_order_date_sure);
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 86400000L));
        // With no hours, the result is only the first day offered, tomorrow, as yyyy-MM-dd in the
        // restored zone.
        assertEquals(tomorrow, shadowOf(days).getResultIntent().getStringExtra("takeout_time"));
    }

    @Test
    public void placeOrder() {
        SupplierMenuActivity menu = menuWith("101", "清汤牛肉面");
        TakeoutOrderActivity order = checkout(menu);
        newAddress(order, "13912345678", "鼓楼区五四路1号");
        type(order, R.id.takeout_order_special_needs, "少放辣");
        // a phone that never ordered is checked with an SMS code first
        click(order, R.id.takeout_order_bottom_submit);
        // A phone with no previous order opens the SMS check before anything is sent.
        FirstOrderValidActivity valid = open(order, FirstOrderValidActivity.class);
        assertEquals("需要验证手机号码", toast());
        assertEquals("验证码将发送至13912345678", text(valid, R.id.user_dialog_sub_title));
        click(valid, R.id.user_dialog_code_submit);
        assertEquals("请输入验证码", toast());
        type(valid, R.id.user_dialog_code_edit, "123456");
        click(valid, R.id.user_dialog_code_submit);
        // 123456 is refused before any code has been sent.
        assertEquals("请输入正确的验证码", toast());
        // the backend checks the code with the order, and refuses a wrong one
        click(valid, R.id.user_dialog_code_btn);
        // vaildCode fills once the backend has answered the send request.
        waitFor(() -> !valid.vaildCode.isEmpty());
        // Types a code that surely differs from the one sent: 111111 if the sent code is 000000,
        // else 000000.
        type(valid, R.id.user_dialog_code_edit, server.lastSmsCode("13912345678").equals("000000") ? "111111" : "000000");
        click(valid, R.id.user_dialog_code_submit);
        close(valid, order);
        // The screen lets the wrong code through; the backend refuses the order, the app shows
        // 未知异常, and nothing is stored.
        waitFor(() -> "未知异常".equals(toast()));
        assertTrue(server.orders().isEmpty());
        click(order, R.id.takeout_order_bottom_submit);
        FirstOrderValidActivity again = open(order, FirstOrderValidActivity.class);
        click(again, R.id.user_dialog_code_btn);
        waitFor(() -> !again.vaildCode.isEmpty());
        // This time the code sent last is typed, and the check succeeds.
        type(again, R.id.user_dialog_code_edit, server.lastSmsCode("13912345678"));
        click(again, R.id.user_dialog_code_submit);
        assertEquals("验证成功", toast());
        close(again, order);
        OrderDetailActivity detail = open(order, OrderDetailActivity.class);
        TakeoutServer.Order placed = server.orders().get(0);
        // The detail screen gets the id of the order the backend stored.
        assertEquals(placed.id, detail.getIntent().getStringExtra("order_id"));
        assertEquals("takeout", placed.chargeType);
        assertEquals("13912345678", placed.telephone);
        assertEquals("鼓楼区五四路1号", placed.address);
        assertEquals("立即送出", placed.arriveTime);
        assertEquals("少放辣", placed.description);
        assertEquals("清汤牛肉面", placed.items.get(0).name);
        // The detail loads from the backend, so the phone is waited for before the other fields
        // are read.
        waitFor(() -> "13912345678".equals(text(detail, R.id.order_detail_order_phone)));
        assertEquals("老王牛肉面", text(detail, R.id.order_detail_supplier_name));
        // 19 = 16 for the dish + 3 delivery.
        assertEquals("￥19", text(detail, R.id.order_detail_dish_totalmoney));
    }

    @Test
    public void submitChecks() {
        SupplierMenuActivity menu = menuWith("106", "鸡腿饭");
        // backing out of the forced new address closes the order screen
        TakeoutOrderActivity order = checkout(menu);
        CreateAddressActivity create = open(order, CreateAddressActivity.class);
        // Backing out of the forced new address finishes the order screen as well.
        create.onBackPressed();
        close(create, order);
        assertTrue(order.isFinishing());
        // a guest's stored addresses, none of them the default: the contact stays empty
        DaoUtils.getUserAddressDao().insert(new UserAddress("1", "13800138000", "晋安区福新路1号", "N"));
        TakeoutOrderActivity next = checkout(menu);
        click(next, R.id.takeout_order_bottom_submit);
        assertEquals("电话及地址不能为空,请选择", toast());
        // a preorder without its time
        pickAddress(next, "晋安区福新路1号");
        chargeType(next, "预定");
        loginPrompt(false);
        click(next, R.id.takeout_order_bottom_submit);
        assertEquals("请选择送达的时间", toast());
        // a phone that ordered (or an account holds) needs no SMS check; a failed order says so
        chargeType(next, "餐到付款");
        server.failOn("orderService/placeOrder");
        // With placeOrder failing, only the toast shows; no screen is started, neither the SMS
        // check nor the detail.
        click(next, R.id.takeout_order_bottom_submit);
        waitFor(() -> "下单异常,请重新下单".equals(toast()));
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    /** Opens the address list from the order screen and picks the row with this address. */
    private void pickAddress(TakeoutOrderActivity order, String address) {
        click(order, R.id.takeout_order_address);
        AddressMgrActivity list = open(order, AddressMgrActivity.class);
        ListView rows = list.findViewById(R.id.address_mgr_lv);
        View picked = row(root(list), address, R.id.address_mgr_name);
        // Asks the list for the found row's position, so the order of the rows and any header
        // don't matter.
        int position = rows.getPositionForView(picked);
        rows.performItemClick(picked, position, position);
        // close returns to the order screen once the list has finished with the pick.
        close(list, order);
    }
}
