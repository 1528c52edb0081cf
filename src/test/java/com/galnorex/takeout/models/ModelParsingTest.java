/*
 * Requests the supplier list for city 1 at the base class's coordinates and checks that the reply
 * parses into nested models, including coupon items and an empty coupons element. Suppliers are
 * indexed by id, so the checks do not depend on list order.
 */
package com.galnorex.takeout.models;

import android.os.Bundle;

import com.galnorex.takeout.AppTest;
import com.galnorex.takeout.models.suppliers.SupplierNode;
import com.galnorex.takeout.models.suppliers.SupplierRoot;
import com.galnorex.takeout.net.request.SuppliersRequest;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class ModelParsingTest extends AppTest {

    /** The supplier list as the backend sends it: models.Coupon items under a models.suppliers root parse. */
    @Test
    public void supplierListWithCouponsParses() {
        Bundle params = new Bundle();
        params.putString("cityId", "1");
        params.putString("page", "1");
        params.putString("pageSize", "20");
        params.putString("latitude", String.valueOf(LAT));
        params.putString("longitude", String.valueOf(LNG));
        params.putString("sortId", "0");
        Reply<SupplierRoot> root = new Reply<SupplierRoot>();
        SuppliersRequest.getSuppliers(params, root);
        Map<String, SupplierNode> byId = new HashMap<String, SupplierNode>();
        for (SupplierNode s : root.waitForReply().getSupplierList()) {
            byId.put(s.getSupplierId(), s);
        }
        // An absent id gives null here, and the next line then throws NullPointerException rather
        // than failing an assertion.
        SupplierNode wang = byId.get("101");
        assertEquals("老王牛肉面", wang.getName());
        assertEquals("Y", wang.getHasMenu());
        assertEquals(2, wang.getCoupons().getCouponList().size());
        // Coupons keep the order in which the backend sends them.
        assertEquals("http://img.takeout.example/coupon/jian.png", wang.getCoupons().getCouponList().get(0).getPicture());
        assertEquals("http://img.takeout.example/coupon/zhi.png", wang.getCoupons().getCouponList().get(1).getPicture());
        // no coupons: an empty <Coupons/>, which SuppliersAdapter reads as a null list
        assertNotNull(byId.get("104").getCoupons());
        assertNull(byId.get("104").getCoupons().getCouponList());
    }
}
