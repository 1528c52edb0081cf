// Stand-in for the Baidu Map SDK's OverlayOptions: the base of the options passed to BaiduMap.addOverlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay createOverlay();
}
