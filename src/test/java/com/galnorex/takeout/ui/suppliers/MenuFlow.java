package com.galnorex.takeout.ui.suppliers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the menu and order-placing job tests: the menu, its rows, screens opened and closed as the system does. */
@Config(qualifiers = "h720dp")
public abstract class MenuFlow extends AppTest {
    private final Map<Activity, IntentForResult> opened = new HashMap<Activity, IntentForResult>();

    /** A phone used by touch, as the user who reaches these screens does (lists then scroll to a selection as on a phone). */
    @Before
    public void touchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
    }

    @After
    public void noTouchMode() {
        ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
    }

    /** The menu as the supplier list opens it (supplierId, supplierName; a search result adds search_dish_id), loaded. */
    protected static SupplierMenuActivity openMenu(String supplierId, String dishId) {
        Intent intent = new Intent().putExtra("supplierId", supplierId).putExtra("supplierName", "");
        if (dishId != null) intent.putExtra("search_dish_id", dishId);
        final SupplierMenuActivity menu = launch(SupplierMenuActivity.class, intent);
        waitFor(() -> menu.rightAdapter.getCount() > 0);
        return menu;
    }

    /** Builds the activity that `from` started last, remembering its request code. */
    protected <T extends Activity> T open(Activity from, Class<T> cls) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(cls.getName(), started.intent.getComponent().getClassName());
        shadowOf(from).getNextStartedActivity();
        T activity = launch(cls, parcelled(started.intent));
        if (started.requestCode >= 0) shadowOf(activity).setCallingActivity(from.getComponentName());
        opened.put(activity, started);
        return activity;
    }

    /** `child` has finished: as the system does, its result reaches `parent` if it was started for one. */
    protected void close(Activity child, Activity parent) {
        waitFor(child::isFinishing);
        IntentForResult started = opened.get(child);
        if (started.requestCode >= 0) {
            Intent result = shadowOf(child).getResultIntent();
            shadowOf(parent).receiveResult(started.intent, shadowOf(child).getResultCode(), result == null ? null : parcelled(result));
        }
        waitFor(() -> true);
    }

    /** The intent as the system hands it over: written to a parcel and read back, so its extras are copies. */
    private static Intent parcelled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    protected static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The shown row (of a list in `root`) holding the given text and the view `id`. */
    protected static View row(View root, String text, int id) {
        View v = withText(root, text);
        assertNotNull(text + " not shown", v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v;
    }

    /** Taps view `id` in the shown row holding `text`. */
    protected static void tap(View root, String text, int id) {
        row(root, text, id).findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** The count shown on a dish row of the menu or the search dialog ("" when none is picked). */
    protected static String count(View root, String dish) {
        View r = row(root, dish, R.id.supplier_menu_item_num);
        return r.findViewById(R.id.supplier_menu_del_root).isShown() ? ((android.widget.TextView) r.findViewById(R.id.supplier_menu_item_num)).getText().toString() : "";
    }

    protected static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.dismiss();
        return message;
    }

    /**
     * Adds one unit of a dish with options: its + opens the options screen, where each choice is tapped (a leading
     * "+" taps a quantity option's plus), then "sure" returns it to the menu.
     */
    protected void addWithOptions(SupplierMenuActivity menu, String dish, String... choices) {
        tap(root(menu), dish, R.id.supplier_menu_item_price);
        final SupplierDishAttrActivity attr = open(menu, SupplierDishAttrActivity.class);
        waitFor(() -> attr.adapter.getGroupCount() > 0);
        for (String c : choices) choose(attr, c);
        click(attr, R.id.act_dish_actionbar_sure);
        close(attr, menu);
    }

    protected static void choose(SupplierDishAttrActivity attr, String choice) {
        if (choice.startsWith("+")) tap(root(attr), choice.substring(1), R.id.supplier_dish_attr_item_plus);
        else tap(root(attr), choice, R.id.dish_attr_goup_item_txt);
    }
}
