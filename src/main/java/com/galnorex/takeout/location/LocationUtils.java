/*
 * Runs a single location fix, asks the server which city the coordinates fall in, and reports the
 * outcome as a PostedCityEvent status. init must run before startLoc because it builds the client
 * and registers the listener. startLoc sets mLocating. onLocation stops the client, then either
 * fails at once or saves the coordinates and calls CitiesRequest. finish posts the status and
 * clears mLocating. All state lives in static fields shared by every caller.
 */
package com.galnorex.takeout.location;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galnorex.takeout.events.PostedCityEvent;
import com.galnorex.takeout.models.CityInfo;
import com.galnorex.takeout.net.request.Callback;
import com.galnorex.takeout.net.request.CitiesRequest;
import com.galnorex.takeout.utils.LogUtils;
import com.galnorex.takeout.utils.prefs.LocationStorage;

import de.greenrobot.event.EventBus;

/**
 * 定位: 百度定位得到经纬度, 再向服务器查询所在城市, 保存后发出PostedCityEvent
 */
public class LocationUtils {

    private static Context mContext;
    private static LocationClient mLocationClient;
    /** 本次运行定位到的城市, 定位成功前为null */
    private static CityInfo mCityInfo;
    /** 正在定位(直到结果的事件分发完), 期间startLoc不再重复发起 */
    private static boolean mLocating;

    public static void init(Context context) {
        // Keeping the application context means the static field holds no activity.
        mContext = context.getApplicationContext();
        // 新的一次运行: 旧客户端上未完成的定位不会再回来
        mCityInfo = null;
        mLocating = false;
        mLocationClient = new LocationClient(mContext);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onLocation(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);// 只定位一次
        mLocationClient.setLocOption(option);
    }

    /**
     * 开始一次定位, 结果以PostedCityEvent发出
     */
    public static void startLoc() {
        if (mLocating) {
            return;
        }
        mLocating = true;
        mLocationClient.start();
    }

    /** 定位到的城市, 未定位成功时为null */
    public static CityInfo getCityInfo() {
        return mCityInfo;
    }

    /** 用户当前使用的城市(上次选择或首次定位的城市) */
    public static CityInfo getLastCityInfo() {
        return LocationStorage.getInstance().getLastCity(mContext);
    }

    private static void onLocation(BDLocation location) {
        // The client is stopped on every callback, success or failure, because each startLoc
        // starts it again.
        mLocationClient.stop();
        // Only GPS and network fixes count; any other locType ends with CITY_ERROR and no server
        // call.
        if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
            LogUtils.i(LocationUtils.class, "定位失败 locType=" + (location == null ? null : location.getLocType()));
            finish(PostedCityEvent.CITY_ERROR);
            return;
        }
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        // The coordinates are saved before the city lookup, so they are kept even if that lookup
        // fails.
        LocationStorage.getInstance().setLatitude(mContext, lat);
        LocationStorage.getInstance().setLontitude(mContext, lng);
        CitiesRequest.getCityInfo(String.valueOf(lat), String.valueOf(lng), new Callback<CityInfo>() {
            @Override
            public void onSuccess(CityInfo city) {
                if (city == null) {
                    finish(PostedCityEvent.CITY_ERROR);
                    return;
                }
                // saveCurCity always stores the new city, but the last city is written only when
                // none exists yet. If the stored last city has id "3" and the fix gives "5", the
                // result is CITY_CHANGE and "3" stays as the last city.
                mCityInfo = city;
                LocationStorage storage = LocationStorage.getInstance();
                storage.saveCurCity(mContext, city);
                CityInfo last = storage.getLastCity(mContext);
                if (last == null) {
                    storage.saveLastCity(mContext, city);
                    finish(PostedCityEvent.CITY_NEW);
                } else if (TextUtils.equals(last.getId(), city.getId())) {
                    finish(PostedCityEvent.CITY_NOCHAGE);
                } else {
                    finish(PostedCityEvent.CITY_CHANGE);
                }
            }

            @Override
            public void onError(VolleyError e) {
                LogUtils.i(LocationUtils.class, "城市查询失败 " + e);
                finish(PostedCityEvent.CITY_ERROR);
            }
        });
    }

    /**
     * 结果在主线程发出, EventBus在主线程同步调用onEventMainThread; 处理者在其中调用startLoc
     * (如SwitchCityActivity定位失败后)不会再发起新的定位, 避免失败后无限重试
     */
    private static void finish(int status) {
        try {
            EventBus.getDefault().post(new PostedCityEvent(status));
        } finally {
            // finally clears the flag even if a subscriber throws during post, so a later startLoc
            // is not locked out.
            mLocating = false;
        }
    }
}
