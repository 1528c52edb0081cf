package com.galnorex.takeout.ui.suppliers;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.ui.city.SwitchCityActivity;
import com.galnorex.takeout.ui.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-16: the city's supplier list, its filters, sort and paging (done by the backend), and opening a row. */
public class SuppliersJobsTest extends AppTest {

    /** 福州's list, opened from the home page's 热门餐厅 (Main as the splash opens it), after its first load. */
    private SuppliersActivity fromHome() {
        MainActivity main = openMain();
        click(main, R.id.fragment_main_home_restaurant);
        SuppliersActivity list = next(main, SuppliersActivity.class);
        // The first load is done once the progress layout is hidden.
        waitFor(() -> !list.findViewById(R.id.progress_layout).isShown());
        return list;
    }

    private static ListView lv(SuppliersActivity a) {
        return (ListView) a.findViewById(R.id.act_suppliers_listview);
    }

    private static List<String> names(SuppliersActivity a) {
        ListAdapter ad = lv(a).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) {
            // Only SupplierNode items are suppliers; the other items of the adapter are skipped.
            if (ad.getItem(i) instanceof SupplierNode) names.add(((SupplierNode) ad.getItem(i)).getName());
        }
        return names;
    }

    /** A text of the row of this supplier, as the list draws it. */
    private static String rowText(SuppliersActivity a, String name, int id) {
        ListView lv = lv(a);
        // The +1 skips the row at adapter position 0, which holds no supplier.
        return text(lv.getAdapter().getView(names(a).indexOf(name) + 1, null, lv), id);
    }

    private static String label(View row) {
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        // This takes the first TextView found depth first. The row must contain one, as the loop
        // has no other way out.
        for (int i = 0; ; i++) {
            if (((ViewGroup) row).getChildAt(i) instanceof TextView) return label(((ViewGroup) row).getChildAt(i));
        }
    }

    private static ListView popupList(int id) {
        return (ListView) latestPopup().getContentView().findViewById(id);
    }

    private static List<String> labels(int listId) {
        ListView lv = popupList(listId);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) labels.add(label(lv.getAdapter().getView(i, null, lv)));
        return labels;
    }

    /** Opens a filter tab and taps the entry with this label in one of its lists. */
    private static void pick(SuppliersActivity a, int tab, int listId, String entry) {
        PopupWindow shown = latestPopup();
        // An already open filter popup is reused, because tapping its tab again would affect that
        // popup.
        if (shown == null || !shown.isShowing()) click(a, tab);
        ListView lv = popupList(listId);
        // the lists of the filter tabs come from the backend after the screen has opened
        waitFor(() -> labels(listId).contains(entry));
        int i = labels(listId).indexOf(entry);
        // Position and id are passed alike.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    private static void filter(SuppliersActivity a, int tab, String entry, String... expected) {
        pick(a, tab, R.id.supplier_condition_one_lv, entry);
        waitFor(() -> names(a).equals(Arrays.asList(expected)));
    }

    /** The load-more footer, null while hidden. */
    private static View more(SuppliersActivity a) {
        ListView lv = lv(a);
        // The footer is the last adapter item, and its first child shows only while more pages may
        // be loaded.
        View footer = ((ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv)).getChildAt(0);
        return footer.getVisibility() == View.VISIBLE ? footer : null;
    }

    /** Job 12: a closed city's list (西安, 22 suppliers) in pages of 20: load-more, no more, pull to refresh; the rows. */
    @Test
    public void job12ListsTheCitySuppliersInPagesOf20() {
        SwitchCityActivity cities = launch(SwitchCityActivity.class, null);
        waitFor(() -> withText(root(cities), "西安") != null);
        ((View) withText(root(cities), "西安").getParent()).performClick();
        SuppliersActivity list = next(cities, SuppliersActivity.class);
        // The first page holds 20 of the 22 suppliers.
        waitFor(() -> names(list).size() == 20);
        assertEquals(Arrays.asList("老孙肉夹馍", "回民街凉皮", "老米家泡馍"), names(list).subList(0, 3));
        assertEquals("100公里外", rowText(list, "老孙肉夹馍", R.id.supplier_km));
        assertEquals("少于100单", rowText(list, "老孙肉夹馍", R.id.supplier_month_sales));
        assertEquals("月售150单", rowText(list, "老米家泡馍", R.id.supplier_month_sales));
        assertEquals("起送金额:20元/车费:4元", rowText(list, "油泼面馆", R.id.supplier_least_price));

        more(list).performClick();
        waitFor(() -> names(list).size() == 22);
        assertEquals("休息中", rowText(list, "冰峰小站", R.id.supplier_month_sales));
        // a sort picked after paging starts again from page 1, and paging goes on from there
        pick(list, R.id.act_suppliers_condition_sort, R.id.supplier_condition_one_lv, "销量最高");
        // The new sort reloads from page 1, so the list drops back to 20 rows.
        waitFor(() -> names(list).size() == 20 && names(list).get(0).equals("贾三灌汤包"));
        more(list).performClick();
        waitFor(() -> names(list).size() == 22);
        more(list).performClick();
        // A third load finds nothing more, shows a toast and hides the footer.
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(22, names(list).size());
        assertNull(more(list));

        pull(lv(list));
        // Pulling reloads page 1 and keeps the sort that was picked.
        waitFor(() -> names(list).size() == 20);
        assertEquals("贾三灌汤包", names(list).get(0));
    }

    /** Job 13: the filter options with the app's "all" entries; after failed loads, a pull and a tab tap load again. */
    @Test
    public void job13LoadsTheFilterOptionsWithAllEntries() {
        // The prefix makes every supplierService call fail, including the filter options.
        server.failOn("supplierService/");
        SuppliersActivity list = fromHome();
        assertEquals("数据加载失败，请检查网络", toast());
        server.failOn(null);
        pull(lv(list));
        waitFor(() -> names(list).size() == 7);
        click(list, R.id.act_suppliers_condition_type);
        waitFor(() -> labels(R.id.supplier_condition_one_lv).size() == 7);
        // The app puts its "all" entry first, ahead of the backend's categories.
        assertEquals(Arrays.asList("全部分类", "快餐", "面食", "川菜", "甜品饮品", "粥店", "西餐"), labels(R.id.supplier_condition_one_lv));
        click(list, R.id.act_suppliers_condition_areas);
        assertEquals(Arrays.asList("全部地区", "鼓楼区", "台江区", "仓山区", "晋安区"), labels(R.id.supplier_condition_left));
        click(list, R.id.act_suppliers_condition_coupon);
        assertEquals(Arrays.asList("全部福利", "满减优惠", "在线支付立减", "下单有礼"), labels(R.id.supplier_condition_one_lv));
        click(list, R.id.act_suppliers_condition_sort);
        assertEquals(Arrays.asList("默认排序", "距离最近", "销量最高", "起送价最低"), labels(R.id.supplier_condition_one_lv));
    }

    /** Job 14: an area's roads, a road, an area without roads, then all areas; the button shows the choice. */
    @Test
    public void job14FiltersByAreaOrRoad() {
        SuppliersActivity list = fromHome();
        pick(list, R.id.act_suppliers_condition_areas, R.id.supplier_condition_left, "鼓楼区");
        // Picking an area with roads opens its roads in the right list.
        assertEquals(Arrays.asList("五四路", "杨桥路", "东街"), labels(R.id.supplier_condition_right));
        pick(list, R.id.act_suppliers_condition_areas, R.id.supplier_condition_right, "杨桥路");
        waitFor(() -> names(list).equals(Arrays.asList("川味小厨")));
        assertEquals("杨桥路", text(list, R.id.act_suppliers_condition_areas));

        pick(list, R.id.act_suppliers_condition_areas, R.id.supplier_condition_left, "仓山区");
        waitFor(() -> names(list).equals(Arrays.asList("兰州拉面馆")));
        assertEquals("仓山区", text(list, R.id.act_suppliers_condition_areas));

        pick(list, R.id.act_suppliers_condition_areas, R.id.supplier_condition_left, "全部地区");
        waitFor(() -> names(list).size() == 7);
        // Picking all areas clears the filter and the button shows its default label.
        assertEquals("地区", text(list, R.id.act_suppliers_condition_areas));
    }

    /** Job 15: category, coupon and sort narrow or order the list (none left says so); the "all" entries clear them. */
    @Test
    public void job15FiltersByCategoryCouponAndSorts() {
        SuppliersActivity list = fromHome();
        filter(list, R.id.act_suppliers_condition_type, "面食", "老王牛肉面", "兰州拉面馆");
        assertEquals("面食", text(list, R.id.act_suppliers_condition_type));
        filter(list, R.id.act_suppliers_condition_coupon, "下单有礼");
        // When no supplier matches, the list empties and a toast says so.
        assertEquals("没有找到你要的内容", toast());
        assertEquals("下单有礼", text(list, R.id.act_suppliers_condition_coupon));
        filter(list, R.id.act_suppliers_condition_coupon, "全部福利", "老王牛肉面", "兰州拉面馆");
        // The "all" entry clears the coupon filter, and the button returns to its default label.
        assertEquals("福利", text(list, R.id.act_suppliers_condition_coupon));
        filter(list, R.id.act_suppliers_condition_type, "全部分类",
                "老王牛肉面", "甜心甜品", "川味小厨", "好再来快餐", "兰州拉面馆", "街角西餐厅", "粥全粥到");
        assertEquals("类型", text(list, R.id.act_suppliers_condition_type));
        filter(list, R.id.act_suppliers_condition_sort, "起送价最低",
                "甜心甜品", "粥全粥到", "老王牛肉面", "好再来快餐", "川味小厨", "兰州拉面馆", "街角西餐厅");
        assertEquals("起送价最低", text(list, R.id.act_suppliers_condition_sort));
    }

    /** Job 16: a row with a menu opens the menu, one without opens the detail. */
    @Test
    public void job16OpensTheMenuOrTheDetail() {
        SuppliersActivity list = fromHome();
        ListView lv = lv(list);
        // The +1 skips the row at position 0. The view is not needed, so null is passed.
        lv.performItemClick(null, names(list).indexOf("老王牛肉面") + 1, 0);
        Intent menu = shadowOf(list).getNextStartedActivity();
        assertEquals(SupplierMenuActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("101", menu.getStringExtra("supplierId"));
        lv.performItemClick(null, names(list).indexOf("街角西餐厅") + 1, 0);
        SupplierDetailActivity detail = next(list, SupplierDetailActivity.class);
        waitFor(() -> text(detail, R.id.supplier_detail_name).equals("街角西餐厅"));
    }
}
