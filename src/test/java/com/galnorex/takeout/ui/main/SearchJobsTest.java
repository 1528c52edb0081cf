package com.galnorex.takeout.ui.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.search.SearchHistory;
import com.galnorex.takeout.ui.search.SupplierSearchResult;
import com.galnorex.takeout.ui.suppliers.SupplierDetailActivity;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 31-34: search by shop or dish from Main's search tab, hot words, history, results. */
public class SearchJobsTest extends AppTest {
    private MainActivity main;
    private TextView box;

    /** On a phone used by touch, Main (as the splash opens it) switched to its search tab. */
    private void searchTab() {
        useByTouch();
        main = openMain();
        click(main, R.id.main_bottom_index_search_btn);
        box = (TextView) main.findViewById(R.id.search_actionbar_search_et);
    }

    /** Touches the search box, which enters search mode (as on a device, the activity reports the focused box). */
    private void touchBox() {
        touch(box, MotionEvent.ACTION_DOWN, 5, 5);
        // Without this the activity reports no focused view, which is the case
        // cancelWithNoFocusedView covers.
        shadowOf(main).setCurrentFocus(main.getWindow().getCurrentFocus());
    }

    private void chooseType(int id) {
        click(main, R.id.search_actionbar_type);
        PopupWindow pop = latestPopup();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(id).performClick();
        // Picking a type must also close the popup.
        assertFalse(pop.isShowing());
    }

    /** The search that Main started last: its type and keyword. */
    private void assertSearched(String type, String word) {
        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals(SupplierSearchResult.class.getName(), started.getComponent().getClassName());
        // Type and keyword are joined so one failure message shows both.
        assertEquals(type + " " + word, started.getStringExtra("search_type") + " " + started.getStringExtra("keyword"));
    }

    /** Types the word and presses the keyboard's search action. */
    private void searchFromKeyboard(String type, String word) {
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSearched(type, word);
        // Consume the intent, so the next assertSearched looks at the following search and not at
        // this one.
        shadowOf(main).getNextStartedActivity();
    }

    private SupplierSearchResult results(String type, String word) {
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertSearched(type, word);
        return next(main, SupplierSearchResult.class);
    }

