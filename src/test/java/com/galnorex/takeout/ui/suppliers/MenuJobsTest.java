/*
 * Drives the supplier menu screen end to end through the helpers of MenuFlow. Each test opens a
 * supplier's menu by id and taps rows, the options screen, the image pop-up, the search dialog or
 * the unit-removal list. It then reads back row counts, category badges, the bottom bar's unit
 * count, total and submit text, and any dialogs or toasts. Screens started from the menu are
 * reached with open and left with close, so a test that adds through an options screen or pop-up
 * must close it before reading the menu again. Checkout is checked on the JSON in the started
 * order intent rather than on a screen.
 */
package com.galnorex.takeout.ui.suppliers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliermenu.DishCateMapList;
import com.galnorex.takeout.models.suppliermenu.DishCategoryData;
import com.galnorex.takeout.ui.order.TakeoutOrderActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23-30: a supplier's menu, picking dishes and their options, the large image, search and checkout. */
public class MenuJobsTest extends MenuFlow {

    /**
     * The category list on the left; getChildAt on it indexes the visible rows, so the helpers
     * below treat a child index as an adapter position, which holds only while the list is not
     * scrolled.
     */
    private static ListView left(SupplierMenuActivity menu) {
        return menu.findViewById(R.id.supplier_menu_left_lv);
    }

    /** Whether the left category at this position is the highlighted one (the plain white background). */
    private static boolean highlighted(SupplierMenuActivity menu, int position) {
        // Rows that are not highlighted carry a StateListDrawable background and the highlighted
        // one does not, so the check looks at the drawable's type rather than a colour.
        return !(left(menu).getChildAt(position).getBackground() instanceof StateListDrawable);
    }

