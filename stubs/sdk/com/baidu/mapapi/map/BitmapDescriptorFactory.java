// Stand-in for the Baidu Map SDK's BitmapDescriptorFactory: needs no Context (the app calls it in a field initializer).
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