    /** The texts the list's rows show (header and footer rows left out). */
    private static List<String> rows(ListView list, int textId) {
        ListAdapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        // Positions count from the first row after the headers and stop before the footers.
        // Building each view with a null convertView reads rows that are off screen too.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            texts.add(text(adapter.getView(i, null, list), textId));
        }
        return texts;
    }

    /** Job 31: the hot words of the city follow the chosen type; a tap searches without history. */
    @Test
    public void hotWordsFollowTheSearchType() {
        searchTab();
        ListView hot = (ListView) main.findViewById(R.id.search_hot_list);
        // Hot words arrive asynchronously after the tab opens.
        waitFor(() -> hot.getCount() > 0);
        assertEquals(Arrays.asList("川味小厨", "甜心甜品", "老王"), rows(hot, R.id.search_history_name));

        // A word typed before the type changes must be cleared by the change.
        box.setText("老");
        chooseType(R.id.search_type_dish_name);
        assertEquals("菜名", text(main, R.id.search_actionbar_type));
        assertEquals("", box.getText().toString());
        assertEquals("点击输入菜名", box.getHint().toString());
        // 奶茶 is only among the dish hot words, so its arrival shows the list has been swapped.
        waitFor(() -> rows(hot, R.id.search_history_name).contains("奶茶"));
        assertEquals(Arrays.asList("牛肉面", "奶茶", "宫保鸡丁", "粥"), rows(hot, R.id.search_history_name));

        // Position 1 is the second hot word, 奶茶. This list has no header row.
        hot.performItemClick(null, 1, 1);
        assertSearched("dish", "奶茶");
        // A hot-word search records nothing: the dish history is still null, not an empty list.
        assertNull(SearchHistory.getInstance().getSearchHistory(main, "dish"));
    }

    /** Job 32: the city's recommended suppliers in a page of grids; a tap opens that supplier's menu. */
    @Test
    public void recommendedSupplierOpensItsMenu() {
        searchTab();
        ViewPager pager = (ViewPager) main.findViewById(R.id.fg_main_search_recommend);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        // The four recommended suppliers fit on a single page of the pager.
        assertEquals(1, pager.getAdapter().getCount());
        GridView grid = (GridView) pager.getChildAt(0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            names.add(text(grid.getAdapter().getView(i, null, grid), R.id.search_recommend_item_txt));
        }
        assertEquals(Arrays.asList("老王牛肉面", "川味小厨", "甜心甜品", "好再来快餐"), names);

        // Position 1 is 川味小厨, whose id is 102.
        grid.performItemClick(null, 1, 1);
        SupplierMenuActivity menu = next(main, SupplierMenuActivity.class);
        assertEquals("102", menu.getIntent().getStringExtra("supplierId"));
        assertEquals("川味小厨", text(menu, R.id.my_actionbar_title));
    }

    /** Job 33: the keyboard's search keeps the word, the history filters as typed, a history tap searches again. */
    @Test
    public void keywordIsKeptFilteredAndSearchedAgain() {
        searchTab();
        ListView history = (ListView) main.findViewById(R.id.search_history_list);
        touchBox();
        assertTrue(history.isShown());
        assertTrue(main.findViewById(R.id.search_actionbar_btn).isShown());

        searchFromKeyboard("supplier", "老王");
        searchFromKeyboard("supplier", "川味");
        // History keeps the words oldest first.
        assertEquals(Arrays.asList("老王", "川味"), SearchHistory.getInstance().getSearchHistory(main, "supplier"));
        box.setText("王");
        // Typing filters history by substring: "王" matches 老王 but not 川味.
        assertEquals(Arrays.asList("老王"), rows(history, R.id.search_history_name));
        box.setText("");
        assertEquals(Arrays.asList("老王", "川味"), rows(history, R.id.search_history_name));

        // Position 1 is the second word, 川味. This list has no header.
        history.performItemClick(null, 1, 1);
        assertSearched("supplier", "川味");

        click(main, R.id.search_actionbar_btn);
        assertFalse(history.isShown());
        // Leaving search mode hides the history and shows the progress layout in the box's outer
        // container.
        assertTrue(((View) box.getParent().getParent()).findViewById(R.id.progress_layout).isShown());
    }

    /** Rule of job 33: at most 20 words a type, oldest dropped, no repeats, one list per type, "" searched but not kept. */
    @Test
    public void historyHoldsTwentyDistinctWordsPerType() {
        searchTab();
        ListView history = (ListView) main.findViewById(R.id.search_history_list);
        touchBox();
        List<String> expected = new ArrayList<>();
        // 22 words, one more than the cap of 20 needs, so 店1 and 店2 are dropped.
        for (int i = 1; i <= 22; i++) {
            searchFromKeyboard("supplier", "店" + i);
            expected.add("店" + i);
        }
        // Searching 店5 again keeps its first place in the list instead of adding a copy. "" is
        // searched but not stored.
        searchFromKeyboard("supplier", "店5");
        searchFromKeyboard("supplier", "");
        box.setText("");
        // subList(2, 22) is 店3 through 店22 in their original order.
        assertEquals(expected.subList(2, 22), rows(history, R.id.search_history_name));

        chooseType(R.id.search_type_dish_name);
        // Each type keeps its own list, so the dish history starts out empty.
        assertEquals(0, history.getCount());
        searchFromKeyboard("dish", "粥");
        box.setText("");
        assertEquals(Arrays.asList("粥"), rows(history, R.id.search_history_name));
        // Switching types leaves the supplier list at its 20 words.
        assertEquals(20, SearchHistory.getInstance().getSearchHistory(main, "supplier").size());
    }

    /** Job 34: shops matching the word open their menu; dishes matching it open the menu at that dish. */
    @Test
    public void resultsOpenTheMenuAtTheDish() {
        searchTab();
        SupplierSearchResult shops = results("supplier", "面");
        ListView list = (ListView) shops.findViewById(R.id.act_search_result_listview);
        waitFor(() -> list.getAdapter().getCount() > 2);
        assertEquals(Arrays.asList("老王牛肉面", "兰州拉面馆"), rows(list, R.id.suppliers_item_name));
        // Position 1 counts the header row, so it is the first shop, 老王牛肉面 (101).
        list.performItemClick(null, 1, 1);
        assertEquals("101", next(shops, SupplierMenuActivity.class).getIntent().getStringExtra("supplierId"));

        chooseType(R.id.search_type_dish_name);
        SupplierSearchResult dishes = results("dish", "汤");
        ListView dishList = (ListView) dishes.findViewById(R.id.act_search_result_listview);
        waitFor(() -> dishList.getAdapter().getCount() > 2);
        assertEquals(Arrays.asList("紫菜蛋汤", "酸梅汤", "清汤牛肉面"), rows(dishList, R.id.search_result_dish_name));
        // With the header at 0, position 2 is 酸梅汤, the second dish.
        dishList.performItemClick(null, 2, 2);
        SupplierMenuActivity menu = next(dishes, SupplierMenuActivity.class);
        View menuList = menu.findViewById(R.id.supplier_menu_right_lv);
        waitFor(() -> withText(menuList, "酸梅汤") != null);
        assertEquals("老王牛肉面", text(menu, R.id.my_actionbar_title));
    }

    /** Rule of job 34: a next page that fails is asked again by reload, not page 1. */
    @Test
    public void failedNextPageReloadsThatPage() {
        searchTab();
        chooseType(R.id.search_type_dish_name);
        // An empty dish keyword matches every dish: 24 in all, so 20 on page one and 4 on page
        // two.
        SupplierSearchResult dishes = results("dish", "");
        ListView dishList = (ListView) dishes.findViewById(R.id.act_search_result_listview);
        View root = root(dishes);
        waitFor(() -> dishList.getAdapter().getCount() > 2);
        // The footer is the last adapter row, so count - 2 brings 加载更多 into view.
        dishList.setSelection(dishList.getCount() - 2);
        waitFor(() -> withText(root, "加载更多") != null);
        server.failOn("dishService/searchDish");
        withText(root, "加载更多").performClick();
        reloadAfterError(root);
        waitFor(() -> rows(dishList, R.id.search_result_dish_name).size() > 20);
        // 24 is exactly page one plus page two. Page one fetched again would not give this count.
        assertEquals(24, rows(dishList, R.id.search_result_dish_name).size());
    }

    /** Job 33: 取消 when the activity reports no focused view leaves search mode. */
    @Test
    public void cancelWithNoFocusedView() {
        searchTab();
        touch(box, MotionEvent.ACTION_DOWN, 5, 5);
        // No setCurrentFocus here, so the activity reports no focused view when 取消 is tapped.
        click(main, R.id.search_actionbar_btn);
        assertFalse(main.findViewById(R.id.search_history_list).isShown());
    }

    /** Rules of job 34: a shop without a menu opens its detail; no match says so; an error reloads; dishes are paged. */
    @Test
    public void resultsBranchesErrorsAndPages() {
        searchTab();
        SupplierSearchResult shops = results("supplier", "西餐");
        ListView list = (ListView) shops.findViewById(R.id.act_search_result_listview);
        waitFor(() -> list.getAdapter().getCount() > 2);
        assertEquals(Arrays.asList("街角西餐厅"), rows(list, R.id.suppliers_item_name));
        list.performItemClick(null, 1, 1);
        // 107 has no menu, so its row opens the detail screen instead.
        assertEquals("107", next(shops, SupplierDetailActivity.class).getIntent().getStringExtra("supplierId"));
        results("supplier", "火锅");
        // 火锅 matches nothing, and the screen says so with a toast.
        waitFor(() -> "没有搜索到您要的内容".equals(toast()));

        chooseType(R.id.search_type_dish_name);
        server.failOn("dishService/searchDish");
        SupplierSearchResult dishes = results("dish", "");
        View root = root(dishes);
        // Here the first page fails, so reload has to fetch page one itself.
        reloadAfterError(root);
        ListView dishList = (ListView) dishes.findViewById(R.id.act_search_result_listview);
        waitFor(() -> dishList.getAdapter().getCount() > 2);
        assertEquals(20, rows(dishList, R.id.search_result_dish_name).size());
        dishList.setSelection(dishList.getCount() - 2);
        waitFor(() -> withText(root, "加载更多") != null);
        withText(root, "加载更多").performClick();
        waitFor(() -> rows(dishList, R.id.search_result_dish_name).size() > 20);
        assertEquals(24, rows(dishList, R.id.search_result_dish_name).size());
        // After the last page the footer is removed.
        assertNull(withText(root, "加载更多"));
    }
}
