/*
 * Covers the person tab's jobs against the in-test server: favourites with edit and remove, an
 * unknown customer's favourites, account balance with login gating and an error reload, and the
 * customer-service call. Each test reaches its screen from Main or launches it directly, then
 * checks the views, the toasts and the server state after the user's actions.
 */
package com.galnorex.takeout.ui.person;

import android.content.Intent;
import android.view.View;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.account.UserMananger;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.ui.more.AccountBalanceActivity;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;
import com.galnorex.takeout.view.xlv.PtrListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonJobsTest extends AppTest {

    /** Job 58: the list, a tap opens the menu, edit mode, removing the last one shows the empty view. */
    @Test
    public void favourites() {
        MainActivity main = loggedIn();
        click(main, R.id.main_person_favorites);
        FavoriteActivity fav = next(main, FavoriteActivity.class);
        final PtrListView list = (PtrListView) fav.findViewById(R.id.act_favorite_listview);
        // Only one data row is expected, so the favourite tapped and later removed is the only
        // one.
        waitFor(() -> dataRows(list) == 1);
        assertNotNull(withText(list, "川味小厨"));
        // Position 1 is the first favourite row, which opens the supplier menu with that
        // supplier's id, 102.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent menu = shadowOf(fav).getNextStartedActivity();
        assertEquals(SupplierMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("102", menu.getStringExtra("supplierId"));

        click(fav, R.id.favorite_actionbar_edit);
        assertEquals("完成", text(fav, R.id.favorite_actionbar_edit));
        View del = list.getChildAt(1).findViewById(R.id.favorite_item_del);
        assertTrue(del.isShown());
        del.performClick();
        // Removing the last favourite must leave the adapter empty, show the empty text, hide the
        // edit button and clear the server list for customer 1001.
        waitFor(() -> list.getAdapter().isEmpty());
        assertEquals("已取消收藏", toast());
        assertTrue(fav.findViewById(R.id.empty_favorite_txt).isShown());
        assertEquals(View.GONE, fav.findViewById(R.id.favorite_actionbar_edit).getVisibility());
        assertTrue(server.favourites("1001").isEmpty());
    }

    /** Job 58: a customer the backend no longer knows: the list and a pull to refresh stop and say so. */
    @Test
    public void favouritesOfAnUnknownCustomer() {
        // Customer id 999 is written locally but unknown to the server, so every favourites
        // request fails with the unknown-error toast.
        UserMananger.writeUserInfo(RuntimeEnvironment.getApplication(), "<Customer><Id>999</Id></Customer>");
        FavoriteActivity fav = launch(FavoriteActivity.class, null);
        waitFor(() -> "未知异常".equals(toast()));
        // Resetting the toasts makes the second wait prove the pull raised its own toast, not the
        // earlier one.
        ShadowToast.reset();
        pull(fav.findViewById(R.id.act_favorite_listview));
        waitFor(() -> "未知异常".equals(toast()));
        // The refreshing label must be gone, so a failed pull still ends the refresh.
        assertNull(withText(root(fav), "正在刷新..."));
    }

    /** Job 59: login required; the backend's amount for the customer; a failed request offers a reload. */
    @Test
    public void accountBalance() {
        MainActivity main = personTab();
        click(main, R.id.main_person_account_balance);
        assertEquals("请先登录!", toast());
        // Without a login only the toast appears and no activity is started.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.main_person_login_btn);
        logInFrom(main);
        // The first balance request fails, so the screen opens on its error view, and only the
        // reload yields the amount.
        server.failOn("customerService/getAmount");
        click(main, R.id.main_person_account_balance);
        final AccountBalanceActivity balance = next(main, AccountBalanceActivity.class);
        reloadAfterError(root(balance));
        waitFor(() -> text(balance, R.id.account_rmb_money).length() > 0);
        assertEquals("￥25.50", text(balance, R.id.account_rmb_money));
        assertTrue(balance.findViewById(R.id.account_rmb_money).isShown());
    }

    /** Job 64: a confirm dialog, then a call to the located city's JoinPhone (福州). */
    @Test
    public void callCustomerService() {
        MainActivity main = personTab();
        click(main, R.id.main_person_call_service);
        // The number dialed is the located city's JoinPhone, reached after confirming the dialog.
        assertEquals("tel:0591-87110001", dial(main, "是否立即拨打客服电话?"));
    }
}
