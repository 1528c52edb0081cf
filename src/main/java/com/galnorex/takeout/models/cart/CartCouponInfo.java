/*
 * Holds the coupons of a charge type as direct children of "CouponInfo"; it is Serializable so
 * that ChargeType, which is also Serializable, can contain it.
 */
package com.galnorex.takeout.models.cart;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

@XStreamAlias("CouponInfo")
public class CartCouponInfo implements Serializable {
    @XStreamImplicit
    public List<CartCoupon> cartCoupons;

    public List<CartCoupon> getCartCoupons() {
        return cartCoupons;
    }

    public void setCartCoupons(List<CartCoupon> cartCoupons) {
        this.cartCoupons = cartCoupons;
    }
}
