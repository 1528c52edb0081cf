package com.galnorex.takeout.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10-11: the suppliers recommended by a home ad, the recommended dishes. */
public class RecommendJobsTest extends AppTest {

    /**
     * The home list is scrolled to row 2 first, because the recommendation image sits in a row
     * that is not laid out until it comes into view.
     */
    @Test
    public void job10_adRecommendsSuppliersWhoseDishOpensTheMenu() {
        MainActivity main = HomeJobsTest.homeOf(openMain());
        ((ListView) main.findViewById(R.id.fg_main_home_listview)).setSelection(2);
        // Let the scroll run so the row holding the ad image exists before findViewById looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fg_main_home_rcd_iv).performClick();
        SupplierRecommActivity recomm = next(main, SupplierRecommActivity.class);
        ListView list = (ListView) recomm.findViewById(R.id.act_recomm_listview);
        waitFor(() -> "午餐精选".equals(text(recomm, R.id.supplier_recomm_actionbar_title)));
        assertEquals(3, dataRows(list));
        for (String name : new String[]{"老王牛肉面", "川味小厨", "好再来快餐"}) {
            assertNotNull(name, withText(list, name));
        }
        // 换一换 asks again; with the backend down it shows the error, and reload brings them back
        server.failOn("adService/");
        click(recomm, R.id.supplier_recomm_actionbar_change);
        View root = root(recomm);
        waitFor(() -> withText(root, "重新加载") != null);
        assertEquals("网络异常,请检查网络是否正常", toast());
        // Clear the failure so the reload below gets the three suppliers again.
        server.failOn(null);
        withText(root, "重新加载").performClick();
        waitFor(() -> withText(list, "老王牛肉面") != null);
        // the best seller of 老王牛肉面 opens its menu at that dish
        GridView dishes = (GridView) recomm.findViewById(R.id.recomm_item_dishes_container);
        assertNotNull(withText(dishes, "卤蛋"));
        dishes.performItemClick(dishes.getChildAt(0), 0, 0);
        // Peek, not get, so the started intent is not consumed and next() below can still open the
        // menu.
        Intent intent = shadowOf(recomm).peekNextStartedActivity();
        assertEquals("101", intent.getStringExtra("supplierId"));
        assertEquals("1011", intent.getStringExtra("search_dish_id"));
        SupplierMenuActivity menu = next(recomm, SupplierMenuActivity.class);
        waitFor(() -> "老王牛肉面".equals(text(menu, R.id.my_actionbar_title)));
    }

    @Test
    public void job11_recommendedDishesPageAndOpenTheirPage() {
        RecommendDishActivity dishes = dishesScreen();
        ListView list = (ListView) dishes.findViewById(R.id.act_recomm_listview);
        assertNotNull(withText(list, "一碗好面"));
        list.performItemClick(list.getChildAt(2), 2, 2);
        SupplierWebActivity web = next(dishes, SupplierWebActivity.class);
        assertEquals("夏日冰饮", text(web, R.id.my_actionbar_title));
        assertEquals("http://www.takeout.example/qa/takeout/rec/2",
                shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
        // a full page: at the bottom, 加载更多 brings the next one
        toBottom(list);
        withText(list, "加载更多").performClick();
        // 21 rows: the first page's 20 plus the single dish on the second page.
        waitFor(() -> dataRows(list) == 21);
        assertNotNull(withText(list, "每日例汤"));
        // past the last page the list ends: no more 加载更多
        toBottom(list);
        withText(list, "加载更多").performClick();
        // The last page brings no rows, so the footer goes away and the count stays at 21.
        waitFor(() -> withText(list, "加载更多") == null);
        assertEquals(21, dataRows(list));
    }

    /** The recommended dishes as home's 美食推荐 opens them, once their first page (20) is listed. */
    private static RecommendDishActivity dishesScreen() {
        MainActivity main = HomeJobsTest.homeOf(openMain());
        click(main, R.id.fragment_main_home_food);
        RecommendDishActivity dishes = next(main, RecommendDishActivity.class);
        ListView list = (ListView) dishes.findViewById(R.id.act_recomm_listview);
        waitFor(() -> dataRows(list) == 20);
        return dishes;
    }

    /** Scrolls the list to its bottom, where 加载更多 shows. */
    private static void toBottom(ListView list) {
        // The adapter's count includes the footer row, so count - 2 is the last dish row, and
        // selecting it brings 加载更多 into view.
        list.setSelection(list.getAdapter().getCount() - 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A next page that fails is asked again by reload, not page 1. */
    @Test
    public void failedNextPageReloadsThatPage() {
        RecommendDishActivity dishes = dishesScreen();
        ListView list = (ListView) dishes.findViewById(R.id.act_recomm_listview);
        toBottom(list);
        server.failOn("dishService/recommendDishes");
        withText(list, "加载更多").performClick();
        // After the failed page two, reload must give 21 rows; asking for page 1 again would leave
        // 20.
        reloadAfterError(root(dishes));
        waitFor(() -> dataRows(list) == 21);
    }

    @Test
    public void noRecommendedDishesInTheCity() {
        // Place the phone at this position, whose city the test backend gives no recommended
        // dishes.
        LocationClient.setStandInPosition(25.7200, 119.3840);
        MainActivity main = HomeJobsTest.homeOf(openMain());
        click(main, R.id.fragment_main_home_food);
        next(main, RecommendDishActivity.class);
        waitFor(() -> "暂无推荐".equals(toast()));
    }
}
