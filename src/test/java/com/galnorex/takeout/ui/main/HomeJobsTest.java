/*
 * Checks the main screen's home tab against the test backend. It covers the ad pager, topic grid
 * and list after an error and a reload, and the pages that ads, topics and the group-buy link
 * open. It also covers races between the backend's answers and the screen being built. failOn
 * makes chosen backend services fail, and holding the server's lock around a launch keeps its
 * answers back until the block ends. homeOf() waits for the ad pager, page() returns the view of a
 * chosen pager page, and assertWeb() checks a web screen's title and loaded URL.
 */
package com.galnorex.takeout.ui.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.ui.suppliers.SupplierMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7-9: the home page, its ads and topics, group-buy. */
public class HomeJobsTest extends AppTest {

    /**
     * With the issue service failing, the home starts on its error view and needs a reload; the
     * backend then yields four ads, two list rows and two topics.
     */
    @Test
    public void job7_homeShowsAfterErrorReloadAndRefreshes() {
        server.failOn("issueService/");
        MainActivity main = openMain();
        reloadAfterError(root(main));
        waitFor(() -> main.findViewById(R.id.fg_main_home_ads).isShown());
        ListView list = (ListView) main.findViewById(R.id.fg_main_home_listview);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.fg_main_home_ads)).getAdapter().getCount());
        assertEquals(2, dataRows(list));
        assertEquals(2, ((GridView) main.findViewById(R.id.fg_main_home_subject)).getCount());
        // pull to refresh: asks again, then the header closes
        pull(list);
        // The header's text is taken while the refresh runs and is polled until it returns to the
        // pull prompt, which marks the refresh as ended.
        TextView header = (TextView) withText(list, "正在刷新...");
        waitFor(() -> "下拉刷新".equals(header.getText().toString()));
        assertTrue(main.findViewById(R.id.fg_main_home_ads).isShown());
    }

    /**
     * The first ad opens a supplier menu whose title arrives later, the second a web page, the
     * fourth nothing; topic 1 opens its own web page.
     */
    @Test
    public void job8_adOrTopicOpensItsPage() {
        MainActivity main = homeOf(openMain());
        ViewPager pager = (ViewPager) main.findViewById(R.id.fg_main_home_ads);
        page(pager, 0).performClick();
        SupplierMenuActivity menu = next(main, SupplierMenuActivity.class);
        waitFor(() -> "老王牛肉面".equals(text(menu, R.id.my_actionbar_title)));
        page(pager, 1).performClick();
        assertWeb(next(main, SupplierWebActivity.class), "外卖夏日优惠", "http://www.takeout.example/qa/takeout/newwechat/summer");
        // an ad of another type opens nothing
        page(pager, 3).performClick();
        // A null here means no activity was started after the web screen opened by the second ad.
        assertNull(shadowOf(main).getNextStartedActivity());
        GridView topics = (GridView) main.findViewById(R.id.fg_main_home_subject);
        topics.performItemClick(topics.getChildAt(1), 1, 1);
        assertWeb(next(main, SupplierWebActivity.class), "食品安全小贴士", "http://www.takeout.example/qa/takeout/issue/2");
    }

    /**
     * The group-buy link carries the located city, 福州, in pinyin as its last parameter.
     */
    @Test
    public void job9_groupBuyForTheCityInPinyin() {
        MainActivity main = homeOf(openMain());
        click(main, R.id.fragment_main_home_more);
        assertWeb(next(main, SupplierWebActivity.class), "团购",
                "http://m.lashou.com/list.php?cat=99&union-pid=YOUR_UNION_PID&union_sign=55&city=fuzhou");
    }

    /**
     * A position in 福清 shows that city in the title, yet the group-buy link still asks for fuzhou.
     */
    @Test
    public void groupBuyOfFuqingShowsFuzhou() {
        LocationClient.setStandInPosition(25.7200, 119.3840);
        MainActivity main = homeOf(openMain());
        assertEquals("福清", text(main, R.id.main_actionbar_title_city));
        click(main, R.id.fragment_main_home_more);
        WebView web = (WebView) next(main, SupplierWebActivity.class).findViewById(R.id.web_webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("&city=fuzhou"));
    }

    /** Reload tapped while the failed round's other answers are still on their way: they no longer count. */
    @Test
    public void reloadDropsTheFailedRoundsLateAnswers() throws Exception {
        server.failOn("adService/");
        waitForLocatedCity();
        MainActivity main;
        synchronized (server) { // the backend answers once the screen is built
            main = launch(MainActivity.class, new Intent());
        }
        Thread.sleep(1000); // its three answers (two errors) wait on the main looper, taken one by one up to the first error
        View root = root(main);
        // Tasks run one at a time so the test stops as soon as the reload button appears, leaving
        // the failed round's remaining answers queued.
        while (withText(root, "重新加载") == null) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // Clearing the failure lets the reload's round succeed, so an error view after the click
        // could only come from the failed round's late answers.
        server.failOn(null);
        synchronized (server) { // the reload's answers wait; the failed round's others arrive
            withText(root, "重新加载").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(withText(root, "重新加载"));
        }
        homeOf(main);
        // Four ads show that the reload's answers, not the old round's, filled the pager.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.fg_main_home_ads)).getAdapter().getCount());
    }

    /** The home opened before the first location fix loads the content of the city that fix stores. */
    @Test
    public void homeOpenedBeforeTheFixLoadsItsCity() {
        MainActivity main;
        synchronized (server) { // the city lookup answers after the home has asked for its content
            main = launch(MainActivity.class, new Intent());
        }
        // The title is polled until the fix has stored 福州, and then the ads for that city must
        // reach four.
        waitFor(() -> "福州".equals(text(main, R.id.main_actionbar_title_city)));
        ViewPager ads = (ViewPager) main.findViewById(R.id.fg_main_home_ads);
        waitFor(() -> ads.isShown() && ads.getAdapter().getCount() == 4);
    }

    /** Main rebuilt from its saved state (as after a rotation) shows its home tab alone. */
    @Test
    public void recreatedMainShowsOneTab() {
        waitForLocatedCity();
        // setup brings the screen to its resumed state; opening the search tab before recreate
        // gives the rebuilt screen more than the home tab to restore, yet exactly one child of the
        // content container may be visible.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        click(homeOf(c.get()), R.id.main_bottom_index_search_btn);
        c.recreate();
        ViewGroup content = (ViewGroup) homeOf(c.get()).findViewById(R.id.main_content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    static MainActivity homeOf(MainActivity main) {
        // Polls until the ad pager is shown and returns the same activity so calls can be chained.
        waitFor(() -> main.findViewById(R.id.fg_main_home_ads).isShown());
        return main;
    }

    private static View page(ViewPager pager, int i) {
        // Jumps without animation to page i and runs the main looper so the pager lays it out,
        // then returns the child whose left edge equals the scroll offset, which is the page on
        // screen; otherwise the test fails.
        pager.setCurrentItem(i, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int c = 0; c < pager.getChildCount(); c++) {
            if (pager.getChildAt(c).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(c);
            }
        }
        throw new AssertionError("no page " + i);
    }

    private static void assertWeb(SupplierWebActivity web, String title, String url) {
        assertEquals(title, text(web, R.id.my_actionbar_title));
        // The URL must equal exactly the last one the shadowed WebView loaded.
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_webview)).getLastLoadedUrl());
    }
}
