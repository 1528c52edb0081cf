/*
 * Shows a supplier's position on a map. onCreate places a draggable marker at the "lat" and "lon"
 * extras and then starts the location client. The client's listener draws the user's position,
 * pans to it on the first fix, pans back to the supplier and stops the client. onDestroy turns off
 * the location layer, stops the client and releases the map view.
 */
package com.galnorex.takeout.ui.suppliers;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.galnorex.takeout.R;
import com.galnorex.takeout.base.BaseActivity;
import com.galnorex.takeout.view.MyActionBar;

public class SupplierMapActivity extends BaseActivity {

    @InjectView(R.id.supplier_map_actionbar)
    MyActionBar singleActionBar;

    // 定位相关
    LocationClient mLocClient;

    BaiduMap mBaiduMap;
    /**
     * Only the first fix pans to the user's own position; nothing sets the flag back to true.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    private Marker mMarkerA;
    /**
     * Decimal strings from the intent, parsed with Double.valueOf in onCreate and in every
     * location callback, so both must be present and numeric.
     */
    String lat;
    String lon;

    @InjectView(R.id.supplier_map_mv)
    MapView mapView;
    // 初始化全局 bitmap 信息
    BitmapDescriptor bdB = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_gcoding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supplier_map);
        injectViews();
        initActionBar();
        lat = getIntent().getStringExtra("lat");
        lon = getIntent().getStringExtra("lon");
        mBaiduMap = mapView.getMap();
        mBaiduMap.clear();
        // add marker overlay
        LatLng llA = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
        // Draggable lets the user move the marker on screen, but lat and lon keep the values from
        // the intent.
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdB)
                .zIndex(9).draggable(true);

        mMarkerA = (Marker) (mBaiduMap.addOverlay(ooA));

        initLoc();
    }

    private void initLoc() {
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);

        mLocClient.registerLocationListener(new MyLocationListenner());

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 1000 ms, though the listener stops the client after it handles its
        // first one.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private void initActionBar() {
        singleActionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 首次定位前离开时，停止仍在轮询的定位
        mLocClient.stop();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null || mapView == null) {
                return;
            }

            // The heading passed to the location layer is fixed at 100 rather than taken from the
            // fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);

            }
            // Runs after every fix, the first included, so the map ends up centred on the supplier
            // rather than on the user.
            LatLng ll = new LatLng(Double.valueOf(lat), Double.valueOf(lon));
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u);
            // Stopping here limits the periodic scan to a single handled fix.
            mLocClient.stop();
        }

        /**
         * Left empty, so point-of-interest results are ignored.
         */
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }
}
