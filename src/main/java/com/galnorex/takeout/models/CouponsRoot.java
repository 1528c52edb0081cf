/*
 * Maps the Coupons element. The implicit collection below gathers its Coupon children into
 * couponList, with no wrapper element between them.
 */
package com.galnorex.takeout.models;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.List;

@XStreamAlias("Coupons")
public class CouponsRoot {

    /**
     * itemFieldName 固定元素名 "Coupon"：这样解析时不按类名查找 Coupon，
     * 从 models.suppliers 下的根（SupplierRoot）解析也不会被 XmlUtils 的包权限拒绝
     */
    @XStreamImplicit(itemFieldName = "Coupon")
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }
}
