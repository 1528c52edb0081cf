/*
 * Checks the PostedCityEvent statuses that LocationUtils posts on the default EventBus.
 * Registering picks up the application's first located city. Each startLoc call then adds one
 * status, and between calls the test changes the location client's position or the backend to
 * reach unchanged, changed and two kinds of error.
 */
package com.galnorex.takeout.location;

import com.baidu.location.LocationClient;
import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.events.PostedCityEvent;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;

public class LocationUtilsTest extends AppTest {

    private final List<Integer> statuses = new ArrayList<Integer>();

    /**
     * EventBus finds this by its method name and calls it on the main thread, which waitFor
     * drives.
     */
    public void onEventMainThread(PostedCityEvent event) {
        statuses.add(event.status);
    }

    @After
    public void unregister() {
        // Runs before the base class clears the default bus, while this instance is still
        // registered there.
        EventBus.getDefault().unregister(this);
    }

    /** The application's first fix is new; then unchanged, changed (厦门) and error (no fix, backend down). */
    @Test
    public void postsCityStatus() {
        EventBus.getDefault().register(this);
        waitFor(() -> statuses.size() == 1);
        assertEquals(PostedCityEvent.CITY_NEW, (int) statuses.get(0));
        assertEquals("1", LocationUtils.getLastCityInfo().getId());

        LocationUtils.startLoc();
        waitFor(() -> statuses.size() == 2);
        assertEquals(PostedCityEvent.CITY_NOCHAGE, (int) statuses.get(1));

        LocationClient.setStandInPosition(24.4798, 118.0894);
        LocationUtils.startLoc();
        waitFor(() -> statuses.size() == 3);
        assertEquals(PostedCityEvent.CITY_CHANGE, (int) statuses.get(2));
        assertEquals("厦门", LocationUtils.getCityInfo().getName());
        assertEquals("福州", LocationUtils.getLastCityInfo().getName());

        LocationClient.clearStandInPosition();
        LocationUtils.startLoc();
        waitFor(() -> statuses.size() == 4);
        assertEquals(PostedCityEvent.CITY_ERROR, (int) statuses.get(3));

        LocationClient.setStandInPosition(LAT, LNG);
        // The position is valid but the city service fails, giving the second error path.
        server.failOn("cityService");
        LocationUtils.startLoc();
        waitFor(() -> statuses.size() == 5);
        assertEquals(PostedCityEvent.CITY_ERROR, (int) statuses.get(4));
    }
}
