// Stand-in for the Baidu Location SDK's LocationClient: there is no device to locate, so start() and requestLocation()
// each post one fix on the main Looper with the position the start or a test set (setStandInPosition), or a failure.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** Radius (m) reported with a set position. */
    private static final float STAND_IN_RADIUS = 20f;
    /** What the real SDK reports as latitude and longitude when it has no fix. */
    private static final double NO_FIX = 4.9E-324;

    private static volatile double[] standInPosition;

    /** Start command / tests: the position every later fix reports (locType 61). */
    public static void setStandInPosition(double latitude, double longitude) {
        standInPosition = new double[]{latitude, longitude};
    }

    /** Start command / tests: later fixes report a failure (locType 62). */
    public static void clearStandInPosition() {
        standInPosition = null;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        postFix();
    }

    public void stop() {
        // Fixes not yet delivered are dropped, as after stopping the real client.
        handler.removeCallbacksAndMessages(null);
    }

    public void requestLocation() {
        postFix();
    }

    private void postFix() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                double[] position = standInPosition;
                BDLocation location = position != null
                        ? new BDLocation(BDLocation.TypeGpsLocation, position[0], position[1], STAND_IN_RADIUS)
                        : new BDLocation(BDLocation.TypeCriteriaException, NO_FIX, NO_FIX, 0f);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
