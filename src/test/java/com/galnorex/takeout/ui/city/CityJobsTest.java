package com.galnorex.takeout.ui.city;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.LocationClient;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.R;
import com.galnorex.takeout.db.DaoUtils;
import com.galnorex.takeout.ui.main.MainActivity;
import com.galnorex.takeout.ui.suppliers.SuppliersActivity;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-6: automatic location, the city screen, picking a city. */
public class CityJobsTest extends AppTest {

    @Test
    public void job4_locationTurnsIntoCityAndOffersTheSwitch() {
        MainActivity main = openMain();
        assertEquals("福州", text(main, R.id.main_actionbar_title_city));
        // moved to 厦门: the city screen's refresh button locates again, Main offers the switch
        LocationClient.setStandInPosition(24.4798, 118.0894);
        click(main, R.id.main_actionbar_title_city);
        SwitchCityActivity city = next(main, SwitchCityActivity.class);
        click(city, R.id.act_switch_city_actionbar_right);
        // The dialog appears asynchronously after locating, so its message is polled rather than
        // read once.
        waitFor(() -> "当前定位城市:厦门,是否切换?".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("厦门", text(city, R.id.act_city_item_location));
        // The toast has already been shown before the dialog is answered.
        assertTrue(ShadowToast.showedToast("城市切换了"));
        answer("当前定位城市:厦门,是否切换?", DialogInterface.BUTTON_POSITIVE);
        // Accepting the switch stores 厦门 as the last city and starts Main with it.
        assertEquals("厦门", lastCity().getName());
        MainActivity again = next(main, MainActivity.class);
        assertEquals("厦门", text(again, R.id.main_actionbar_title_city));
        // no fix: the label and Main report the failure
        LocationClient.clearStandInPosition();
        click(city, R.id.act_switch_city_actionbar_right);
        // With no position, the label shows the failure instead of keeping 厦门.
        waitFor(() -> "定位失败".equals(text(city, R.id.act_city_item_location)));
        assertTrue(ShadowToast.showedToast("定位失败"));
    }

    @Test
    public void job5_cityListFromBackendThenDatabase() {
        MainActivity main = openMain();
        SwitchCityActivity city = cityScreen(main);
        ListView list = (ListView) city.findViewById(R.id.act_switchcity_lv);
        View hot = city.findViewById(R.id.act_city_item_hot);
        for (String name : new String[]{"福州", "厦门", "西安", "北京", "上海"}) {
            assertNotNull(name, withText(hot, name));
        }
        // Only the five hot cities get tiles; 宁德 must not have one.
        assertNull(withText(hot, "宁德"));
        // the first city of a letter shows under its letter
        View f = (View) withText(list, "F").getParent();
        assertNotNull(withText(f, "福州"));
        // the side bar jumps to its letter
        assertNull(withText(list, "漳州"));
        View bar = city.findViewById(R.id.act_switchcity_sideBar);
        // The bar is taken as 28 equal letter slots, and 27.5/28 of the height is the middle of
        // the last one. For example, a 280 px bar gives y = 275, away from the slot edges.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 27.5f / 28);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() * 27.5f / 28);
        // The jump is posted, so the looper must run before the row exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(list, "漳州"));
        // the search field narrows the list
        type(city, R.id.act_city_et_search, "州");
        ListView found = (ListView) city.findViewById(R.id.act_city_search_lv);
        // Three of the 13 cities contain 州.
        assertEquals(3, found.getAdapter().getCount());
        assertEquals(View.GONE, city.findViewById(R.id.act_city_all_layout).getVisibility());
        type(city, R.id.act_city_et_search, "");
        assertEquals(View.VISIBLE, city.findViewById(R.id.act_city_all_layout).getVisibility());
        // stored for next time: the next visit lists them at once and the backend answers "latest"
        waitFor(() -> DaoUtils.getCityDao().loadAll().size() == 13);
        assertEquals("2015-06-01", LocationStorage.getInstance().getCityUpdateTime(city));
        click(main, R.id.main_actionbar_title_city);
        ListView list2 = (ListView) next(main, SwitchCityActivity.class).findViewById(R.id.act_switchcity_lv);
        // No wait here: the second visit fills the list from the database before the backend
        // answers.
        assertEquals(2 + 13, list2.getAdapter().getCount());
        waitFor(() -> "当前城市列表数据为最新".equals(toast()));
    }

    @Test
    public void job6_pickOpenOrClosedCity() {
        SwitchCityActivity city = cityScreen(openMain());
        ListView list = (ListView) city.findViewById(R.id.act_switchcity_lv);
        // an open city (a hot tile) goes to Main with that city
        ((View) withText(city.findViewById(R.id.act_city_item_hot), "厦门").getParent()).performClick();
        MainActivity xiamen = next(city, MainActivity.class);
        assertEquals("厦门", text(xiamen, R.id.main_actionbar_title_city));
        // a closed city (a list row) opens its suppliers list
        withText((View) withText(list, "B").getParent(), "北京").performClick();
        // The suppliers screen starts after an asynchronous step, so poll for it.
        waitFor(() -> shadowOf(city).peekNextStartedActivity() != null);
        Intent suppliers = shadowOf(city).getNextStartedActivity();
        assertEquals(SuppliersActivity.class.getName(), suppliers.getComponent().getClassName());
        // Records where the suppliers list was opened from.
        assertEquals("SwitchCityActivity", suppliers.getStringExtra("activity_tag"));
        assertEquals("N", lastCity().getIsOpen());
        // next start: Main's gate sends a closed city to the city screen
        MainActivity gate = openMain();
        assertEquals("所选城市还未开通服务，请重新选择", toast());
        next(gate, SwitchCityActivity.class);
    }

    @Test
    public void cityListErrorStopsTheSpinner() {
        SwitchCityActivity city = cityScreen(openMain());
        server.failOn("cityService");
        city.findViewById(R.id.act_switch_city_actionbar_right).performClick();
        // This spinner shows as soon as the refresh is clicked, before any answer arrives.
        assertEquals(View.VISIBLE, city.findViewById(R.id.act_switch_city_actionbar_progressbar2).getVisibility());
        waitFor(() -> ShadowToast.showedToast("获取城市列表失败"));
        assertEquals(View.GONE, city.findViewById(R.id.act_switch_city_actionbar_progressbar2).getVisibility());
    }

    @Test
    public void refreshWithAChangedListStopsTheSpinner() {
        SwitchCityActivity city = cityScreen(openMain());
        // Let the first load finish storing before the stored time is backdated.
        waitFor(() -> DaoUtils.getCityDao().loadAll().size() == 13);
        // the stored list is older than the backend's, which answers with the whole list again
        LocationStorage.getInstance().setCityUpdateTime(city, "2015-05-01");
        click(city, R.id.act_switch_city_actionbar_right);
        waitFor(() -> city.findViewById(R.id.act_switch_city_actionbar_progressbar2).getVisibility() == View.GONE);
        // Only the refresh spinner hides; the other bar stays visible.
        assertEquals(View.VISIBLE, city.findViewById(R.id.act_switch_city_actionbar_progressbar).getVisibility());
        assertEquals("2015-06-01", LocationStorage.getInstance().getCityUpdateTime(city));
    }

    /** The city screen as Main's city title opens it, once it lists the backend's 13 cities (and its 2 header rows). */
    private static SwitchCityActivity cityScreen(MainActivity main) {
        click(main, R.id.main_actionbar_title_city);
        SwitchCityActivity city = next(main, SwitchCityActivity.class);
        ListView list = (ListView) city.findViewById(R.id.act_switchcity_lv);
        // 2 + 13 = 15: the two header rows plus the cities, reached once the backend's answer is
        // listed.
        waitFor(() -> list.getAdapter().getCount() == 2 + 13);
        return city;
    }
}
