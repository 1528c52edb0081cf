package com.galnorex.takeout.ui.suppliers;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the menu and order-placing job tests: the menu, its rows, on a phone used by touch. */
@Config(qualifiers = "h720dp")
public abstract class MenuFlow extends AppTest {

    @Before
    public void touchMode() {
        useByTouch();
    }

    /** The menu as the supplier list opens it (supplierId, supplierName; a search result adds search_dish_id), loaded. */
    protected static SupplierMenuActivity openMenu(String supplierId, String dishId) {
        // The supplier name is left empty because no test here reads it back.
        Intent intent = new Intent().putExtra("supplierId", supplierId).putExtra("supplierName", "");
        // Only a non-null dishId adds the extra, so a plain open carries no search_dish_id.
        if (dishId != null) intent.putExtra("search_dish_id", dishId);
        final SupplierMenuActivity menu = launch(SupplierMenuActivity.class, intent);
        // Callers look up dish rows right after this returns, so the right list must already have
        // its rows.
        waitFor(() -> menu.rightAdapter.getCount() > 0);
        return menu;
    }

    /** The shown row (of a list in `root`) holding the given text and the view `id`. */
    protected static View row(View root, String text, int id) {
        // The text must be on screen. The walk then climbs from its view to the first ancestor
        // that holds `id`, which is taken as the row.
        View v = withText(root, text);
        assertNotNull(text + " not shown", v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v;
    }

    /** Taps view `id` in the shown row holding `text`. */
    protected static void tap(View root, String text, int id) {
        row(root, text, id).findViewById(id).performClick();
        // The condition already holds, so this only gives the tap's queued updates a turn before
        // the caller reads the screen.
        waitFor(() -> true);
    }

    /** The count shown on a dish row of the menu or the search dialog ("" when none is picked). */
    protected static String count(View root, String dish) {
        View r = row(root, dish, R.id.supplier_menu_item_num);
        // The number is read only while the minus area is shown. A dish with nothing picked reads
        // as "".
        return r.findViewById(R.id.supplier_menu_del_root).isShown() ? text(r, R.id.supplier_menu_item_num) : "";
    }

    /**
     * Returns the message of the latest alert and dismisses it, so a later call fails unless a new
     * alert has shown.
     */
    protected static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // String.valueOf turns a missing message into "null" rather than throwing.
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.dismiss();
        return message;
    }

    /** Taps the + of a dish with options: the options screen it opens, once loaded. */
    protected SupplierDishAttrActivity options(SupplierMenuActivity menu, String dish) {
        // The + is tapped through the dish's price view, which sits in the same row.
        tap(root(menu), dish, R.id.supplier_menu_item_price);
        SupplierDishAttrActivity attr = open(menu, SupplierDishAttrActivity.class);
        // Tapping choices needs the option groups, so wait until they have loaded.
        waitFor(() -> attr.adapter.getGroupCount() > 0);
        return attr;
    }

    /**
     * Adds one unit of a dish with options: its + opens the options screen, where each choice is tapped (a leading
     * "+" taps a quantity option's plus), then "sure" returns it to the menu.
     */
    protected void addWithOptions(SupplierMenuActivity menu, String dish, String... choices) {
        SupplierDishAttrActivity attr = options(menu, dish);
        for (String c : choices) choose(attr, c);
        click(attr, R.id.act_dish_actionbar_sure);
        close(attr, menu);
    }

    protected static void choose(SupplierDishAttrActivity attr, String choice) {
        // A leading "+" is stripped before the row is looked up by its text.
        if (choice.startsWith("+")) tap(root(attr), choice.substring(1), R.id.supplier_dish_attr_item_plus);
        else tap(root(attr), choice, R.id.dish_attr_goup_item_txt);
    }
}
