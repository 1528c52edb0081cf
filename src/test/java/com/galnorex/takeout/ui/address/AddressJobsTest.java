/*
 * Exercises the delivery-address list for a logged-in customer, whose addresses live on the test
 * backend, and for a guest, whose addresses are kept in the local database. Each test opens the
 * list from the person tab and uses rows() to wait until the list holds a given number of rows. It
 * then adds, edits or deletes through the row buttons and the create screen. Finally it checks the
 * rows, the default marker read by isDefault(), the toasts, and the stored records.
 */
package com.galnorex.takeout.ui.address;

import android.view.View;
import android.widget.ListView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.models.account.UserAddress;
import com.galnorex.takeout.server.TakeoutServer.Address;
import com.galnorex.takeout.ui.main.MainActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressJobsTest extends AppTest {

    private AddressMgrActivity addressScreen(MainActivity main) {
        click(main, R.id.main_person_address);
        return open(main, AddressMgrActivity.class);
    }

    /** The list's rows once it shows `count` of them. */
    private static ListView rows(AddressMgrActivity mgr, int count) {
        // The rows can appear after the screen opens, so the list is polled until it holds exactly
        // count children; a count of 0 waits for the last row to go after a delete.
        ListView list = (ListView) mgr.findViewById(R.id.address_mgr_lv);
        waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static boolean isDefault(View row) {
        // A row is the default when its check image's background was created from the pressed
        // circle drawable, which Robolectric's shadow reports as the resource id it came from.
        return shadowOf(row.findViewById(R.id.address_mgr_check_img).getBackground()).getCreatedFromResId()
                == R.drawable.comm_circle_bg_press;
    }

    /** Job 55, logged in: the backend's list with its default, an address edited, then deleted. */
    @Test
    public void manageAddressesOfACustomer() {
        MainActivity main = loggedIn();
        AddressMgrActivity mgr = addressScreen(main);
        // Customer 1001 starts with a single backend address, which is also its default.
        View row = rows(mgr, 1).getChildAt(0);
        assertEquals("鼓楼区五四路100号3楼", text(row, R.id.address_mgr_name));
        assertTrue(isDefault(row));

        // Edit mode is switched on, shown by the button's new text, before the row's own edit
        // button is clicked directly on the row view.
        click(mgr, R.id.address_mgr_edit_btn);
        assertEquals("完成", text(mgr, R.id.address_mgr_edit_btn));
        row.findViewById(R.id.address_mgr_edit).performClick();
        CreateAddressActivity edit = open(mgr, CreateAddressActivity.class);
        assertEquals("13800138000", text(edit, R.id.create_address_phone_et));
        close(saveAddress(edit, "13800138000", "鼓楼区五四路100号5楼"), mgr);
        // The edited row's text is polled rather than read at once, and the same change is then
        // checked on the backend record.
        waitFor(() -> "鼓楼区五四路100号5楼".equals(text(rows(mgr, 1).getChildAt(0), R.id.address_mgr_name)));
        assertEquals("鼓楼区五四路100号5楼", server.addresses("1001").get(0).address);

        rows(mgr, 1).getChildAt(0).findViewById(R.id.address_mgr_del).performClick();
        // Waiting for zero rows makes sure the deleted row is gone before the toast and the empty
        // view are checked.
        rows(mgr, 0);
        assertEquals("地址删除成功", toast());
        assertTrue(mgr.findViewById(R.id.address_mgr_empty).isShown());
        assertTrue(server.addresses("1001").isEmpty());
    }

    /** Jobs 55-56, guest: addresses kept in the database, the newest the default; one deleted. */
    @Test
    public void manageAddressesOfAGuest() {
        MainActivity main = personTab();
        AddressMgrActivity mgr = addressScreen(main);
        assertTrue(mgr.findViewById(R.id.address_mgr_empty).isShown());
        click(mgr, R.id.address_mgr_add_btn);
        newAddress(mgr, "13900003333", "台江区工业路1号");
        click(mgr, R.id.address_mgr_add_btn);
        // Both guest addresses share a phone; the one added second ends up in the second row and
        // is the only default.
        newAddress(mgr, "13900003333", "仓山区金山路2号");
        ListView list = rows(mgr, 2);
        assertTrue(!isDefault(list.getChildAt(0)) && isDefault(list.getChildAt(1)));

        click(mgr, R.id.address_mgr_edit_btn);
        // Deleting the first, non-default row leaves the newer address, and the database keeps
        // exactly one record, marked Y.
        list.getChildAt(0).findViewById(R.id.address_mgr_del).performClick();
        assertEquals("仓山区金山路2号", text(rows(mgr, 1).getChildAt(0), R.id.address_mgr_name));
        List<UserAddress> saved = DaoUtils.getUserAddressDao().loadAll();
        assertEquals(1, saved.size());
        assertEquals("Y", saved.get(0).getIsDefault());
    }

    /** Job 56, logged in: the empty and bad phone and empty address messages; the new address is the backend's default. */
    @Test
    public void createAddress() {
        MainActivity main = loggedIn();
        AddressMgrActivity mgr = addressScreen(main);
        rows(mgr, 1);
        click(mgr, R.id.address_mgr_add_btn);
        CreateAddressActivity create = open(mgr, CreateAddressActivity.class);
        assertEquals("新建送餐地址", text(create, R.id.address_actionbar_title));
        // Each save shows only the first failing check: empty phone, then phone format, then empty
        // address, so each try fills one more field.
        saveAddress(create, "", "");
        assertEquals(create.getString(R.string.error_phone_number_not_null), error(create, R.id.create_address_phone_et));
        saveAddress(create, "1390000", "");
        assertEquals(create.getString(R.string.error_phone_number), error(create, R.id.create_address_phone_et));
        saveAddress(create, "13900004444", "");
        assertEquals("请输入地址", error(create, R.id.create_address_name_et));
        close(saveAddress(create, "13900004444", "晋安区福新路8号"), mgr);
        assertEquals("地址添加成功", toast());
        assertEquals(203, shadowOf(create).getResultCode());

        // The new address is the second row both on screen and on the backend, where it became the
        // default and the earlier one did not stay default, giving N/Y.
        assertEquals("晋安区福新路8号", text(rows(mgr, 2).getChildAt(1), R.id.address_mgr_name));
        List<Address> addresses = server.addresses("1001");
        assertEquals("13900004444", addresses.get(1).telephone);
        assertEquals("N/Y", addresses.get(0).isDefault + "/" + addresses.get(1).isDefault);
    }
}
