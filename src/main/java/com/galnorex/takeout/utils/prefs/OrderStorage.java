/*
 * Records order ids in one preference entry as a comma-separated list, with the newest id first.
 * saveOrderId reads the current list through getOrderIds and writes only when the id is new.
 */
package com.galnorex.takeout.utils.prefs;

import android.content.Context;
import android.text.TextUtils;

public class OrderStorage {


    private static OrderStorage instance;
    private PreferencesUtils utils;
    private static final String PREF_ORDER_FILE = "pref_order";
    private static final String PREF_ORDER_IDS = "orderids";
    public OrderStorage() {
        utils = new PreferencesUtils(PREF_ORDER_FILE);
    }

    public static synchronized OrderStorage getInstance() {
        if (instance == null) {
            instance = new OrderStorage();
        }
        return instance;
    }

    /**
     * 保存orderid，已保存过的不再重复保存
     */
    public void saveOrderId(Context context,String orderId) {
        // Null or empty ids are ignored, and nothing is written.
        if (!TextUtils.isEmpty(orderId)) {
            String result = orderId;
            if (!TextUtils.isEmpty(getOrderIds(context))) {
                // Whole ids are compared, so "12" is saved even when "123" is stored.
                if (!("," + getOrderIds(context) + ",").contains("," + orderId + ",")) {
                    // The new id is prepended: if "5,3" is stored, saving "7" gives "7,5,3".
                    // Saving "5" again finds a match and writes nothing.
                    result = orderId + "," + getOrderIds(context);
                    utils.putString(context,PREF_ORDER_IDS, result);
                }
            } else {
                // With no list stored yet, the list becomes just this id.
                utils.putString(context,PREF_ORDER_IDS, result);
            }
        }
    }

    public String getOrderIds(Context context) {
        return utils.getString(context,PREF_ORDER_IDS);
    }
}