    /** The badge of a left category: the count of distinct dishes picked in it, "" when hidden. */
    private static String badge(SupplierMenuActivity menu, int position) {
        // Tied to the row layout: the row's first child is a box whose second child is the badge
        // text.
        ViewGroup box = (ViewGroup) ((ViewGroup) left(menu).getChildAt(position)).getChildAt(0);
        TextView badge = (TextView) box.getChildAt(1);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    /**
     * An option counts as checked when the single-choice tick in its row is shown; a cleared or
     * refused option hides it.
     */
    private static boolean checked(SupplierDishAttrActivity attr, String option) {
        return row(root(attr), option, R.id.dish_atrr_group_item_check_single).findViewById(R.id.dish_atrr_group_item_check_single).isShown();
    }

    private static void pickCategory(SupplierMenuActivity menu, int position) {
        // Clicking through the ListView itself makes the menu's item-click listener run as it
        // would on a real tap.
        left(menu).performItemClick(left(menu).getChildAt(position), position, position);
        waitFor(() -> true);
    }

    @Test
    @Config(qualifiers = "h470dp") // a phone too short for the whole menu: the dishes scroll
    public void browseMenu() {
        SupplierMenuActivity menu = openMenu("101", null);
        // Supplier 101 has three categories, and the first is highlighted when the menu loads.
        assertEquals(3, left(menu).getCount());
        assertTrue(withText(root(menu), "招牌面") != null);
        assertTrue(highlighted(menu, 0));
        View noodle = row(root(menu), "红烧牛肉面", R.id.supplier_menu_item_price);
        // The row found through its price button holds the name, the monthly sales and the price.
        assertTrue(withText(noodle, "月售150份") != null && withText(noodle, "￥18") != null);
        assertEquals("新店开业，满30减5", text(menu, R.id.supplier_menu_notice_txt));
        // Closing the notice hides the whole top notice bar, not just its text.
        click(menu, R.id.supplier_menu_ad_close);
        assertFalse(menu.findViewById(R.id.supplier_menu_top_notice).isShown());
        // a category jumps the dishes to its section; scrolling the dishes moves the category
        pickCategory(menu, 2);
        assertTrue(withText(root(menu), "酸梅汤") != null && highlighted(menu, 2) && !highlighted(menu, 0));
        // Scrolling the dishes back to the first section must move the highlight back to category
        // 0 with no category tap; waitFor allows for the scroll listener running after layout.
        menu.rightLv.setSelection(0);
        waitFor(() -> highlighted(menu, 0));
        assertFalse(highlighted(menu, 2));
        // opened at a dish (from a dish search result or a recommendation)
        SupplierMenuActivity atDish = openMenu("101", "1021");
        waitFor(() -> withText(root(atDish), "酸梅汤") != null && withText(root(atDish), "红烧牛肉面") == null);
        assertTrue(highlighted(atDish, 2));
    }

    @Test
    public void restingAndPhoneOnlyShops() {
        // Supplier 104 is resting: an alert shows as the menu opens and dishes can still be
        // picked, but submitting only repeats the alert and starts no activity.
        SupplierMenuActivity resting = openMenu("104", null);
        assertEquals("商家休息中,暂不接受预定", alert());
        tap(root(resting), "皮蛋瘦肉粥", R.id.supplier_menu_item_price);
        // The submit reads 选好了 rather than a shortfall, so this single dish already meets the
        // minimum.
        assertEquals("选好了", text(resting, R.id.supplier_menu_bottom_submit));
        click(resting, R.id.supplier_menu_bottom_submit);
        assertEquals("商家休息中,暂不接受预定", alert());
        assertNull(shadowOf(resting).getNextStartedActivity());

        // Supplier 105 takes no online orders: the bottom bar swaps to its minimum, its delivery
        // fee and a call button, and calling asks before dialling.
        SupplierMenuActivity phoneOnly = openMenu("105", null);
        assertTrue(phoneOnly.findViewById(R.id.supplier_menu_bottom_no_online).isShown());
        assertFalse(phoneOnly.findViewById(R.id.supplier_menu_bottom_online).isShown());
        assertEquals("起送金额20.0元，车费5元", text(phoneOnly, R.id.supplier_menu_bottom_no_online_leastprice));
        click(phoneOnly, R.id.supplier_menu_bottom_no_online_callphone);
        assertEquals("tel:0591-87001105", dial(phoneOnly, "是否立即拨打电话?"));
    }

    @Test
    public void addAndRemovePlainDishes() {
        SupplierMenuActivity menu = openMenu("101", null);
        // The bottom bar stays hidden while nothing is picked.
        assertFalse(menu.findViewById(R.id.supplier_menu_bottom).isShown());
        pickCategory(menu, 1);
        // A plain dish is added by tapping its price button directly, with no options screen.
        tap(root(menu), "卤蛋", R.id.supplier_menu_item_price);
        assertEquals("1", count(root(menu), "卤蛋"));
        assertTrue(menu.findViewById(R.id.supplier_menu_bottom).isShown());
        assertEquals("1", text(menu, R.id.supplier_menu_foods_num));
        assertEquals("￥2.0", text(menu, R.id.supplier_menu_bottom_price));
        // The minimum is ￥15: one ￥2 egg leaves 15 − 2 = 13 short, and the submit button is not
        // clickable.
        assertEquals("还差￥13.0起送", text(menu, R.id.supplier_menu_bottom_submit));
        assertFalse(menu.findViewById(R.id.supplier_menu_bottom_submit).isClickable());
        assertEquals("1", badge(menu, 1));
        // Two cucumbers at ￥8 bring the total to 2 + 16 = 18, above the minimum, so the submit
        // becomes clickable; the bar counts 3 units while the badge counts 2 distinct dishes.
        tap(root(menu), "凉拌黄瓜", R.id.supplier_menu_item_price);
        tap(root(menu), "凉拌黄瓜", R.id.supplier_menu_item_price);
        assertEquals("2", count(root(menu), "凉拌黄瓜"));
        assertEquals("3", text(menu, R.id.supplier_menu_foods_num));
        assertEquals("￥18.0", text(menu, R.id.supplier_menu_bottom_price));
        assertEquals("选好了", text(menu, R.id.supplier_menu_bottom_submit));
        assertTrue(menu.findViewById(R.id.supplier_menu_bottom_submit).isClickable());
        assertEquals("2", badge(menu, 1));
        tap(root(menu), "凉拌黄瓜", R.id.supplier_menu_item_minus);
        // One cucumber fewer gives 2 + 8 = 10, so 15 − 10 = 5 is still missing.
        assertEquals("还差￥5.0起送", text(menu, R.id.supplier_menu_bottom_submit));
        tap(root(menu), "卤蛋", R.id.supplier_menu_item_minus);
        // At zero the egg's minus group is hidden, so count returns "", and the badge drops to the
        // one dish left.
        assertEquals("", count(root(menu), "卤蛋"));
        assertEquals("1", badge(menu, 1));
        tap(root(menu), "凉拌黄瓜", R.id.supplier_menu_item_minus);
        // Removing the last unit hides both the badge and the bottom bar.
        assertEquals("", badge(menu, 1));
        assertFalse(menu.findViewById(R.id.supplier_menu_bottom).isShown());
    }

    @Test
    public void dishOptions() {
        SupplierMenuActivity menu = openMenu("101", null);
        SupplierDishAttrActivity attr = options(menu, "红烧牛肉面");
        // This noodle has two option groups, and the options screen is titled with the dish name.
        assertEquals(2, attr.adapter.getGroupCount());
        assertEquals("红烧牛肉面", text(attr, R.id.act_dish_actionbar_title));
        click(attr, R.id.act_dish_actionbar_sure);
        // Pressing sure with nothing chosen gives a toast and keeps the screen open.
        assertEquals("必须选择一个菜品", toast());
        // A leading "+" taps the quantity option's plus, so two taps make its count 2.
        choose(attr, "+加蛋（加2.0元）");
        choose(attr, "+加蛋（加2.0元）");
        assertEquals("2", text(row(root(attr), "加蛋（加2.0元）", R.id.supplier_dish_attr_item_num), R.id.supplier_dish_attr_item_num));
        // a required single choice tapped again is cleared: the dish is not complete
        choose(attr, "微辣");
        choose(attr, "微辣");
        click(attr, R.id.act_dish_actionbar_sure);
        assertEquals("您还有需要选择的规格没选好哦", alert());
        // a single choice swaps to the last one tapped
        choose(attr, "微辣");
        choose(attr, "特辣");
        assertTrue(!checked(attr, "微辣") && checked(attr, "特辣"));
        click(attr, R.id.act_dish_actionbar_sure);
        close(attr, menu);
        assertEquals("1", count(root(menu), "红烧牛肉面"));
        // ￥18 for the noodle plus 2 × ￥2 for the eggs gives ￥22, counted as one unit of the dish.
        assertEquals("￥22.0", text(menu, R.id.supplier_menu_bottom_price));
    }

    @Test
    public void optionLimitAndClearing() {
        // Supplier 102's fried rice in category 1 has a single group that allows at most two
        // choices.
        SupplierMenuActivity menu = openMenu("102", null);
        pickCategory(menu, 1);
        SupplierDishAttrActivity attr = options(menu, "蛋炒饭");
        assertEquals(1, attr.adapter.getGroupCount());
        choose(attr, "火腿（加2.0元）");
        choose(attr, "青豆（加1.0元）");
        // A third pick is refused with a toast and left unchecked.
        choose(attr, "玉米（加1.0元）");
        assertEquals("最多只能选择2样", toast());
        assertFalse(checked(attr, "玉米（加1.0元）"));
        // options tapped again are cleared: nothing is chosen any more
        choose(attr, "火腿（加2.0元）");
        choose(attr, "青豆（加1.0元）");
        // With both picks cleared, sure gives the same toast as an empty choice and the screen
        // does not finish.
        click(attr, R.id.act_dish_actionbar_sure);
        assertEquals("必须选择一个菜品", toast());
        assertFalse(attr.isFinishing());
    }

    @Test
    @Config(qualifiers = "h320dp") // a phone too short for all the options: they scroll
    public void quantityOptionNameAfterScrolling() {
        SupplierMenuActivity menu = openMenu("101", null);
        SupplierDishAttrActivity attr = options(menu, "红烧牛肉面");
        ExpandableListView list = attr.findViewById(R.id.dish_attr_expandable_lv);
        // Drags the options list upward on this 320dp phone until the later quantity rows, down to
        // the beef option, are in view.
        drag(list, 50, 260, -250);
        waitFor(() -> withText(root(attr), "加牛肉（加8.0元）") != null);
        // the names of the quantity options, in rows that showed spice levels, pick nothing
        tap(root(attr), "加蛋（加2.0元）", R.id.dish_attr_goup_item_txt);
        tap(root(attr), "加牛肉（加8.0元）", R.id.dish_attr_goup_item_txt);
        // Had either tap on a name chosen something, sure would not show the empty-choice toast
        // and the screen would finish.
        click(attr, R.id.act_dish_actionbar_sure);
        assertEquals("必须选择一个菜品", toast());
        assertFalse(attr.isFinishing());
    }

    @Test
    public void removeUnitsWithOptions() {
        SupplierMenuActivity menu = openMenu("101", null);
        addWithOptions(menu, "红烧牛肉面", "微辣");
        // Two units of the same dish with different options: 18 + (18 + 2) = 38.
        addWithOptions(menu, "红烧牛肉面", "特辣", "+加蛋（加2.0元）");
        assertEquals("2", count(root(menu), "红烧牛肉面"));
        assertEquals("￥38.0", text(menu, R.id.supplier_menu_bottom_price));
        // With more than one unit of the dish, minus opens a screen that lists each unit by its
        // options instead of removing one at once.
        tap(root(menu), "红烧牛肉面", R.id.supplier_menu_item_minus);
        SupplierMenuDeleteDish delete = open(menu, SupplierMenuDeleteDish.class);
        ListView units = delete.findViewById(R.id.menu_dish_delete_lv);
        assertEquals(2, units.getCount());
        // Each unit is labelled option name, "*", count, then a trailing space; this removes the
        // ￥20 unit and keeps the ￥18 one.
        tap(root(delete), "特辣*1 加蛋*1 ", R.id.menu_dish_delete_btn);
        assertEquals(1, units.getCount());
        // the phone's Back returns what the action bar's 返回 returns
        delete.onBackPressed();
        close(delete, menu);
        assertEquals("1", count(root(menu), "红烧牛肉面"));
        assertEquals("1", text(menu, R.id.supplier_menu_foods_num));
        assertEquals("￥18.0", text(menu, R.id.supplier_menu_bottom_price));
        // the last unit is removed at once
        tap(root(menu), "红烧牛肉面", R.id.supplier_menu_item_minus);
        // With one unit left, minus removes it without starting the removal screen.
        assertNull(shadowOf(menu).getNextStartedActivity());
        assertEquals("", count(root(menu), "红烧牛肉面"));
        assertFalse(menu.findViewById(R.id.supplier_menu_bottom).isShown());
    }

    @Test
    public void largeImage() {
        SupplierMenuActivity menu = openMenu("101", null);
        // A dish without a large image ignores taps on its image and starts nothing.
        tap(root(menu), "清汤牛肉面", R.id.supplier_menu_item_img);
        assertNull("no large image", shadowOf(menu).getNextStartedActivity());
        tap(root(menu), "牛肉炒面", R.id.supplier_menu_item_img);
        // The pop-up shows the dish's title and description, and its add button adds one ￥20 unit.
        SupplierMenuPop pop = open(menu, SupplierMenuPop.class);
        assertEquals("牛肉炒面", text(pop, R.id.supplier_menu_dish_title));
        assertEquals("大火快炒", text(pop, R.id.supplier_menu_dish_content));
        click(pop, R.id.supplier_menu_dish_add);
        close(pop, menu);
        assertEquals("1", count(root(menu), "牛肉炒面"));
        assertEquals("￥20.0", text(menu, R.id.supplier_menu_bottom_price));
        // added from its image and from its row, the dish counts once in its category's badge
        tap(root(menu), "牛肉炒面", R.id.supplier_menu_item_price);
        assertEquals("2", count(root(menu), "牛肉炒面"));
        // The badge counts distinct dishes, so two units added from the image and from the row
        // still show 1 in category 0.
        assertEquals("1", badge(menu, 0));
        // a dish with options goes on to its options screen
        tap(root(menu), "红烧牛肉面", R.id.supplier_menu_item_img);
        // For a dish with options, the pop-up's add closes the pop-up and the menu goes on to that
        // dish's options screen.
        SupplierMenuPop withOptions = open(menu, SupplierMenuPop.class);
        click(withOptions, R.id.supplier_menu_dish_add);
        close(withOptions, menu);
        open(menu, SupplierDishAttrActivity.class);
    }

    @Test
    public void searchInMenu() {
        SupplierMenuActivity menu = openMenu("101", null);
        click(menu, R.id.supplier_menu_left_search);
        // Search in the menu opens a dialog rather than an activity, so its views are looked up in
        // the dialog window's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View search = dialog.getWindow().getDecorView();
        ListView results = search.findViewById(R.id.supplier_search_result_lv);
        TextView edit = search.findViewById(R.id.act_supplier_search_et);
        edit.setText("牛肉");
        waitFor(() -> true);
        // "牛肉" matches three dishes of supplier 101.
        assertEquals(3, results.getCount());
        tap(search, "清汤牛肉面", R.id.supplier_menu_item_price);
        assertEquals("1", count(search, "清汤牛肉面"));
        // Clearing the text empties the results; a unit added inside the dialog shows on the menu
        // once the dialog closes, with a ￥16 total.
        edit.setText("");
        waitFor(() -> true);
        assertEquals(0, results.getCount());
        search.findViewById(R.id.act_supplier_search_actionbar_back).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("1", count(root(menu), "清汤牛肉面"));
        assertEquals("￥16.0", text(menu, R.id.supplier_menu_bottom_price));
    }

    @Test
    public void searchScreenListsTheMatchingDishes() {
        SupplierMenuActivity menu = openMenu("101", null);
        // Builds the search screen's input by hand from every dish in the menu's adapter, wrapped
        // in the serialisable list and passed under the bundle keys the screen reads.
        List<DishCategoryData> dishes = new ArrayList<>();
        for (int i = 0; i < menu.rightAdapter.getCount(); i++) dishes.add((DishCategoryData) menu.rightAdapter.getItem(i));
        DishCateMapList all = new DishCateMapList();
        all.setDishCategoryDataLists(dishes);
        Bundle data = new Bundle();
        data.putSerializable("supplier_search_map", all);
        SupplierSeachActivity search = launch(SupplierSeachActivity.class,
                new Intent().putExtra("supplierId", "101").putExtra("supplierName", "老王牛肉面").putExtra("supplier_search_bundle", data));
        type(search, R.id.act_supplier_search_et, "牛肉");
        waitFor(() -> true);
        // The standalone screen finds the same three matches as the dialog.
        assertEquals(3, ((ListView) search.findViewById(R.id.supplier_search_result_lv)).getCount());
        assertTrue(withText(root(search), "清汤牛肉面") != null);
    }

    @Test
    public void checkout() throws Exception {
        SupplierMenuActivity menu = openMenu("101", null);
        // The cart holds two units of 清汤牛肉面 and one 红烧牛肉面 with 特辣 and two eggs.
        tap(root(menu), "清汤牛肉面", R.id.supplier_menu_item_price);
        tap(root(menu), "清汤牛肉面", R.id.supplier_menu_item_price);
        addWithOptions(menu, "红烧牛肉面", "特辣", "+加蛋（加2.0元）", "+加蛋（加2.0元）");
        click(menu, R.id.supplier_menu_bottom_submit);
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(TakeoutOrderActivity.class.getName(), started.getComponent().getClassName());
        // The order screen receives the cart as a JSON string extra.
        JSONObject cart = new JSONObject(started.getStringExtra("dish_to_cart"));
        assertEquals(0, cart.getInt("customer_id"));
        List<String> lines = new ArrayList<String>();
        JSONArray dishes = cart.getJSONArray("dish");
        for (int i = 0; i < dishes.length(); i++) {
            JSONObject d = dishes.getJSONObject(i);
            // Each dish becomes "id x qty", followed by " id x qty" for each of its options; a
            // dish without options has no attr array and gives a bare line.
            StringBuilder line = new StringBuilder(d.getString("id") + "x" + d.getString("qty"));
            JSONArray attrs = d.optJSONArray("attr");
            for (int j = 0; attrs != null && j < attrs.length(); j++) {
                line.append(" ").append(attrs.getJSONObject(j).getString("id")).append("x").append(attrs.getJSONObject(j).getString("qty"));
            }
            lines.add(line.toString());
        }
        // Sorting makes the check independent of the order of dishes in the cart.
        Collections.sort(lines);
        // Dish 1001 carries one option once and another twice, matching 特辣 tapped once and the egg
        // plus tapped twice; 1002 was tapped twice with no options.
        assertEquals(Arrays.asList("1001x1 103x1 104x2", "1002x2"), lines);
    }
}
